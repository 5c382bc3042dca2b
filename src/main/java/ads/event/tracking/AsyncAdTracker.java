/*
 * Sends ad events that carry no touch data or monitor URLs. Each call builds and tracks one action
 * on ThreadPools.executor.
 */
package ads.event.tracking;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import ad.support.ThreadPools;

public class AsyncAdTracker extends AdTrackerBase {
    public AsyncAdTracker(Context context, String trackerId) {
        super(context, trackerId);
    }

    public void reportAsync(final AdEvent event, final String passBack) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Null touch params mean the action carries only the common parameters, the event
                // name and the pass-back value, if there is one.
                AdAction action = AsyncAdTracker.this.buildAdAction(AsyncAdTracker.this.actionName, event, null, passBack);
                AsyncAdTracker.this.track2(action);
            }
        });
    }
}
