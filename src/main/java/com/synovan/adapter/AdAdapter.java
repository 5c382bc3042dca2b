package com.synovan.adapter;

import android.app.Activity;

import com.config.RemoteConfig;

import ads.reward.slot.ActivityBridge;
import ads.reward.slot.AdInfo;
import ads.reward.slot.AdManager;
import ads.reward.slot.BaseAdAdapter;
import ads.reward.slot.ParamStore;
import sdk.core.ads.stats.report.AdStatsReporter;
import app.util.LogUtils;
import sdk.lib.text.codec.strings.SecondaryStringDecoder;
import sdk.lib.text.codec.strings.StringDecoder;
import sdk.mediation.engine.DispatcherHolder;

public class AdAdapter extends BaseAdAdapter {
    public static final String adapterName = SecondaryStringDecoder.decode(new byte[]{}, 79);
    public static final String TAG = StringDecoder.decode(new byte[]{}, 120);
    public static boolean isAcBackOpen;
    public boolean isinitBH = false;

    @Override
    public String getName() {
        return SecondaryStringDecoder.decode(new byte[]{}, 44);
    }

    @Override
    public boolean init(Activity act) {
        super.init(act);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 36));
        return true;
    }

    @Override
    public void clearTimeOutAd(AdInfo adInfo) {
        DispatcherHolder.getInstance().flushAll(adInfo);
    }

    @Override
    public void checkAD(AdInfo adInfo) {
    }

    @Override
    public void onDestroy() {
        DispatcherHolder.getInstance().onActivityDestroyed(AdManager.getInstance().getActivity());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logVerbose(SecondaryStringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 145));
    }


    @Override
    public void loadAD(AdInfo adInfo) {
        DispatcherHolder.getInstance().enqueue(adInfo);
    }

    @Override
    public void openAD(AdInfo adInfo, ActivityBridge callback) {
        DispatcherHolder.getInstance().handleItem(adInfo, callback);
    }

    @Override
    public void closeAD(AdInfo adInfo) {
        DispatcherHolder.getInstance().process(adInfo);
    }

    @Override
    public void loadAdSource(ParamStore param) {
        DispatcherHolder.getInstance().startSession(param.getSource());
        isAcBackOpen = RemoteConfig.fetchConfig(StringDecoder.decode(new byte[]{}, 32)).equals(StringDecoder.decode(new byte[]{}, 52));
        AdStatsReporter.checkDailyReset();
    }

    public void openSplash(AdInfo _ad, String _msg) {
        DispatcherHolder.getInstance().route(_ad, _msg);
    }

    @Override
    public void openSplash(String event, String userId, String price, String nonce) {
        DispatcherHolder.getInstance().reportEvent(event, userId, price, nonce);
    }

}
