/*
 * Keeps native ad data and the overlay views built for it in two SparseArrays keyed by ad id,
 * chooses a view class from an ad's source, type and layout, and attaches that view to an
 * activity. dispatchNativeAd reads the ad's data from AdManager, builds a view and calls show 200
 * ms later. show registers the view and installs a close listener that removes both the view entry
 * and the data entry for that id. The close methods find a registered view by id or by slot key
 * and destroy it. Splash ads use the single nativeSplashView field instead, and an ad with id -1
 * clears that field when it closes.
 */
package app.ad.nativead;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import ads.reward.slot.ActivityBridge;
import ads.reward.slot.AdInfo;
import ads.reward.slot.AdManager;
import ad.sdk.core.nativead.FeedAdItem;
import ad.sdk.core.nativead.NativeAdData;
import ui.overlay.view.BaseOverlayView;
import ui.overlay.view.NativeAdCloseListener;
import ui.overlay.view.OverlayContract;
import app.sdk.ad.nativead.view.AdConfig;
import ads.nativead.view.BannerView;
import ads.nativead.view.JsonOverlayView;
import ads.nativead.view.NativeAdCardView;
import ads.nativead.view.NativeAdView;
import ads.nativead.view.NativeAdView2;
import ads.nativead.view.NativeCardView;
import ads.nativead.view.NativeFeedView;
import ads.nativead.view.NativeMsgView;
import ads.nativead.view.SplashAdView;
import app.event.config.SdkCore;
import app.util.DelayedTasks;
import app.util.LogUtils;
import app.security.strings.codec.decode.StringDecoder;
import app.security.strings.codec.decode.StringDecoder2;

public class NativeAdManager {
    public String TAG = StringDecoder2.decode(new byte[]{}, 83);
    /**
     * Data by ad id. putNativeData keeps the first entry stored for an id, and negative ids are
     * never stored.
     */
    private SparseArray<NativeAdData> nativeDataArray = new SparseArray<>();
    /**
     * Views by ad id, filled by show through putBaseNativeView and read by the close and click
     * paths.
     */
    private SparseArray<OverlayContract> nativeViewArray = new SparseArray<>();
    /**
     * Holds at most one splash view; showNatSplash destroys the previous one before it replaces
     * it.
     */
    private AdConfig nativeSplashView; // 展示原生开屏广告

