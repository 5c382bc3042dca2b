package ad.sdk.mimo.adapter.impl.common;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay and then every period, until stopped. */
public class SplashCountDownTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void start(long delayMillis, final long periodMillis, final Runnable task) {
        stop();
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (tick == this) {
                    handler.postDelayed(this, periodMillis);
                }
            }
        };
        handler.postDelayed(tick, delayMillis);
    }

    public void stop() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
