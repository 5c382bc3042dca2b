/*
 * Keeps one append-only log file per day in the app's files directory. Each line is a JSON object
 * with the tag and the message, encrypted by EventDatabase.encrypt and then Base64-encoded.
 * readLogs reverses those steps for today's file only. Two static flags, hasLogs and uploading,
 * control whether upload hands an UploadTask to TaskExecutor. deleteOldLogs removes files and
 * clears hasLogs once the directory is empty. The methods that touch the files are synchronized on
 * the class, so reads, appends and deletes never overlap.
 */
package com.xiaomi.onetrack.schedule;

import com.xiaomi.onetrack.api.EventSink;
import com.xiaomi.onetrack.context.ContextProvider;
import com.xiaomi.onetrack.crypto.Base64Util;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;

import obfuscation.strings.runtime.codec.impl.StringDecoder;
import obfuscation.strings.runtime.codec.impl.StringDecoder2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FileLogger {
    public static final long MODE_OFF = 0;
    public static final long MODE_ON = 1;
    public static final long MODE_ALWAYS = 2;

    /**
     * String.format combines this pattern with today's formatted date to build the file name.
     * readLogs, appendToFile and deleteOldLogs all build the name this way, so they agree on which
     * file is today's.
     */
    private static String fileNameFormat = StringDecoder.decode(new byte[]{}, 209);
    /**
     * It is only used inside class-synchronized methods, so calls never share this formatter at
     * the same time.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder2.decode(new byte[]{}, 188));
    private static boolean enabled = false;
    /**
     * Starts as true, so the first upload can go ahead before any read or delete has checked for
     * files.
     */
    private static volatile boolean hasLogs = true;
    private static volatile boolean uploading = false;
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, 248);
    private static final String TAG_SUFFIX = StringDecoder.decode(new byte[]{}, 33);
    public static final String LOG_DIR_NAME = StringDecoder2.decode(new byte[]{}, 201);
    public static final String LOG_FILE_SUFFIX = StringDecoder.decode(new byte[]{}, 155);

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        FileLogger.enabled = enabled;
    }

    /**
     * Returns true whenever the marker file is absent from the files directory.
     */
    public static boolean isFirstLaunch() {
        return !new File(ContextProvider.getContext().getFilesDir(), StringDecoder.decode(new byte[]{}, 109)).exists();
    }

    public static void writeLog(String tag, String log) {
        appendToFile(tag, log);
    }

    public static boolean canUpload() {
        return (!uploading) && (hasLogs);
    }

    /**
     * Writes on TaskExecutor through WriteLogTask, while writeLog writes on the calling thread.
     */
    public static void logAsync(String tag, String log) {
        TaskExecutor.execute(new WriteLogTask(tag, log));
    }

    /**
     * Returns null when today's file does not exist. Otherwise it returns a list, which may be
     * empty.
     */
    public static synchronized List<JSONObject> readLogs() {
        String currentDate = dateFormat.format(new Date());
        String fileName = String.format(fileNameFormat, currentDate);
        File file = new File(getLogDir(), fileName);
        if (!file.exists()) {
            return null;
        }

        List<JSONObject> result = new ArrayList<JSONObject>();
        BufferedReader br = null;
        FileReader fr = null;
        try {
            fr = new FileReader(file);
            try {
                br = new BufferedReader(fr);
                String line;
                // If a line fails to decode, decrypt or parse, the inner catch ends the loop.
                // Entries parsed before that line are kept.
                while ((line = br.readLine()) != null) {
                    // 每行是Base64编码的加密JSON
                    byte[] data = Base64Util.decode(line);
                    String properties = EventDatabase.decrypt(data);
                    JSONObject obj = new JSONObject(properties);
                    result.add(obj);
                }
            } catch (Exception e) {
                Logger2.e(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 91) + e.toString());
                e.printStackTrace();
            } finally {
                IoUtils.close(br);
            }
        } catch (Exception e) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 91) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.close(fr);
        }

        // 只保留最近的100条
        if (result.size() > 100) {
            // Keeps the newest 100 entries as a view of the list. For example, 130 lines return
            // indexes 30 to 129.
            result = result.subList(result.size() - 100, result.size());
        }
        // This method only ever sets hasLogs to true, never false.
        if (result.size() > 0) {
            hasLogs = true;
        }
        return result;
    }

    /**
     * Returns its argument, so a caller can set the flag and test it in one expression.
     */
    public static boolean setUploading(boolean val) {
        uploading = val;
        return val;
    }

    public static synchronized void upload(EventSink sink) {
        if (!canUpload()) {
            return;
        }

        // uploading is set before the task is queued, and this method is synchronized, so two
        // concurrent calls cannot both start an UploadTask.
        if ((sink != null) && (isFirstLaunch())) {
            uploading = true;
            TaskExecutor.execute(new UploadTask(sink));
        }
    }

    private static synchronized void appendToFile(String tag, String log) {
        String currentDate = dateFormat.format(new Date());
        String fileName = String.format(fileNameFormat, currentDate);
        File file = new File(getLogDir(), fileName);

        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            // Creates any missing parent directories before creating the file.
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    new File(file.getParentFile().getAbsolutePath()).mkdirs();
                    file.createNewFile();
                }
            }

            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, 118), tag);
            obj.put(StringDecoder.decode(new byte[]{}, 27), log);

            byte[] bytes = EventDatabase.encrypt(obj.toString());
            // Opening in append mode keeps earlier lines. Closing bw first flushes the buffered
            // line before fw is closed.
            fw = new FileWriter(file, true);
            bw = new BufferedWriter(fw);
            bw.write(Base64Util.encode(bytes));
            bw.newLine();
            hasLogs = true;
        } catch (Exception e) {
            Logger2.e(StringDecoder2.decode(new byte[]{}, 71), StringDecoder2.decode(new byte[]{}, 109) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.close(bw);
            IoUtils.close(fw);
        }
    }

    /**
     * With force set, every file is deleted, including today's. Without it, any file whose name
     * matches today's name, ignoring case, is kept. Subdirectories are skipped, and because they
     * still count in listFiles, hasLogs stays true while they remain.
     */
    public static synchronized void deleteOldLogs(boolean force) {
        try {
            File dir = new File(getLogDir());
            // A missing log directory means there is nothing to upload.
            if (!dir.exists() || !dir.isDirectory()) {
                hasLogs = false;
                return;
            }

            String currentDate = dateFormat.format(new Date());
            String currentFileName = String.format(fileNameFormat, currentDate);
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (!files[i].isFile()) {
                    continue;
                }

                // 非强制时保留当天的文件
                if (force || !files[i].getName().equalsIgnoreCase(currentFileName)) {
                    files[i].delete();
                }
            }
            if (dir.listFiles().length == 0) {
                hasLogs = false;
            }
        } catch (Exception e) {
            Logger2.e(StringDecoder2.decode(new byte[]{}, 218), StringDecoder2.decode(new byte[]{}, 153) + e.toString());
            e.printStackTrace();
        }
    }

    private static String getLogDir() {
        return ContextProvider.getContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, 119);
    }

    /**
     * Keeps two marker files mutually exclusive. Passing true creates the first and removes the
     * second; passing false does the reverse. An IOException is logged and leaves the files partly
     * updated.
     */
    public static void setFlagFile(boolean enabled) {
        File f = new File(ContextProvider.getContext().getFilesDir(), StringDecoder.decode(new byte[]{}, 0));
        File f2 = new File(ContextProvider.getContext().getFilesDir(), StringDecoder2.decode(new byte[]{}, 169));

        try {
            if (enabled) {
                f.createNewFile();
                if (f2.exists()) {
                    f2.delete();
                }
            } else {
                f2.createNewFile();
                if (f.exists()) {
                    f.delete();
                }
            }
        } catch (IOException e) {
            Logger2.e(StringDecoder2.decode(new byte[]{}, 188), StringDecoder2.decode(new byte[]{}, 247) + enabled + StringDecoder.decode(new byte[]{}, 189), e);
        }
    }
}
