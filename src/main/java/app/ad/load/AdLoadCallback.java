/*
 * Callback contract through which a loader returns parsed ads or an error.
 */
package app.ad.load;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ads.error.AdErrorInfo;

import java.util.List;

public interface AdLoadCallback {
    void onAdsLoaded(List<BaseAdInfo> ad);
    void onAdError(AdErrorInfo error);
}
