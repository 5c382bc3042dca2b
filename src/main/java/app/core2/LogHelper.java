/*
 * Writes tagged log output through android.util.Log, filtered by the static level: error output at
 * level 0 or above, and debug output only at 3 or above. Each entry point builds its tag with
 * buildTag, which adds the prefix, the given name and the current thread (a fixed label on the
 * main thread, otherwise its name or id). Plain messages go through printChunked, which splits
 * them into 3000-character pieces. logError instead writes one entry with the stack trace
 * appended, after IP addresses in the trace are replaced.
 */
package app.core2;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import base.strings.StringDecoder;
import base.strings.StringDecoder2;

public class LogHelper {

    /**
     * Captured once at class load so buildTag can recognise the main thread by its id.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();
    // 日志级别：>=0 输出错误日志，>=3 输出调试日志
    public static int level = 1;
    public static String logPrefix = StringDecoder2.decode(new byte[]{}, 212);

    // level: 0 error, 1 warn, 2 info, 3 debug, 4 verbose
    public static void printChunked(String tag, String msg, int level) {
        if (TextUtils.isEmpty(msg)) return;
        final int MAX_LENGTH = 3000;

        // 计算总块数
        int chunkCount = (msg.length() / MAX_LENGTH);

        for (int i = 0; i <= chunkCount; i++) {
            int startIndex = MAX_LENGTH * i;
            int endIndex = Math.min(msg.length(), (i + 1) * MAX_LENGTH);
            if (startIndex < endIndex) {
                String chunk = msg.substring(startIndex, endIndex);
                // A level outside 0-4 matches no case, so nothing is printed.
                switch (level) {
                    case 2:
                        Log.i(tag, chunk);
                        break;
                    case 1:
                        Log.w(tag, chunk);
                        break;
                    case 3:
                        Log.d(tag, chunk);
                        break;
                    case 4:
                        Log.v(tag, chunk);
                        break;
                    case 0:
                        Log.e(tag, chunk);
                        break;
                }
            }
        }
    }

    public static String buildTag(String packageName) {
        String currentThread;
        if (mainThreadId == Thread.currentThread().getId()) {
            currentThread = StringDecoder2.decode(new byte[]{}, 181);
        } else {
            if (!TextUtils.isEmpty(Thread.currentThread().getName())) {
                currentThread = Thread.currentThread().getName();
            } else {
                currentThread = String.valueOf(Thread.currentThread().getId());
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(logPrefix).append(StringDecoder.decode(new byte[]{}, 142)).append(packageName).append(StringDecoder2.decode(new byte[]{}, 61));
        if (!TextUtils.isEmpty(null)) {
            sb.append((String) null).append(StringDecoder2.decode(new byte[]{}, 213));
        }
        if (!TextUtils.isEmpty(null)) {
            sb.append(StringDecoder2.decode(new byte[]{}, 222)).append((String) null).append(StringDecoder.decode(new byte[]{}, 229)).append(StringDecoder.decode(new byte[]{}, 245));
        }
        sb.append(StringDecoder.decode(new byte[]{}, 124)).append(currentThread).append(StringDecoder2.decode(new byte[]{}, 57));
        return sb.toString();
    }

    public static void logErrorMessage(String tag, String msg) {
        if (level >= 0) {
            String TAG = buildTag(tag);
            printChunked(TAG, msg, 0);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (level >= 3) {
            String TAG = buildTag(tag);
            printChunked(TAG, msg, 3);
        }
    }

    public static void logError(String tag, String msg, Throwable t) {
        if (level >= 0) {
            String TAG = buildTag(tag);
            // 堆栈中的 IP 地址被替换后再输出
            String sanitizedStack = Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(t)).replaceAll(StringDecoder.decode(new byte[]{}, 115));
            Log.e(TAG, msg + StringDecoder2.decode(new byte[]{}, 244) + sanitizedStack);
        }
    }


    /**
     * Null arguments are skipped and the rest are joined with no separator; the level check here
     * avoids building the string when debug output is off.
     */
    public static void logDebugArgs(String tag, Object... args) {
        if (level >= 3) {
            StringBuilder sb = new StringBuilder();
            for (Object arg : args) {
                if (arg != null) {
                    sb.append(arg.toString());
                }
            }
            logDebug(tag, sb.toString());
        }
    }
}
