/*
 * Resolves a device identifier into the static AppInfo.appKey. It tries IdentifierManager first
 * when that reports support, and falls back to OaidUtil when the key is still empty. On a run that
 * passes the patch check, appKey always ends non-null: an empty result or any Throwable sets it to
 * "".
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.jar.oaid.OaidUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import strings.obfuscation.runtime.decode.impl.StringDecoder;
import strings.obfuscation.runtime.decode.impl.StringDecoder2;

/**
 * 线程操作类
 * */
public class OaidLoadTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;

    public OaidLoadTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // 热更新补丁拦截
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], void.class).a) {
            return;
        }
        try {
            // When support is reported as false, appKey keeps its earlier value, so a non-empty
            // key from a previous run is kept and the fallback is skipped.
            if (IdentifierManager.isSupported()) {
                AppInfo.appKey = IdentifierManager.getOaid(context);
            }

            Logger.e(StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 226) + AppInfo.appKey);

            if (TextUtils.isEmpty(AppInfo.appKey)) {
                AppInfo.appKey = OaidUtil.getInstance().getOaid(context);
                Logger.e(StringDecoder2.decode(new byte[]{}, 77), StringDecoder2.decode(new byte[]{}, 245) + AppInfo.appKey);
            }

            if (TextUtils.isEmpty(AppInfo.appKey)) {
                AppInfo.appKey = "";
            }
        } catch (Throwable throwable) {
            AppInfo.appKey = "";
        }
    }
}
