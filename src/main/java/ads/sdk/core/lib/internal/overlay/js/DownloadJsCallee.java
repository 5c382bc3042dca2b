/*
 * Extends the landing-page JavaScript callee so that a download started from the web page also
 * records the ad with PopupManager, after the base class has handled the download.
 */
package ads.sdk.core.lib.internal.overlay.js;

import android.content.Context;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ad.popup.info.PopupManager;

public class DownloadJsCallee extends LPJsCallee {

    public BaseAdInfo adInfo;

    public DownloadJsCallee(Context context, WebView webView, BaseAdInfo adInfo) {
        super(context, webView);
        this.adInfo = adInfo;
    }

    @Override
    public void downloadStart(String token) {
        super.downloadStart(token);
        // The timestamp goes on a JSON copy, so the shared adInfo held by this callee is left
        // unchanged.
        BaseAdInfo downloadingInfo = cloneAdInfo(adInfo);
        if (downloadingInfo != null) {
            downloadingInfo.setDownloadStartTime(System.currentTimeMillis());
        }
        // If adInfo is null, cloneAdInfo returns null and that null is passed on to
        // registerPackage.
        PopupManager.getInstance().registerPackage(downloadingInfo);
    }

    public final BaseAdInfo cloneAdInfo(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.cloneByJson();
    }
}
