/*
 * Listens for package-install broadcasts and takes the package name from the intent's data URI. It
 * asks PopupManager for the ad tied to that package. If the install finished within the tracking
 * window after the ad's download start, it queues the ad with the current time.
 */
package ad.popup.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.ads.sdk.core.internal.support.ActivityTracker;
import ad.support.Logger2;
import lib.text.codec.strings.decoder.StringDecoder2;

public class PackageAddedReceiver extends BroadcastReceiver {

    /**
     * Shares its length with ActivityTracker's timeout, so both use the same window.
     */
    public static final long TRACK_WINDOW_MS = ActivityTracker.TRACK_TIMEOUT_MILLIS;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        // For a package URI such as package:com.example.app, the scheme-specific part is
        // com.example.app.
        String packageName = data.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Logger2.info(StringDecoder2.decode(new byte[]{}, 8), packageName);
        BaseAdInfo adInfo = PopupManager.getInstance().removePackage(packageName);
        // Null means no ad is tied to this package, so the broadcast is ignored.
        if (adInfo == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Only report installs that finish within the tracking window after the download started
        if (currentTime - adInfo.getDownloadStartTime() > TRACK_WINDOW_MS) {
            return;
        }
        // Uses the same timestamp that passed the window check.
        PopupManager.getInstance().enqueue(adInfo, currentTime);
    }
}
