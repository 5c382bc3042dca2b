/*
 * Sends the SDK init request for the game's MiAppInfo and applies the reply. The JSON is wrapped
 * in SdkInitResult. On code 200, the raw JSON goes to AsyncInitUtils and MiFloatHelper, and
 * MiCommplatform.access$400 runs if HyUtils reports that it is enabled. Also on 200, a crash
 * notice with status 1 is stored in MiCommplatform.crashNotice, tracked, and opened in
 * ForceInterceptActivity over the current foreground activity. On code 1549, an InitFailToastTask
 * is posted to the main handler. Every exception is logged and swallowed, so whoever runs the task
 * gets no failure signal.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.ReqSdkInit;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatHelper;
import com.xiaomi.gamecenter.sdk.utils.AsyncInitUtils;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import strings.obfuscation.runtime.decode.impl.StringDecoder;
import strings.obfuscation.runtime.decode.impl.StringDecoder2;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 线程操作类  初始化
 * */
public class InitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;// 平台实例
    public final MiAppInfo appInfo;// 游戏All信息
    public final Context context;  // 任务执行上下文

    public InitTask(MiCommplatform platform, MiAppInfo miAppInfo, Context context2) {
        this.platform = platform;
        appInfo = miAppInfo;
        context = context2;
    }

    @Override
    public void run() {
        // 热更新补丁拦截
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 189, new Class[0], void.class).a) {
            return;
        }
        try {
            MiAppEntry miAppEntry = new MiAppEntry(appInfo);
            ReqSdkInit reqSdkInit = new ReqSdkInit(context, miAppEntry);
            // 初始化 初始化请求返回的jsonObj
            JSONObject initObj = reqSdkInit.request();
            // 用初始化请求返回的jsonObj生成一个初始化请求结果对象
            SdkInitResult sdkInitResult = new SdkInitResult(initObj);
            // If request() returns null, this toString() throws, and the catch at the end logs the
            // exception.
            Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 98) + initObj.toString());
            // 如果执行初始化请求成功
            if (sdkInitResult.getCode() == 200) {
                AsyncInitUtils.handleInitResponse(initObj, appInfo);

                // MiFloatHelper receives only one field of the reply; optString gives an empty
                // string when the key is missing.
                MiFloatHelper.getInstance().init(initObj.optString(StringDecoder.decode(new byte[]{}, 231)));
                if (HyUtils.isEnabled(MiCommplatform.sApplication)) {
                    MiCommplatform.access$400(platform);
                }

                // 处理公告栏
                SdkInitResult.CrashNotice crashNotice = sdkInitResult.getCrashNotice();
                // A missing notice, or any status other than 1, leaves MiCommplatform.crashNotice
                // unchanged, so a value stored by an earlier run stays.
                if (crashNotice != null && crashNotice.getStatus() == 1) {
                    Logger.i(StringDecoder.decode(new byte[]{}, 182));
                    // The notice is stored before the activity check, so it is kept even when no
                    // foreground activity is available to show it now.
                    MiCommplatform.crashNotice = crashNotice;
                    {
                        OneTrackNumBean createSukebox = new OneTrackNumBean.Builder()
                                .num(4160)
                                .build();
                        DataCollectFactory.getInstance().trackNum(createSukebox);
                    }
                    Logger.i(StringDecoder2.decode(new byte[]{}, 39) + MiCommplatform.foregroundActivity);
                    WeakReference<Activity> foregroundActivity = MiCommplatform.foregroundActivity;
                    // The weak reference may have been cleared after the activity was collected,
                    // so both the reference and its target are checked.
                    if (foregroundActivity != null && foregroundActivity.get() != null) {
                        MiCommplatform.startNoticeActivity(MiCommplatform.foregroundActivity.get(), ForceInterceptActivity.class, crashNotice);
                    }
                }
                Logger.e(StringDecoder.decode(new byte[]{}, 170));
            } else if (sdkInitResult.getCode() == 1549) {
                // Codes other than 200 and 1549 do nothing beyond the earlier log. If MainHandler
                // is null, the toast is skipped.
                Handler handler = MiCommplatform.MainHandler;
                if (handler != null) {
                    handler.post(new InitFailToastTask(this));
                }
            }
        } catch (Exception e) {
            // Steps that finished before the exception keep their effects; for example, a failure
            // inside the notice handling leaves AsyncInitUtils and MiFloatHelper already updated.
            Logger.e(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 61) + Logger.getStackTraceString(e));
        }
    }
}
