/*
 * Wraps android.util.Log with a level threshold, a composed tag and splitting of long messages.
 * Each log method checks the shared static logLevel against its own level (0 error, 1 warn, 2
 * info, 3 debug) and then builds a tag with formatTag. Plain messages go through logChunked. The
 * Throwable variants append a masked stack trace through formatThrowable and make a single Log
 * call. tagPrefix, extraTag and contextTag are read on every call, so changing them affects every
 * later tag.
 */
package ad.support;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import stringcodec.runtime.core.text.decoder.StringDecoder;
import stringcodec.runtime.core.text.decoder.StringDecoder2;

public class Logger2 {
    /**
     * Optional tag segment placed after the category; null or empty leaves it out.
     */
    public static String extraTag;
    /**
     * Read once when the class initializes, so formatTag can tell main-thread calls apart by
     * thread id.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();
    /**
     * Volatile so a value set on one thread is seen by formatTag on other threads; null or empty
     * omits the segment.
     */
    public static volatile String contextTag;
    /**
     * A message at level n is logged only when logLevel >= n; the default of 1 lets errors and
     * warnings through and drops info and debug.
     */
    public static int logLevel = 1;
    public static String tagPrefix = StringDecoder.decode(new byte[]{}, 212);

    public static void setDebugEnabled(boolean z) {
        // 1000 is above every level used here, so true lets everything through; false restores the
        // default of 1.
        logLevel = z ? 1000 : 1;
    }

    public static void warnWithThrowable(String tag, String msg, Throwable t) {
        if (logLevel >= 1) {
            Log.w(formatTag(tag), formatThrowable(msg, t));
        }
    }

    public static void error(String tag, String msg) {
        if (logLevel >= 0) {
            logChunked(formatTag(tag), msg, 0);
        }
    }

    public static void debug(String tag, String msg) {
        if (logLevel >= 3) {
            logChunked(formatTag(tag), msg, 3);
        }
    }

    public static void debugJoined(String tag, Object... args) {
        // Returns before any string is built when debug is off; null elements are skipped rather
        // than printed as "null".
        if (logLevel < 3 || args == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Object obj : args) {
            if (obj != null) {
                sb.append(obj.toString());
            }
        }
        debug(tag, sb.toString());
    }

    public static void infoWithThrowable(String tag, String msg, Throwable t) {
        if (logLevel >= 2) {
            Log.i(formatTag(tag), formatThrowable(msg, t));
        }
    }

    public static void debugWithThrowable(String tag, String msg, Throwable t) {
        if (logLevel >= 3) {
            Log.d(formatTag(tag), formatThrowable(msg, t));
        }
    }

    public static void info(String tag, String msg) {
        if (logLevel >= 2) {
            logChunked(formatTag(tag), msg, 2);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        if (logLevel >= 0) {
            Log.e(formatTag(tag), formatThrowable(msg, t));
        }
    }

    public static void warn(String tag, String msg) {
        if (logLevel >= 1) {
            logChunked(formatTag(tag), msg, 1);
        }
    }

    public static String formatThrowable(String msg, Throwable t) {
        // IP addresses in the stack trace are masked
        String trace = Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(t)).replaceAll(StringDecoder.decode(new byte[]{}, 1));
        // The result is the message, a decoded separator, then the masked trace.
        return msg + StringDecoder2.decode(new byte[]{}, 184) + trace;
    }

    public static String formatTag(String category) {
        String str;
        // The main thread gets a fixed decoded label; other threads use their name, or their
        // numeric id when the name is empty.
        if (mainThreadId == Thread.currentThread().getId()) {
            str = StringDecoder2.decode(new byte[]{}, 14);
        } else if (!TextUtils.isEmpty(Thread.currentThread().getName())) {
            str = Thread.currentThread().getName();
        } else {
            str = String.valueOf(Thread.currentThread().getId());
        }
        StringBuilder sb = new StringBuilder();
        // Tag order is prefix, category, optional extraTag, optional contextTag, then the thread
        // label, each joined by decoded separators.
        sb.append(tagPrefix);
        sb.append(StringDecoder2.decode(new byte[]{}, 134));
        sb.append(category);
        sb.append(StringDecoder2.decode(new byte[]{}, 238));
        if (!TextUtils.isEmpty(extraTag)) {
            sb.append(extraTag);
            sb.append(StringDecoder.decode(new byte[]{}, 49));
        }
        if (!TextUtils.isEmpty(contextTag)) {
            sb.append(StringDecoder2.decode(new byte[]{}, 17));
            sb.append(contextTag);
            sb.append(StringDecoder2.decode(new byte[]{}, 244));
            sb.append(StringDecoder.decode(new byte[]{}, 15));
        }
        sb.append(StringDecoder.decode(new byte[]{}, 129));
        sb.append(str);
        sb.append(StringDecoder.decode(new byte[]{}, 254));
        return sb.toString();
    }

    // Logs the message in chunks of at most 3000 characters.
    public static void logChunked(String category, String logString, int level) {
        if (TextUtils.isEmpty(logString)) {
            return;
        }
        // length counts the full 3000-character chunks, and the loop runs once more for the
        // remainder: 6500 characters gives length 2 and the chunks 0–3000, 3000–6000 and
        // 6000–6500.
        int length = logString.length() / 3000;
        for (int i = 0; i <= length; i++) {
            int start = i * 3000;
            int min = Math.min(logString.length(), (i + 1) * 3000);
            // When the length is an exact multiple of 3000, the last pass has start == min and is
            // skipped, so no empty chunk is logged; with 6000 characters, pass 2 has start 6000
            // and min 6000.
            if (start < min) {
                String substring = logString.substring(start, min);
                // Levels map to 0 error, 1 warn, 2 info, 3 debug and 4 verbose; any other level
                // drops the chunk silently.
                if (level != 0) {
                    if (level != 1) {
                        if (level != 2) {
                            if (level != 3) {
                                if (level == 4) {
                                    Log.v(category, substring);
                                }
                            } else {
                                Log.d(category, substring);
                            }
                        } else {
                            Log.i(category, substring);
                        }
                    } else {
                        Log.w(category, substring);
                    }
                } else {
                    Log.e(category, substring);
                }
            }
        }
    }
}
