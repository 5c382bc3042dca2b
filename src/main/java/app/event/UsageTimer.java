/*
 * Measures screen-use time in whole seconds from elapsed realtime between resume and pause, and
 * persists running totals through SpStore. On construction the total count is always loaded.
 * Today's count is loaded only if a stored date string equals the current date, and the rolling
 * count only if a stored timestamp lies within the last 24 hours. Call resume before pause, since
 * accumulate skips everything while resumeTime is 0.
 */
package app.event;

import com.device.DeviceInfo;

import app.util.SpStore;

import app.lib.text.codec.strings.StringDecoder;
import app.lib.text.codec.strings.StringDecoder2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UsageTimer {

    /**
     * Elapsed-realtime mark in milliseconds; it stays 0 until resume is called.
     */
    public long resumeTime;

    //这次启动应用累计使用的时间
    public long sessionSeconds = 0;

    //从应用安装到至今，累计使用的时间
    public long totalSeconds = SpStore.getLong(StringDecoder2.decode(new byte[]{}, 55), 0);
    //当天累计使用的时间
    public long todaySeconds = isSavedToday() ? SpStore.getLong(StringDecoder.decode(new byte[]{}, 33), 0) : 0;

    //距记录时间24小时内累计使用的时间
    public long pageSeconds = isWithinDay() ? SpStore.getLong(StringDecoder.decode(new byte[]{}, 14), 0) : 0;

    public final String getCurrentDate() {
        // The fixed pattern and Locale.CHINA keep the result comparable, as a plain string, with
        // the stored date.
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 86), Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }

    public boolean isSavedToday() {
        return SpStore.getString(StringDecoder.decode(new byte[]{}, 109), "").equals(getCurrentDate());
    }

    public boolean isWithinDay() {
        long last = SpStore.getLong(StringDecoder2.decode(new byte[]{}, 12), 0);
        long diff = System.currentTimeMillis() - last;
        // The window is 86,400,000 ms. A stored time of 0 gives a diff far beyond that, and a
        // future time gives diff <= 0, so both yield false and the rolling count starts from 0.
        return diff > 0 && diff <= 24 * 60 * 60 * 1000;
    }

    public void resume() {
        resumeTime = DeviceInfo.getElapsedRealtime();
    }

    public void finish() {
    }

    public void pause() {
        accumulate();
    }

    public void stop() {
    }

    public void accumulate() {
        if (resumeTime > 0) {
            // Integer division drops the remainder: 2,999 ms gives 2 seconds, and the leftover 999
            // ms is lost because resumeTime is reset below.
            long seconds = (DeviceInfo.getElapsedRealtime() - resumeTime) / 1000;
            if (seconds > 0) {
                sessionSeconds += seconds;
                totalSeconds += seconds;
                SpStore.putLong(StringDecoder2.decode(new byte[]{}, 55), totalSeconds);
                // Today's and rolling counts grow only while their stored date or timestamp still
                // qualifies. The check runs on every call, so crossing midnight stops today's
                // count from growing.
                if (isSavedToday()) {
                    todaySeconds += seconds;
                    SpStore.putLong(StringDecoder.decode(new byte[]{}, 33), todaySeconds);
                }
                if (isWithinDay()) {
                    pageSeconds += seconds;
                    SpStore.putLong(StringDecoder.decode(new byte[]{}, 14), pageSeconds);
                }
            }
            // Resetting the mark after each accumulation means repeated pause calls never count
            // the same interval twice.
            resumeTime = DeviceInfo.getElapsedRealtime();
        }
    }

}
