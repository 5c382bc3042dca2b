/*
 * Asks the server for a fault notice for the given app and either shows it or falls back to
 * ordinary notices. run wraps the MiAppInfo in a MiAppEntry and sends
 * MessageRequest_GetFaultNotice, which hands its FaultInfo back directly. On status 0 it opens
 * ViewFaultNoticeActivity from the anti-addiction SDK's current activity, passing the fault info
 * and app entry as extras. Otherwise NoticeManager requests regular notices and reports to a
 * FaultNoticeRequestListener; any exception is logged and swallowed.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Intent;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;
import com.xiaomi.gamecenter.sdk.protocol.login.MessageRequest_GetFaultNotice;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;

import guard.text.runtime.codec.decoder.StringDecoder;
import guard.text.runtime.codec.decoder.StringDecoder2;

public class FaultNoticeTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final MiAppInfo info;

    public FaultNoticeTask(MiCommplatform commplatform, MiAppInfo info) {
        this.commplatform = commplatform;
        this.info = info;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 211, new Class[0], Void.TYPE).a) {
            return;
        }
        try {
            MiAppEntry miAppEntry = new MiAppEntry(this.info);
            // request() returns its result directly, so run waits here until the request
            // completes.
            FaultInfo faultInfo = new MessageRequest_GetFaultNotice(MiCommplatform.getApplicationContext(), miAppEntry).request();
            Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[0], 119) + faultInfo);
            // Without a fault notice, fall back to the regular notice request.
            if (faultInfo == null || faultInfo.getStatus() != 0) {
                NoticeManager.getInstance().requestNotice(MiCommplatform.sApplication, new FaultNoticeRequestListener(this));
                return;
            }
            // The current activity is both the intent's context and the one that starts it; the
            // two extras carry the FaultInfo and MiAppEntry to the notice screen.
            Intent intent = new Intent(MiAntiSDK.getCurrentActivity(), ViewFaultNoticeActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[0], 30), faultInfo);
            intent.putExtra(StringDecoder.decode(new byte[0], 61), miAppEntry);
            MiAntiSDK.getCurrentActivity().startActivity(intent);
        } catch (Exception e) {
            // Each exception from the request or the launch is logged by message only, so run
            // never throws to its caller.
            Logger.e(MiCommplatform.TAG, e.getMessage());
        }
    }
}
