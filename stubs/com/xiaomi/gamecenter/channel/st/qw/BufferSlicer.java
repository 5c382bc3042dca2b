// Stand-in for the game-center channel tools' ZIP buffer helpers (vendor code absent).
package com.xiaomi.gamecenter.channel.st.qw;

import com.xiaomi.gamecenter.channel.stats.SectionPair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferSlicer {
    private static final int EOCD_SIZE = 22;
    private static final int EOCD_MAGIC = 0x06054b50;

    /** The end-of-central-directory record (little-endian buffer) and its offset in the file. */
    public static SectionPair findEocd(RandomAccessFile file) throws IOException, ArchiveFormatException {
        long length = file.length();
        int maxComment = (int) Math.min(0xFFFF, Math.max(0, length - EOCD_SIZE));
        ByteBuffer tail = ByteBuffer.allocate(EOCD_SIZE + maxComment).order(ByteOrder.LITTLE_ENDIAN);
        long tailStart = length - tail.capacity();
        file.seek(tailStart);
        file.readFully(tail.array());
        for (int comment = 0; comment <= maxComment; comment++) {
            int pos = tail.capacity() - EOCD_SIZE - comment;
            if (tail.getInt(pos) == EOCD_MAGIC && EocdReader.getUnsignedShort(tail, pos + 20) == comment) {
                ByteBuffer eocd = sliceRange(tail, pos, tail.capacity());
                return SectionPair.of(eocd, Long.valueOf(tailStart + pos));
            }
        }
        throw new ArchiveFormatException("no end-of-central-directory record");
    }

    public static ByteBuffer sliceRange(ByteBuffer buffer, int start, int end) {
        ByteBuffer dup = buffer.duplicate();
        dup.limit(end);
        dup.position(start);
        return dup.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    public static ByteBuffer readSlice(ByteBuffer buffer, int size) {
        ByteBuffer slice = sliceRange(buffer, buffer.position(), buffer.position() + size);
        buffer.position(buffer.position() + size);
        return slice;
    }
}
