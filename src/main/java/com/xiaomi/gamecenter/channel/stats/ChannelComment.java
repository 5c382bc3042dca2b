/*
 * Stores an encrypted text block after the end-of-central-directory (EOCD) record of a ZIP-format
 * file, and later reads, hashes and removes it. writeComment encrypts the text and appends it,
 * followed by a two-byte little-endian length and the six bytes of Magic.MAGIC. It also enlarges
 * the EOCD comment-length field so the archive still parses. readComment, computeDigest,
 * removeComment and verifyAndRemoveComment all find the block the same way: they read the last six
 * bytes, then the length stored just before them. inspectJar and toString stand apart from this
 * path.
 */
package com.xiaomi.gamecenter.channel.stats;

import com.xiaomi.gamecenter.channel.st.qw.ArchiveFormatException;
import com.xiaomi.gamecenter.channel.st.qw.BufferSlicer;
import com.xiaomi.gamecenter.channel.st.qw.EocdReader;
import com.xiaomi.gamecenter.channel.st.st.DigestEncoder;

import stringguard.runtime.core.codec.impl.PrimaryStringDecoder;
import stringguard.runtime.core.codec.impl.SecondaryStringDecoder;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ChannelComment {
    public SectionPair endRecord;
    public SectionPair centralDir;
    public SectionPair commentBlock;
    public SectionPair trailer;

    /**
     * Works backwards from the end of the file. The last six bytes must equal the magic, the
     * signed little-endian short before them gives the block length, and that many bytes before
     * the short are decrypted and turned into a String. For a 32-byte block in a 1000-byte file,
     * the magic starts at 994, the length at 992 and the block at 960.
     */
    public static String readComment(File apkFile) throws Exception {
        RandomAccessFile raf = null;

        try {
            raf = new RandomAccessFile(apkFile, PrimaryStringDecoder.decode(new byte[]{}, 229));
            long fileLength = raf.length();
            byte[] trailer = new byte[6];
            long trailerOffset = fileLength - (long) trailer.length;
            raf.seek(trailerOffset);
            raf.readFully(trailer);
            if (!checkMagic(trailer)) {
                throw new Exception(SecondaryStringDecoder.decode(new byte[]{}, 243));
            }

            long lengthOffset = trailerOffset - 2L;
            raf.seek(lengthOffset);
            short commentLength = readShortLE(raf);
            // Lengths of 32768 or more read back as negative shorts, so they fail here along with
            // zero.
            if (commentLength <= 0) {
                throw new Exception(PrimaryStringDecoder.decode(new byte[]{}, 149));
            }

            long codeOffset = lengthOffset - (long) commentLength;
            raf.seek(codeOffset);
            byte[] ascii = new byte[commentLength];
            raf.readFully(ascii);

            // the stored comment is encrypted
            byte[] decryptedData = decrypt(ascii);
            String comment = new String(decryptedData, SecondaryStringDecoder.decode(new byte[]{}, 50));
            return comment;
        } finally {
            // The finally block closes the file even when the magic or length check throws.
            if (raf != null) {
                raf.close();
            }

        }
    }

    /**
     * Hashes the file as it would look with an empty EOCD comment: every byte up to the EOCD
     * comment-length field, then two zero bytes in place of that field. Returns null when the
     * trailing magic is missing or the stored length is not positive. Otherwise it returns
     * DigestEncoder's encoding of the digest bytes.
     */
    public static String computeDigest(String filepath, String algorithm) throws IOException, NoSuchAlgorithmException {
        RandomAccessFile raf = new RandomAccessFile(filepath, PrimaryStringDecoder.decode(new byte[]{}, 23));
        long fileLength = raf.length();
        byte[] trailer = new byte[6];
        long trailerOffset = fileLength - (long) trailer.length;
        raf.seek(trailerOffset);
        raf.readFully(trailer);
        if (checkMagic(trailer)) {
            long lengthOffset = trailerOffset - 2L;
            raf.seek(lengthOffset);
            short commentLength = readShortLE(raf);
            if (commentLength > 0) {
                raf.seek(0L);
                MessageDigest instance = MessageDigest.getInstance(algorithm);
                byte[] buff = new byte[8192];
                long lastReadPosition = 0L;
                // hash everything before the EOCD comment length field and the appended comment
                long bytesToRead = raf.length() - (long) (commentLength + 6 + 4);

                // For a 1000-byte file and a 32-byte block, bytesToRead is 1000 - (32 + 6 + 4) =
                // 958. Reading stops right before the field at 958-959; the 10 extra bytes cover
                // the magic, the length short and the field. Reads go in chunks of at most 8192
                // bytes and stop early if the file ends.
                while (lastReadPosition < bytesToRead) {
                    long remaining = bytesToRead - lastReadPosition;
                    int readSize = (long) buff.length > remaining ? (int) remaining : buff.length;
                    int readLen = raf.read(buff, 0, readSize);
                    if (readLen == -1) {
                        break;
                    }

                    lastReadPosition += (long) readLen;
                    instance.update(buff, 0, readLen);
                }
                // two zero bytes stand in for the EOCD comment length
                byte empty = 0;
                instance.update(empty);
                instance.update(empty);
                raf.close();
                return DigestEncoder.encode(instance.digest());
            }

        }

        raf.close();
        return null;
    }

    /**
     * Reads two bytes as a signed little-endian short, the byte order ZIP uses for its fields;
     * values from 0x8000 up come back negative.
     */
    private static short readShortLE(DataInput in) throws IOException {
        byte[] b = new byte[2];
        in.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * Keeps only the low 16 bits of value, so 65536 + 5 is written as 5, and writes the low byte
     * first.
     */
    private static void writeShortLE(int value, DataOutput out) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) ((int) value));
        out.write(buffer.array());
    }

    /**
     * Rejects a missing file or a null or empty comment before touching the file. The EOCD is
     * located with BufferSlicer.findEocd, whose pair holds the EOCD bytes first and their file
     * offset second. One of two append paths then runs; when the file already ends with the magic,
     * neither runs and nothing is written.
     */
    public static void writeComment(File apkFile, String comment) throws Exception {
        if (apkFile == null || !apkFile.exists() || 
            !apkFile.isFile() || comment == null || comment.isEmpty()) {
            throw new Exception(SecondaryStringDecoder.decode(new byte[]{}, 249) + 
                apkFile + SecondaryStringDecoder.decode(new byte[]{}, 209) + comment);
        } else {
            byte[] encodedComment = encrypt(comment);
            SectionPair eocdPair = null;
            if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
                RandomAccessFile raaf = new RandomAccessFile(apkFile, PrimaryStringDecoder.decode(new byte[]{}, 71));
                try {
                    eocdPair = BufferSlicer.findEocd(raaf);
                    // Archives that EocdReader reports as unsupported are refused before any
                    // write, and the read handle is closed either way.
                    if (EocdReader.isUnsupportedArchive(raaf, ((Long) eocdPair.second()).longValue())) {
                       throw new ArchiveFormatException(SecondaryStringDecoder.decode(new byte[]{}, 153));
                    }
                } finally {
                    raaf.close();
                }
            }
            // an EOCD of 22 bytes carries no comment yet
            if (((ByteBuffer) (eocdPair.first())).remaining() == 22) {
                RandomAccessFile res = new RandomAccessFile(apkFile, PrimaryStringDecoder.decode(new byte[]{}, 52));
                res.seek(apkFile.length() - 2L);
                // The EOCD comment-length field becomes block + length short + magic, so a 32-byte
                // block gives 32 + 2 + 6 = 40. Writing starts at the field itself, two bytes
                // before the end, so the block follows it directly.
                int newCommentLength = encodedComment.length + 2;
                writeShortLE(newCommentLength + 6, res);
                res.write(encodedComment);
                writeShortLE(encodedComment.length, res);
                res.write(Magic.MAGIC);
                res.close();
            } else if (!hasTrailingMagic(apkFile)) {
                // The current comment length sits at offset 20 of the 22-byte EOCD fixed part. The
                // new field keeps that comment and adds the block, so a 10-byte existing comment
                // and a 32-byte block give 10 + 32 + 2 + 6 = 50.
                int eocdCommentLength = EocdReader.getUnsignedShort(((ByteBuffer) (eocdPair.first())), 20);
                int newCommentLength = eocdCommentLength + encodedComment.length + 2;
                byte[] magic = Magic.MAGIC;
                RandomAccessFile res = new RandomAccessFile(apkFile, PrimaryStringDecoder.decode(new byte[]{}, 141));
                // rewrite the EOCD comment length field
                res.seek(((Long) eocdPair.second()).longValue() + 22L - 2L);
                writeShortLE(newCommentLength + 6, res);

                // append after the existing comment
                res.seek(((Long) eocdPair.second()).longValue() + 22L + eocdCommentLength);
                res.write(encodedComment);
                writeShortLE(encodedComment.length, res);
                res.write(magic);
                res.close();
            }
        }
    }

    /**
     * Builds a 16-byte key from a hex string and runs the cipher in mode 1, Cipher.ENCRYPT_MODE,
     * over the text's bytes. Every failure is caught and rethrown as a new Exception with the
     * original as its cause, including the key checks thrown inside the try.
     */
    public static byte[] encrypt(String val) throws Exception {
        try {
            byte[] key = hexToBytes(SecondaryStringDecoder.decode(new byte[]{}, 158));
            if (key == null) {
                System.out.print(PrimaryStringDecoder.decode(new byte[]{}, 104));
                throw new Exception(SecondaryStringDecoder.decode(new byte[]{}, 162));
            } else if (key.length != 16) {
                throw new Exception(PrimaryStringDecoder.decode(new byte[]{}, 127));
            } else {
                SecretKeySpec key_spcs = new SecretKeySpec(key, PrimaryStringDecoder.decode(new byte[]{}, 230));   
                Cipher cipher = Cipher.getInstance(PrimaryStringDecoder.decode(new byte[]{}, 141));  
                cipher.init(1, key_spcs);
                return cipher.doFinal(val.getBytes(PrimaryStringDecoder.decode(new byte[]{}, 88)));
            }
        } catch (Exception e) {
            System.out.println(PrimaryStringDecoder.decode(new byte[]{}, 222));  
            throw new Exception(SecondaryStringDecoder.decode(new byte[]{}, 59), e);  
        }
    }
    
    /**
     * Counterpart of encrypt using mode 2, Cipher.DECRYPT_MODE. readComment needs it to accept
     * exactly what encrypt produced, so key, algorithm and transformation must stay in step
     * between the two methods.
     */
    public static byte[] decrypt(byte[] raw) throws Exception {
        try {
            byte[] key = hexToBytes(PrimaryStringDecoder.decode(new byte[]{}, 211)); 
            if (key == null) {
                System.out.print(SecondaryStringDecoder.decode(new byte[]{}, 0));
                throw new Exception(PrimaryStringDecoder.decode(new byte[]{}, 81));
            } else if (key.length != 16) {
                throw new Exception(PrimaryStringDecoder.decode(new byte[]{}, 194));
            } else {
                SecretKeySpec key_spcs = new SecretKeySpec(key, SecondaryStringDecoder.decode(new byte[]{}, 210));
                Cipher cipher = Cipher.getInstance(PrimaryStringDecoder.decode(new byte[]{}, 177));
                cipher.init(2, key_spcs);
                return cipher.doFinal(raw);
            }
        } catch (Exception e) {
            System.out.println(PrimaryStringDecoder.decode(new byte[]{}, 37));
            throw new Exception(PrimaryStringDecoder.decode(new byte[]{}, 221), e);
        }
    }

    /**
     * Turns each pair of hex digits into one byte, so "0aff" gives {10, -1}, since 0xff cast to
     * byte is -1. An odd length returns null, and a non-hex character makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        if (len % 2 == 1) {
            return null;
        } else {
            int size = len / 2;
            byte[] tmp = new byte[size];

            for (int i = 0; i != size; ++i) {
                tmp[i] = (byte) Integer.parseInt(hex.substring(i << 1, (i << 1) + 2), 16);
            }

            return tmp;
        }
    }

    /**
     * Undoes writeComment while keeping any comment that was present before the block was
     * appended; returns true on success and throws otherwise.
     */
    public static boolean removeComment(File apkFile) throws Exception {
        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
            RandomAccessFile raf = null;

            try {
                raf = new RandomAccessFile(apkFile, PrimaryStringDecoder.decode(new byte[]{}, 51));
                long fileLength = raf.length();
                byte[] trailer = new byte[6];
                long trailerOffset = fileLength - (long) trailer.length;
                raf.seek(trailerOffset);
                raf.readFully(trailer);
                if (!checkMagic(trailer)) {
                    throw new Exception(PrimaryStringDecoder.decode(new byte[]{}, 132));
                }

                long lengthOffset = trailerOffset - 2L;
                raf.seek(lengthOffset);
                short commentLength = readShortLE(raf);
                if (commentLength <= 0) {
                    throw new Exception(PrimaryStringDecoder.decode(new byte[]{}, 32));
                }

                // take the appended block off the EOCD comment length, leaving an earlier comment, and cut the block off
                SectionPair eocdPair = BufferSlicer.findEocd(raf);
                raf.seek(((Long) eocdPair.second()).longValue() + 22L - 2L);
                // The appended part is commentLength + 8 bytes: the block, its length short and
                // the magic. With a 10-byte earlier comment and a 32-byte block, the field drops
                // from 50 to 10 and the file is cut by 40 bytes.
                writeShortLE(EocdReader.getUnsignedShort(((ByteBuffer) (eocdPair.first())), 20) - (commentLength + 6 + 2), raf);
                raf.setLength(apkFile.length() - (long) (commentLength + 6 + 2));
                return true;
            } finally {
                if (raf != null) {
                    raf.close();
                }

            }
        } else {
            // Reached for a null, missing or non-regular file; the file is named in the message.
            throw new Exception(PrimaryStringDecoder.decode(new byte[]{}, 225) + apkFile);
        }
    }

    /**
     * True only for an array of exactly six bytes that matches Magic.MAGIC byte for byte.
     */
    private static boolean checkMagic(byte[] header) {
        return header.length != 6 ? false : IntStream.range(0, 6).allMatch((index) -> {
            return header[index] == Magic.MAGIC[index];
        });
    }

    /**
     * Calls readComment first only for its checks, discarding the text. A missing magic, bad
     * length or failed decryption therefore throws before anything changes. It then zeroes the two
     * bytes just before the encrypted block and truncates commentLength + 8 bytes, as
     * removeComment does.
     */
    public static boolean verifyAndRemoveComment(File apkFile) throws Exception {
        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
            readComment(apkFile);
            RandomAccessFile raf = null;

            try {
                raf = new RandomAccessFile(apkFile, SecondaryStringDecoder.decode(new byte[]{}, 195));
                long fileLength = raf.length();
                byte[] trailer = new byte[6];
                long trailerOffset = fileLength - (long) trailer.length;
                raf.seek(trailerOffset);
                raf.readFully(trailer);
                if (!checkMagic(trailer)) {
                    throw new Exception(PrimaryStringDecoder.decode(new byte[]{}, 84));  
                }

                long lengthOffset = trailerOffset - 2L;
                raf.seek(lengthOffset);
                short commentLength = readShortLE(raf);
                if (commentLength > 0) {
                    long codeOffset = lengthOffset - (long) commentLength;
                    // codeOffset - 2 is where those two bytes start; for a block added to a
                    // comment-free archive, this is the EOCD comment-length field. For a 32-byte
                    // block in a 1000-byte file it is 958.
                    raf.seek(codeOffset - 2L);
                    writeShortLE(0, raf);
                    raf.setLength(apkFile.length() - (long) (commentLength + 6 + 2));
                    return true;
                }

                // Reached only when the stored length is zero or negative.
                throw new Exception(PrimaryStringDecoder.decode(new byte[]{}, 96));
            } finally {
                if (raf != null) {
                    raf.close();
                }

            }
        } else {
            throw new Exception(SecondaryStringDecoder.decode(new byte[]{}, 183) + apkFile);
        }
    }

    /**
     * Returns true only when the fixed-name entry exists and some entry name matches the regular
     * expression; the scan stops at the first match. An IOException while opening or reading the
     * jar is printed and also yields true.
     */
    public static boolean inspectJar(File jarFile) {
        try {
            JarFile jar = new JarFile(jarFile);
            JarEntry namedEntry = jar.getJarEntry(SecondaryStringDecoder.decode(new byte[]{}, 44));  
            Enumeration<JarEntry> enumeration = jar.entries();
            JarEntry matchingEntry = null;

            while (enumeration.hasMoreElements()) {
                JarEntry entry = (JarEntry) enumeration.nextElement();
                String name = entry.getName();
                if (name.matches(PrimaryStringDecoder.decode(new byte[]{}, 231))) {
                    matchingEntry = jar.getJarEntry(entry.getName());
                    break;
                }
            }

            if (namedEntry != null && matchingEntry != null) {
                return true;
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }

        /**
         * Lets writeComment avoid appending a second block. It checks only the last six bytes; a
         * file shorter than six bytes gives a negative seek offset, which makes
         * RandomAccessFile.seek throw IOException.
         */
        private static boolean hasTrailingMagic(File apkFile) throws IOException {
            RandomAccessFile raf = null;

            boolean found;
            try {
                raf = new RandomAccessFile(apkFile, SecondaryStringDecoder.decode(new byte[]{}, 229));
                long fileLength = raf.length();
                byte[] trailer = new byte[6];
                long trailerOffset = fileLength - (long) trailer.length;
                raf.seek(trailerOffset);
                raf.readFully(trailer);
                found = checkMagic(trailer);
            } finally {     
                if(raf != null) {                    
                    raf.close();
                }               
            }

            return found;                   
        }

    @Override
    public String toString() {
        // Joins the four section fields with labels; a null field prints as "null".
        return SecondaryStringDecoder.decode(new byte[]{}, 184) + this.endRecord + PrimaryStringDecoder.decode(new byte[]{}, 28) + this.centralDir + SecondaryStringDecoder.decode(new byte[]{}, 233) + this.commentBlock + PrimaryStringDecoder.decode(new byte[]{}, 97) + this.trailer;   
    }

}
