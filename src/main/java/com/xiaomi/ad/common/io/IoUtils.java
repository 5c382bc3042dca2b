/*
 * Provides stream and byte helpers. readAllBytes drains a stream into a byte array in 8192-byte
 * chunks and always closes the stream it is given, so callers must not use that stream afterwards.
 * toHex renders bytes as lowercase hex, and closeQuietly closes a resource while swallowing any
 * exception.
 */
package com.xiaomi.ad.common.io;

import app.strings.codec.runtime.impl.AltStringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

public final class IoUtils {
    public static byte[] readAllBytes(InputStream inputStream) {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                int len = inputStream.read(buffer, 0, 8192);
                // read returns -1 at end of stream. A return of 0 also ends the loop here.
                if (len <= 0) {
                    break;
                }
                byteBuffer.write(buffer, 0, len);
            }
            return byteBuffer.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // When a read fails, null is returned rather than the bytes gathered so far. The
            // finally block still closes both streams.
            return null;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(byteBuffer);
        }
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            // A null input gives an empty string, the same result as an empty array.
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 255 maps the signed byte to 0..255. For example, -1 becomes 255 and
            // yields "ff" rather than "ffffffff".
            String hex = Integer.toHexString(b & 255);
            // left-pad each byte to two characters
            while (hex.length() < 2) {
                hex = AltStringDecoder.decode(new byte[]{-38}, 234) + hex;
            }
            buffer.append(hex);
        }
        return buffer.toString();
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
