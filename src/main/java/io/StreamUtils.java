/*
 * Provides stream helpers: one closes a Closeable and logs any failure instead of throwing, and
 * the other reads an input stream fully into a byte array.
 */
package io;

import ad.support.Logger2;

import codec.strings.StringDecoder;
import codec.strings.StringDecoder2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

public final class StreamUtils {

    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ex) {
            Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{},
                    37), StringDecoder2.decode(new byte[]{},
                    225), ex);
        }
    }

    public static byte[] readAllBytes(InputStream in) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        final byte[] buf = new byte[8192];
        try {
            int read;
            // The loop ends when read returns -1 at end of stream, or on any other non-positive
            // count.
            while ((read = in.read(buf, 0, buf.length)) > 0) {
                stream.write(buf, 0, read);
            }
            return stream.toByteArray();
        } catch (Exception ex) {
            Logger2.errorWithThrowable(StringDecoder2.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{},
                    12), ex);
            return null;
        } finally {
            // Runs on every path, so the caller's stream is always closed.
            closeQuietly(in);
            closeQuietly(stream);
        }
    }
}
