/*
 * Computes a hex digest of an APK-style zip file as if one entry were removed from the ID-value
 * block that sits just before the central directory. computeDigest finds the
 * end-of-central-directory (EoCD) record and checks that the central directory offset and size
 * agree with it. It then reads and validates the block's footer and the whole block, and parses
 * the block into an ordered ID map. If the required ID is missing it throws, and if the ID to drop
 * is absent it returns null. Otherwise it re-encodes the remaining entries and streams the file
 * through a MessageDigest, using the new block and a rewritten central directory offset.
 */
package com.xiaomi.gamecenter.channel.stats;

import com.xiaomi.gamecenter.channel.st.qw.ApkDigestException;
import com.xiaomi.gamecenter.channel.st.qw.BufferSlicer;
import com.xiaomi.gamecenter.channel.st.qw.EocdReader;
import com.xiaomi.gamecenter.channel.st.st.HexEncoder;

import stringguard.runtime.decode.core.codec.StringDecoder;
import stringguard.runtime.decode.core.codec.StringDecoder2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApkDigest {
    private final ByteBuffer header;
    private final ByteBuffer footer;
    private final long start;
    private final long end;
    private final long size;


    /**
     * Stores the five values as given, with no checks; the buffers are kept by reference.
     */
    public ApkDigest(ByteBuffer header, long start, long end, long size, ByteBuffer footer) {
        this.header = header;
        this.start = start;
        this.end = end;
        this.size = size;
        this.footer = footer;
    }

    /**
     * Returns null when the file does not exist or its block has no entry with ID 1296648281;
     * malformed layouts raise ApkDigestException, and an unknown algorithm name raises
     * NoSuchAlgorithmException.
     */
    public static String computeDigest(String fn, String algo) throws ApkDigestException, IOException, NoSuchAlgorithmException {
        File f = new File(fn);
        if (!f.exists()) {
            return null;
        }

        // The mode string comes from StringDecoder2; this handle is closed in the finally block
        // whatever happens below.
        RandomAccessFile r = new RandomAccessFile(f, StringDecoder2.decode(new byte[]{}, 83));
        try {
            // The pair holds the EoCD record buffer first and its absolute file offset second.
            SectionPair eocdBuf = BufferSlicer.findEocd(r);
            ByteBuffer eocd = (ByteBuffer) eocdBuf.first();
            long eocdOffset = (Long) eocdBuf.second();

            if (EocdReader.isUnsupportedArchive(r, eocdOffset)) {
                throw new ApkDigestException(StringDecoder.decode(new byte[]{}, 224));
            }
            long cdStartOffset = EocdReader.getCentralDirOffset(eocd);
            // The central directory must start at or before the EoCD record.
            if (cdStartOffset > eocdOffset) {
                throw new ApkDigestException(new StringBuilder(StringDecoder.decode(new byte[]{}, 127))
                        .append(cdStartOffset).append(StringDecoder.decode(new byte[]{}, 22)).append(eocdOffset).toString());
            }
            // The central directory must end exactly where the EoCD starts, e.g. offset 1000 with
            // size 200 requires the EoCD at 1200.
            if (EocdReader.getCentralDirSize(eocd) + cdStartOffset != eocdOffset) {
                throw new ApkDigestException(StringDecoder.decode(new byte[]{}, 81));
            }
            // At least 32 bytes must precede the central directory: the 24-byte footer plus the
            // block's leading 8-byte size field.
            if (cdStartOffset < 32L) {
                throw new ApkDigestException(new StringBuilder(StringDecoder2.decode(new byte[]{}, 115))
                        .append(cdStartOffset).toString());
            }
            // Signing block footer: block size followed by the two magic words
            ByteBuffer footerBuffer = ByteBuffer.allocate(24);
            footerBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // Reads the 24 bytes that end right at the central directory: block size at index 0
            // and the magic longs at 8 and 16.
            r.seek(cdStartOffset - ((long) footerBuffer.capacity()));
            r.readFully(footerBuffer.array(), footerBuffer.arrayOffset(), footerBuffer.capacity());
            if (footerBuffer.getLong(8) != 2334950737559900225L || footerBuffer.getLong(16) != 3617552046287187010L) {
                throw new ApkDigestException(StringDecoder2.decode(new byte[]{}, 195));
            }
            long blockSize = footerBuffer.getLong(0);
            // blockSize counts everything after the leading size field, so it cannot be smaller
            // than the footer; the upper bound keeps 8 + blockSize within int range for the cast
            // below.
            if (blockSize < ((long) footerBuffer.capacity()) || blockSize > 2147483639L) {
                throw new ApkDigestException(new StringBuilder(StringDecoder.decode(new byte[]{}, 215))
                        .append(blockSize).toString());
            }
            // For example, blockSize 4096 gives totalSize 4104, so the block starts at
            // cdStartOffset - 4104.
            int totalSize = (int) (8L + blockSize);
            long apkStartOffset = cdStartOffset - ((long) totalSize);
            if (apkStartOffset < 0L) {
                throw new ApkDigestException(new StringBuilder(StringDecoder2.decode(new byte[]{}, 216))
                        .append(apkStartOffset).toString());
            }
            ByteBuffer blockBuffer = ByteBuffer.allocate(totalSize);
            blockBuffer.order(ByteOrder.LITTLE_ENDIAN);
            r.seek(apkStartOffset);
            r.readFully(blockBuffer.array(), blockBuffer.arrayOffset(), blockBuffer.capacity());
            // The leading size copy must match the one in the footer.
            if (blockBuffer.getLong(0) != blockSize) {
                throw new ApkDigestException(new StringBuilder(StringDecoder.decode(new byte[]{}, 169))
                        .append(blockBuffer.getLong(0)).append(StringDecoder.decode(new byte[]{}, 127)).append(blockSize).toString());
            }

            // Splits the file into contents [0, apkStartOffset), the block, the central directory
            // [cdStartOffset, eocdOffset) and the EoCD, each paired with its start offset.
            SectionPair apkHeaderBuf = SectionPair.of(blockBuffer, Long.valueOf(apkStartOffset));
            SectionPair commentBuf = SectionPair.of(readBuffer(r, cdStartOffset, (int) (eocdOffset - cdStartOffset)), Long.valueOf(cdStartOffset));
            SectionPair contentsBuf = SectionPair.of(readBuffer(r, 0L, (int) ((Long) apkHeaderBuf.second()).longValue()), Long.valueOf(0L));
            ApkSections sections = new ApkSections();
            sections.contents = contentsBuf;
            sections.signingBlock = apkHeaderBuf;
            sections.centralDirectory = commentBuf;
            sections.eocd = eocdBuf;

            // Entries keep their on-disk order because the parser fills a LinkedHashMap.
            Map<Integer, ByteBuffer> entries = parseIdValueBlock((ByteBuffer) apkHeaderBuf.first());
            if (!entries.containsKey(-262969152)) {
                throw new ApkDigestException(StringDecoder2.decode(new byte[]{}, 211));
            }
            // Without the entry to drop there is nothing to re-encode, so no digest is produced.
            if (!entries.containsKey(1296648281)) {
                return null;
            }
            entries.remove(Integer.valueOf(1296648281));
            // Re-encodes the remaining entries in their original order, with freshly computed size
            // fields and footer.
            ByteBuffer newBlock = encodeIdValueBlock(entries);
            byte[] result = newBlock.array();

            int contentsSize = ((ByteBuffer) sections.contents.first()).remaining();
            long signingBlockSize = ((ByteBuffer) sections.signingBlock.first()).remaining();
            long centralDirOffset = (Long) sections.centralDirectory.second();
            // Position of the central directory offset field inside the EoCD record
            int cdOffsetFieldPosition = (int) ((Long) sections.eocd.second()).longValue() + 16;
            RandomAccessFile randomAccessFile = new RandomAccessFile(fn, StringDecoder.decode(new byte[]{}, 107));
            byte[] chunk = new byte[8192];
            long length = randomAccessFile.length();
            MessageDigest instance = MessageDigest.getInstance(algo);

            // Hashes the file with the signing block replaced by the re-encoded one
            // and the EoCD's central directory offset adjusted to match.
            boolean contentsDone = false, blockReplaced = false, offsetPatched = false, offsetFieldReached = false;
            int position = 0;
            // Each pass first applies any pending substitution, then chooses a read size that
            // stops exactly at the end of the contents or at the offset field, so each
            // substitution starts cleanly on the next pass.
            while (((long) position) < length) {
                // Hashes the new block instead of the old one, seeks past the old block to the
                // central directory, and moves position by the old block's size so it keeps
                // tracking the real file offset.
                if (contentsDone && !blockReplaced) {
                    instance.update(result);
                    randomAccessFile.seek(centralDirOffset);
                    position = (int) (position + signingBlockSize);
                    blockReplaced = true;
                }
                if (offsetFieldReached && !offsetPatched) {
                    // The central directory moves back by however much the block shrank, e.g. old
                    // offset 10000 with old block 4200 and new 4100 bytes gives 9900.
                    int newOffset = (int) ((Long) sections.centralDirectory.second() - (signingBlockSize - newBlock.remaining()));
                    // Writes the new offset in little-endian order, low byte first, as zip fields
                    // are stored.
                    instance.update(new byte[]{(byte) newOffset, (byte) (newOffset >> 8), (byte) (newOffset >> 16), (byte) (newOffset >>> 24)});
                    // Skips the original 4-byte offset so it is not hashed as well.
                    randomAccessFile.skipBytes(4);
                    position += 4;
                    offsetPatched = true;
                }
                int toRead;
                // Caps the read so it ends exactly at the end of the contents.
                if (!contentsDone && position + 8192 > contentsSize) {
                    toRead = contentsSize - position;
                    contentsDone = true;
                } else if (!offsetFieldReached && position + 8192 > cdOffsetFieldPosition) {
                    toRead = cdOffsetFieldPosition - position;
                    offsetFieldReached = true;
                } else {
                    long left = length - position;
                    if (left > 8192L) {
                        left = 8192L;
                    }
                    toRead = (int) left;
                }
                int read = randomAccessFile.read(chunk, 0, toRead);
                // A short file ends hashing early instead of looping forever.
                if (read == -1) {
                    break;
                }
                position += read;
                instance.update(chunk, 0, read);
            }
            randomAccessFile.close();
            return HexEncoder.encode(instance.digest());
        } finally {
            r.close();
        }
    }

    /**
     * Reads exactly size bytes at offset into a new little-endian buffer; readFully throws
     * EOFException if the file ends sooner.
     */
    private static ByteBuffer readBuffer(RandomAccessFile file, long offset, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        file.seek(offset);
        file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        return buffer;
    }

    /**
     * Builds an 8-byte size, then for each entry an 8-byte length (value + 4), a 4-byte ID and the
     * value bytes, then the size again and the two magic longs. blockSize starts at 24 for that
     * trailer and adds 12 per entry, e.g. one 100-byte value gives 136 and a 144-byte buffer.
     */
    private static ByteBuffer encodeIdValueBlock(Map<Integer, ByteBuffer> map) {
        if (map == null || map.isEmpty()) {
            // An empty map is rejected, so the block always holds at least one entry.
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 87));
        }
        long blockSize = 24L;
        for (Map.Entry<Integer, ByteBuffer> entry : map.entrySet()) {
            blockSize += (long) (entry.getValue().remaining() + 12);
        }
        ByteBuffer sectionSlice = ByteBuffer.allocate((int) (8L + blockSize));
        sectionSlice.order(ByteOrder.LITTLE_ENDIAN);
        sectionSlice.putLong(blockSize);
        for (Map.Entry<Integer, ByteBuffer> entry : map.entrySet()) {
            ByteBuffer byteBuffer = entry.getValue();
            sectionSlice.putLong(byteBuffer.remaining() + 4);
            sectionSlice.putInt(entry.getKey().intValue());
            // Copies from the backing array, so the value buffers must be array-backed; their
            // positions are not advanced.
            sectionSlice.put(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.remaining());
        }
        sectionSlice.putLong(blockSize);
        sectionSlice.putLong(2334950737559900225L);
        sectionSlice.putLong(3617552046287187010L);
        // Any leftover space would mean the computed size and the bytes written disagree.
        if (sectionSlice.remaining() > 0) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, 191));
        }
        ((Buffer) sectionSlice).flip();
        // After the flip the buffer runs from 0 to its full length, so remaining() is the block's
        // total size.
        return sectionSlice;
    }

    /**
     * Expects a little-endian buffer holding a whole block as read from disk, with its leading
     * size and 24-byte footer.
     */
    private static Map<Integer, ByteBuffer> parseIdValueBlock(ByteBuffer byteBuffer) throws ApkDigestException {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 131));
        }
        // Start 8 and end capacity - 24 select the entry region between the leading size field and
        // the footer.
        ByteBuffer header = BufferSlicer.sliceRange(byteBuffer, 8, byteBuffer.capacity() - 24);
        Map<Integer, ByteBuffer> linkedHashMap = new LinkedHashMap<>();
        int entryCount = 0;
        while (header.hasRemaining()) {
            entryCount++;
            // Each entry needs at least its 8-byte length field; entryCount is 1-based and appears
            // in the messages.
            if (header.remaining() < 8) {
                throw new ApkDigestException(new StringBuilder(StringDecoder2.decode(new byte[]{}, 64))
                        .append(entryCount).toString());
            }
            long entryLength = header.getLong();
            // The length includes the 4-byte ID, so anything below 4 cannot hold an ID.
            if (entryLength < 4L || entryLength > 2147483647L) {
                throw new ApkDigestException(new StringBuilder(StringDecoder.decode(new byte[]{}, 87))
                        .append(entryCount).append(StringDecoder.decode(new byte[]{}, 38)).append(entryLength).toString());
            }
            int fieldLength = (int) entryLength;
            // The end position is fixed before reading, so the cursor lands on the next entry
            // however far readSlice moves it.
            int nextPosition = header.position() + fieldLength;
            if (fieldLength > header.remaining()) {
                throw new ApkDigestException(new StringBuilder(StringDecoder.decode(new byte[]{}, 172))
                        .append(entryCount).append(StringDecoder.decode(new byte[]{}, 172)).append(fieldLength)
                        .append(StringDecoder2.decode(new byte[]{}, 169)).append(header.remaining()).toString());
            }
            Integer id = header.getInt();
            // The stored value excludes the 4-byte ID.
            fieldLength -= 4;
            linkedHashMap.put(id, BufferSlicer.readSlice(header, fieldLength));
            ((Buffer) header).position(nextPosition);
        }
        // A block with no entries is treated as malformed.
        if (linkedHashMap.isEmpty()) {
            throw new ApkDigestException(new StringBuilder(StringDecoder2.decode(new byte[]{}, 96))
                    .append(entryCount).toString());
        }
        return linkedHashMap;
    }
}
