/*
 * Reads and writes whole files as strings or byte arrays, and closes every stream through
 * IoUtils.closeQuietly. A write overwrites the target file. When a write fails, the file is
 * deleted and false is returned; when a read fails, null is returned.
 */
package com.xiaomi.ad.common.io;

import com.xiaomi.ad.common.util.MLog;

import app.strings.codec.runtime.impl.AltStringDecoder;
import app.strings.codec.runtime.impl.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    public static boolean writeString(String contents, File file) {
        if (contents == null) {
            return false;
        }
        // A decoded suffix is appended before writing. The string is converted to bytes with the
        // platform default charset, the same charset readString uses to decode.
        return writeBytes((contents + StringDecoder.decode(new byte[]{}, 143)).getBytes(), file);
    }

    public static String readString(File file) {
        if (file == null) {
            return null;
        }

        FileInputStream fileInputStream = null;
        String result = null;

        try {
            fileInputStream = new FileInputStream(file);
            // The buffer is sized from available() and filled with one read call. An empty file
            // gives a zero-length buffer and an empty string.
            byte[] bytes = new byte[fileInputStream.available()];
            fileInputStream.read(bytes);
            result = new String(bytes);
        } catch (IOException e) {
            // On an IOException, such as a missing file, the stack trace is printed and result
            // stays null.
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fileInputStream);
        }
        return result;
    }

    public static boolean writeBytes(byte[] bytes, File file) {
        FileOutputStream outputStream = null;
        if (bytes == null) {
            return false;
        }
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(bytes);
            outputStream.flush();
            return true;
        } catch (Exception e) {
            MLog.e(AltStringDecoder.decode(new byte[]{}, 183), AltStringDecoder.decode(new byte[]{}, 114), e);
            // Opening the stream may already have created or truncated the file, so deleting it
            // removes any partial content.
            if (file.exists()) {
                file.delete();
            }
            return false;
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
    }

}
