/*
 * Keeps interstitial ads in a sparse array keyed by integer ad id, and lets a caller remove and
 * destroy one ad by its id.
 */
package ad.banner;

import android.util.SparseArray;

import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import ads.reward.slot.AdInfo;

public class InterstitialAdCache {
    public SparseArray<MMInterstitialAd> ads = new SparseArray<>();

    public boolean isAllowed(String... values) {
        return true;
    }

    /**
     * Takes the entry out of the array before destroying it; any exception, including the
     * null-pointer one when no ad is stored under the id, is swallowed.
     */
    public void destroyAd(AdInfo ad) {
        try {
            int id = ad.getAdId();
            MMInterstitialAd crtAd = ads.get(id);
            ads.remove(id);
            crtAd.onDestroy();
        } catch (Exception ignore) {
        }
    }
}
