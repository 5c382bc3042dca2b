package com.xiaomi.onetrack.schedule;

/** Writes one debug log line to the daily file off the caller's thread. */
public class WriteLogTask implements Runnable {
    private final String tag;
    private final String log;

    public WriteLogTask(String tag, String log) {
        this.tag = tag;
        this.log = log;
    }

    @Override
    public void run() {
        FileLogger.writeLog(tag, log);
    }
}
