// Stand-in for the game-center channel tools' EOCD reader (vendor code absent).
package com.xiaomi.gamecenter.channel.st.qw;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class EocdReader {
    private static final int ZIP64_LOCATOR_MAGIC = 0x07064b50;

    /** A ZIP64 archive (its locator sits just before the EOCD record) is not supported. */
    public static boolean isUnsupportedArchive(RandomAccessFile file, long eocdOffset) throws IOException {
        if (eocdOffset < 20) {
            return false;
        }
        file.seek(eocdOffset - 20);
        return Integer.reverseBytes(file.readInt()) == ZIP64_LOCATOR_MAGIC;
    }

    public static long getCentralDirOffset(ByteBuffer eocd) {
        return eocd.getInt(eocd.position() + 16) & 0xFFFFFFFFL;
    }

    public static long getCentralDirSize(ByteBuffer eocd) {
        return eocd.getInt(eocd.position() + 12) & 0xFFFFFFFFL;
    }

    public static int getUnsignedShort(ByteBuffer buffer, int offset) {
        return buffer.getShort(offset) & 0xFFFF;
    }
}