    // 按广告类型和模板布局创建原生视图
    private OverlayContract getMsgViewByOpentype(Context context, AdInfo adInfo, FeedAdItem data) {
        // Stays null when the type matches no branch; dispatchNativeAd then reports an error and
        // drops the ad's data.
        BaseOverlayView msgView = null;
        String type = adInfo.getAdType();
        int layout = adInfo.getLayoutType();
        // Types are checked in order against decoded constants, and the first match decides the
        // view.
        if (type.equals(StringDecoder2.decode(new byte[]{}, 239))) {
            msgView = new NativeMsgView(context, data);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 249))) {
            msgView = new NativeAdCardView(context, data);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 68))) {
            // Layout 5 gives NativeCardView, 6 to 8 give NativeAdView, and any other value such as
            // 4 or 9 gives NativeAdView2.
            if (layout == 5)
                msgView = new NativeCardView(context, data);
            else if (layout > 5 && layout < 9)
                msgView = new NativeAdView(context, data);
            else
                msgView = new NativeAdView2(context, data);
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 224))) {
            // Layouts 16, 17 and 18 give a feed view; any other layout, such as 15, gives a splash
            // view.
            switch (layout) {
                case 16:
                case 17:
                case 18:
                    msgView = new NativeFeedView(context, data);
                    break;
                default:
                    msgView = new SplashAdView(context, data);
            }
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 42))) {
            msgView = new AdConfig(context, data);
        }

        return msgView;
    }

    /**
     * The view is stored under the ad id before it is attached. For a negative id
     * putBaseNativeView stores nothing, so the view cannot be found by id.
     */
    private void show(AdInfo adInfo, ActivityBridge activityBridge, OverlayContract msgView) {
        msgView.setListener(new NativeAdCloseListener() {
            @Override
            public void onClose() {
                // Id -1 marks the splash path: only nativeSplashView is reset and both arrays stay
                // as they are.
                if (adInfo.getId() != -1) {
                    removeBaseNativeView(adInfo.getId());
                    removeNativeData(adInfo.getId());
                } else {
                    nativeSplashView = null;
                }
            }
        });
        putBaseNativeView(adInfo.getId(), msgView);
        // Falls back to AdManager's bridge for this ad when the caller passes none.
        if (activityBridge != null)
            msgView.attach(activityBridge);
        else
            msgView.attach(AdManager.getInstance().getActivityBridge(adInfo));
    }

    /**
     * 关闭插嵌广告，始终返回 false
     */
    public boolean closeEmbeddedAd(AdInfo adInfo) {
        // The AdInfo is looked up again in AdManager by id. The passed one is only handed to
        // markClosed.
        AdInfo localAdInfo = AdManager.getInstance().getAdInfo(adInfo.getId());
        if (localAdInfo != null) {
            localAdInfo.markClosed(adInfo);
            //关闭已经存在的原生视图
            OverlayContract baseView = this.nativeViewArray.get(adInfo.getId());
            // Destroys the view without removing its entry here; the entry is only dropped by
            // removeBaseNativeView, which the close listener calls.
            if (baseView != null) {
                baseView.destroy();
            }
        }
        // Returns false whether or not anything was closed.
        return false;
    }

    /**
     * 关闭广告
     */
    public void closeNativeAD(String slot) {
        try {
            // Scans data entries in index order. TextUtils.equals treats two null keys as equal. A
            // matching entry with no registered view is skipped and the scan continues; the first
            // match that has a view is closed and ends the loop.
            for (int i = 0; i < this.nativeDataArray.size(); i++) {
                NativeAdData bean = this.nativeDataArray.valueAt(i);
                AdInfo adInfo = bean.getAdContext();
                LogUtils.logDebug(StringDecoder2.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 189) + adInfo.getSlotKey());
                if (TextUtils.equals(adInfo.getSlotKey(), slot)) {
                    OverlayContract baseView = this.nativeViewArray.get(adInfo.getId());
                    if (baseView != null) {
                        LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 60), StringDecoder2.decode(new byte[]{}, 105) + adInfo.getId());
                        closeNativeAdById(adInfo.getId());
                        break;
                    }
                }
            }
        } catch (Exception e1) {
            // Any exception during the scan is logged and not rethrown.
            LogUtils.logDebugThrowable(StringDecoder.decode(new byte[]{}, 195), StringDecoder2.decode(new byte[]{}, 239), e1);
        }
    }

    public void closeNativeAdById(int id) {
        // Goes through getBaseNativeViewById, so a negative id does nothing.
        OverlayContract baseNative = getBaseNativeViewById(id);
        if (baseNative != null) {
            baseNative.destroy();
        }
    }

    /**
     * 渲染原生广告
     */
    public boolean dispatchNativeAd(final AdInfo adInfo, ActivityBridge activityBridge) {
        LogUtils.logInfo(TAG, StringDecoder2.decode(new byte[]{}, 244) + adInfo.getId());
        String platform = adInfo.getAdSource();
        // The data comes from AdManager, not from nativeDataArray.
        NativeAdData nativeData = AdManager.getInstance().getNativeAdData(adInfo);
        final Application context = SdkCore.getInstance().getApplication();
        final FeedAdItem feedAd = (FeedAdItem) nativeData;
        String msg = adInfo.getAdName();
        // Missing data returns false without reportError and without touching the arrays.
        if (nativeData == null) {
            LogUtils.logInfo(TAG, StringDecoder2.decode(new byte[]{}, 29));
            return false;
        }
        OverlayContract mBaseAdView = null;
        // The first source gets a BannerView unless its type matches one decoded value, in which
        // case the type-based choice applies. The second source always gets an AdConfig and the
        // third uses the type-based choice. Any other source is reported, its data removed, and
        // false returned.
        if (platform.equals(StringDecoder.decode(new byte[]{}, 118))) {
            if (!adInfo.getAdType().equals(StringDecoder2.decode(new byte[]{}, 168))) {
                mBaseAdView = new BannerView(context, feedAd);
                // Copies one extra to another key and sets a fixed extra before the view is shown.
                adInfo.putExtra(StringDecoder.decode(new byte[]{}, 104), adInfo.getExtra(StringDecoder.decode(new byte[]{}, 182)));
                adInfo.putExtra(StringDecoder.decode(new byte[]{}, 169), StringDecoder2.decode(new byte[]{}, 132));
            } else {
                mBaseAdView = getMsgViewByOpentype(context, adInfo, feedAd);
            }
        } else if (platform.equals(StringDecoder.decode(new byte[]{}, 191))) {
            mBaseAdView = new AdConfig(context, feedAd);
        } else if (platform.equals(StringDecoder.decode(new byte[]{}, 9))) {
            mBaseAdView = getMsgViewByOpentype(context, adInfo, feedAd);
        } else {
            adInfo.reportError(StringDecoder2.decode(new byte[]{}, 30), StringDecoder2.decode(new byte[]{}, 26) + msg);
            LogUtils.logInfo(TAG, StringDecoder2.decode(new byte[]{}, 44) + msg);
            removeNativeData(adInfo.getId());
            return false;
        }
        // A null view here can only come from getMsgViewByOpentype.
        if (mBaseAdView == null) {
            adInfo.reportError(StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 88));
            LogUtils.logInfo(TAG, StringDecoder2.decode(new byte[]{}, 29));
            removeNativeData(adInfo.getId());
            return false;
        } else {
            OverlayContract finalView = mBaseAdView;
            // show runs 200 ms later, so true is returned before the view is attached, and any
            // failure inside show is not reflected in the result.
            DelayedTasks.postDelayed(new Runnable() {
                @Override
                public void run() {
                    show(adInfo, activityBridge, finalView);
                }
            }, 200);
        }
        return true;
    }


    public void eventCallBack(int adId, int eventType, Object adObj) {
        // Only event type 1 is handled, forwarded as onClick to the registered view. Other types
        // and unknown ids are ignored.
        switch (eventType) {
            case 1:
                OverlayContract overlay = nativeViewArray.get(adId);
                if (overlay != null) {
                    overlay.onClick();
                }
                break;
        }
    }

    public OverlayContract getBaseNativeViewById(int id) {
        // Negative ids return null without reading the array.
        if (id >= 0) {
            return nativeViewArray.get(id);
        }
        return null;
    }

    public Object getNativeDataById(int slotId) {
        if (slotId >= 0)
            return this.nativeDataArray.get(slotId);
        else
            return null;
    }

    public boolean openEmbeddedAd(NativeAdData nativeAdData, ActivityBridge activityBridge) {
        try {
            // Uses the data's own AdInfo and attaches at once, without the delay that
            // dispatchNativeAd uses.
            show(nativeAdData.getAdContext(), activityBridge, new JsonOverlayView(SdkCore.getInstance().getApplication(), (FeedAdItem) nativeAdData));
            return true;
        } catch (Throwable t) {
            // Any Throwable, including a ClassCastException when the data is not a FeedAdItem, is
            // printed and false returned.
            t.printStackTrace();
        }
        return false;
    }


    public void putBaseNativeView(int slotId, OverlayContract baseView) {
        if (slotId >= 0)
            nativeViewArray.put(slotId, baseView);
    }


    public void putNativeData(int adId, Object adData) {
        // First write wins: a later put for the same id is ignored until removeNativeData clears
        // it. Data that is not a NativeAdData throws ClassCastException.
        if (adId >= 0 && this.nativeDataArray.get(adId) == null) {
            this.nativeDataArray.put(adId, (NativeAdData) adData);
        }
    }


    public void removeBaseNativeView(int slotId) {
        if (slotId >= 0)
            nativeViewArray.remove(slotId);
    }


    public void removeNativeData(int adId) {
        LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, 17));
        // Removes only an existing entry; a missing or negative id is just logged.
        if (this.nativeDataArray.get(adId) != null) {
            LogUtils.logDebug(TAG, StringDecoder2.decode(new byte[]{}, 156) + adId + StringDecoder2.decode(new byte[]{}, 14) + this.nativeDataArray.size());
            this.nativeDataArray.remove(adId);
            LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, 34) + this.nativeDataArray.size());
        } else {
            LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, 244) + adId);
        }
    }

    public void showNatSplash(NativeAdData nativeAdData) {
        // Destroys the current splash view first, so only one is ever shown.
        if (this.nativeSplashView != null) {
            nativeSplashView.destroy();
        }
        AdInfo adInfo = nativeAdData.getAdContext();
        // A splash ad always uses AdConfig and gets its bridge from AdManager.
        this.nativeSplashView = new AdConfig(SdkCore.getInstance().getApplication(), (FeedAdItem) nativeAdData);
        show(adInfo, AdManager.getInstance().getActivityBridge(adInfo), this.nativeSplashView);
    }
}
