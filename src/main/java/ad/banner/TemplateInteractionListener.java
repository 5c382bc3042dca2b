/*
 * Forwards template ad interaction events to the AdInfo of one show request. Clicks become
 * notifyClicked, a show triggers a stats report, and render failures and SDK errors become
 * notifyShowFailed. Dismissal posts a DismissRunnable to the main thread, and onAdLoaded only
 * logs.
 */
package ad.banner;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import ads.reward.slot.AdInfo;
import sdk.core.ads.stats.report.AdStatsReporter;
import app.util.LogUtils;
import app.util.MainThread;
import app.text.codec.cipher.impl.StringCipher;
import app.text.codec.cipher.impl.StringDecoder;

public class TemplateInteractionListener implements MMTemplateAd.TemplateAdInteractionListener {
    public final AdInfo info;

    /**
     * Only the AdInfo is kept; the AdConfig argument is not stored.
     */
    public TemplateInteractionListener(AdConfig adConfig, AdInfo info) {
        this.info = info;
    }

    @Override
    public void onAdClicked() {
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 250), StringCipher.decode(new byte[]{}, 27));
        info.notifyClicked();
    }

    @Override
    public void onAdDismissed() {
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 66), StringCipher.decode(new byte[]{}, 96));
        // Closing and notification happen later on the main thread, inside DismissRunnable, not
        // within this callback.
        MainThread.runOnMainThread(new DismissRunnable(this));
    }

    @Override
    public void onAdLoaded() {
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 63), StringCipher.decode(new byte[]{}, 81));
    }

    @Override
    public void onAdRenderFailed() {
        LogUtils.logVerbose(StringCipher.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 200));
        info.notifyShowFailed(
                StringCipher.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 123), "", "");
    }

    @Override
    public void onAdShow() {
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 167));
        // Each show event sends one stats report for this AdInfo.
        AdStatsReporter.reportAdInfo(info);
    }

    @Override
    public void onError(MMAdError error) {
        String errorMessage =
                StringCipher.decode(new byte[]{}, 171) + error.errorCode + StringDecoder.decode(new byte[]{}, 114)
                        + error.externalErrorCode + StringDecoder.decode(new byte[]{}, 200) + error.errorMessage;
        LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 247), errorMessage);
        // The third argument carries errorCode as text; the fourth joins externalErrorCode and
        // errorMessage, and the second is left empty.
        info.notifyShowFailed(
                StringCipher.decode(new byte[]{}, 61),
                "",
                String.valueOf(error.errorCode),
                StringDecoder.decode(new byte[]{}, 122) + error.externalErrorCode
                        + StringDecoder.decode(new byte[]{}, 77) + error
                        .errorMessage);
    }
}
