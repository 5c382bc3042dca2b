/*
 * Queries reward info for an app id and this package's version code and name, parses the JSON
 * reply, and reports the outcome to a RewardListener. Code 200 calls onSuccess with the reward
 * package, name and download flag. Any other code calls onError with that code, and an exception
 * after the query calls onError(-1). Each of these outcomes tracks its own event, 2051, 2052 or
 * 2053, with the download flag, the code or the exception message as its step. The listener is
 * called on whatever thread runs this task.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.pm.PackageInfo;

import com.xiaomi.gamecenter.sdk.protocol.MessageFactory;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import strings.obfuscation.runtime.decode.impl.StringDecoder;
import strings.obfuscation.runtime.decode.impl.StringDecoder2;

import org.json.JSONObject;

/**
 * 线程操作类
 * */
public class RewardQueryTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;
    public final String appId;
    public final PackageInfo packageInfo;
    public final RewardListener listener;

    public RewardQueryTask(MiCommplatform platform, String str, PackageInfo packageInfo2, RewardListener listener2) {
        this.platform = platform;
        appId = str;
        packageInfo = packageInfo2;
        listener = listener2;
    }

    @Override // java.lang.Runnable
    public void run() {
        // 热更新补丁拦截
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], void.class).a) {
            return;
        }
        // The query sits outside the try, so an exception here, including one from a null
        // packageInfo, leaves run() with no listener callback and no tracking.
        String b = MessageFactory.queryRewardInfo(MiCommplatform.sApplication, MiCommplatform.appInfo.getAppId(), appId, packageInfo.versionCode, packageInfo.versionName);
        try {
            // A reply that is not a JSON object, such as an empty string, throws here and ends in
            // onError(-1).
            JSONObject optJSONObject = new JSONObject(b);
            // optInt gives 0 when the key is missing, so such a reply takes the error path as
            // onError(0).
            int RequestCode = optJSONObject.optInt(StringDecoder.decode(new byte[]{}, 19));
            String rewardPkg = optJSONObject.optString(StringDecoder.decode(new byte[]{}, 193));
            String rewardName = optJSONObject.optString(StringDecoder.decode(new byte[]{}, 243));
            // A missing or non-boolean value counts as false.
            boolean isDownload = optJSONObject.optBoolean(StringDecoder2.decode(new byte[]{}, 182), false);
            if (200 == RequestCode) {
                OneTrackNumBean requestSuccess = new OneTrackNumBean.Builder()
                        .num(2051)
                        .step(String.valueOf(isDownload))
                        .build();
                DataCollectFactory.getInstance().trackNum(requestSuccess);
                listener.onSuccess(rewardPkg, rewardName, isDownload);
                // Returning here keeps the failure tracking below from running after a success.
                return;
            }
            OneTrackNumBean requestFailed = new OneTrackNumBean.Builder()
                    .num(2052)
                    .step(String.valueOf(RequestCode))
                    .build();
            DataCollectFactory.getInstance().trackNum(requestFailed);
            listener.onError(RequestCode);
        } catch (Exception e) {
            OneTrackNumBean requestFailed = new OneTrackNumBean.Builder()
                    .num(2053)
                    .step(e.getMessage())
                    .build();
            DataCollectFactory.getInstance().trackNum(requestFailed);
            e.printStackTrace();
            listener.onError(-1);
        }
    }
}
