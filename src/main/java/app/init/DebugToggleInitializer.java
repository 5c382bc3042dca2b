/*
 * Registers a broadcast receiver from a background thread and, when a matching action arrives,
 * switches the flag store and the Mimo SDK debug mode together. One action turns both off and
 * another turns both on, and each change is logged at error level. Any other action is ignored.
 */
package app.init;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;

import ad.support.FlagStore;
import app.util.StringDecoder;
import app.util.StringDecoder2;

@SuppressLint("LongLogTag")
public class DebugToggleInitializer implements Initializer {

    /**
     * Set before registering, so a repeated init on this same instance does not add a second
     * receiver.
     */
    public boolean registered;

    @Override
    public boolean isMainThread() {
        return false;
    }

    @Override
    public void init(Application application) {
        if (!registered) {
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(new byte[]{}, 21));
            filter.addAction(StringDecoder2.decode(new byte[]{}, 27));
            application.registerReceiver(new DebugReceiver(), filter);
        }
    }

    public static final class DebugReceiver extends BroadcastReceiver {

        public DebugReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context or intent does nothing. The flag and the SDK switch are always
            // changed as a pair, so they stay in step.
            if (context != null && intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, StringDecoder2.decode(new byte[]{}, 87))) {
                    FlagStore.setFlag(false);
                    MimoSdk.setDebugOn(false);
                    Log.e(StringDecoder.decode(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 200));
                } else if (TextUtils.equals(action, StringDecoder.decode(new byte[]{}, 97))) {
                    FlagStore.setFlag(true);
                    MimoSdk.setDebugOn(true);
                    Log.e(StringDecoder2.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 131));
                }
            }
        }
    }
}
