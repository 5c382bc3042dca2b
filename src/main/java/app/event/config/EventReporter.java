package app.event.config;

import ad.support.ThreadPools;
import app.util.DelayedTasks;
import app.util.DeviceInfo2;
import app.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Events of the SDK's own pages, the player's level, and the agreement config request.
 */
public class EventReporter {
    public static final String TAG = "EventReporter";
    public static final long startTimeMillis = System.currentTimeMillis();

    public interface Callback {
        void onResult(String str);
    }

    public static long getStartTimeMillis() {
        return startTimeMillis;
    }

    public static void trackEvent(String eventId) {
        LogUtils.logInfo(TAG, "event " + eventId);
    }

    public static void updateLevel(int level) {
        DeviceInfo2.getInstance().level = level;
    }

    public static void reportChannel(int channelCode, String channelId) {
        LogUtils.logInfo(TAG, "channel " + channelCode + " " + channelId);
    }

    public static void reportParams(HashMap<String, String> params) {
        LogUtils.logInfo(TAG, "params " + params);
    }

    public static void requestConfig(final String url, final Callback callback) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        in.close();
                        conn.disconnect();
                    }
                    final String body = out.toString("UTF-8");
                    DelayedTasks.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(body);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.logInfo(TAG, "requestConfig " + url + ": " + e);
                }
            }
        });
    }
}
