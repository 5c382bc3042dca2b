/*
 * Answers the anti-addiction verify checker by running VerifyID.verify and blocking the calling
 * thread until its callback arrives. The callback writes its verdict into a one-element array and
 * counts down a latch, which check awaits before returning the array's value. The result is true
 * only when the callback's status equals a fixed constant.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import guard.text.runtime.codec.decoder.StringDecoder;
import guard.text.runtime.codec.decoder.StringDecoder2;

import java.util.concurrent.CountDownLatch;

public class VerifyIdCheck implements AppAntiStateChangeListener.VerifyChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public VerifyIdCheck(MiCommplatform commplatform) {
        this.commplatform = commplatform;
    }

    @Override
    public boolean check() {
        PatchProxyResult patchResult = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 194, new Class[0], Boolean.TYPE);
        if (patchResult.a) {
            return ((Boolean) patchResult.b).booleanValue();
        }
        // A one-element array lets the anonymous callback write a result the method can read,
        // since captured locals must be effectively final; the latch's countDown and await make
        // that write visible to this thread.
        final boolean[] verified = {false};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        VerifyID.verify(MiCommplatform.getApplicationContext(), StringDecoder.decode(new byte[0], 115), 404, new VerifyID.CallBack() {

            @Override
            public final void onCallBack(VerifyID.Result verifyResult) {
                boolean[] flag = verified;
                CountDownLatch latch = countDownLatch;
                // If the callback's own patch guard reports the call handled, the flag stays false
                // but the latch is still released.
                if (!PatchProxy.a(new Object[]{verifyResult}, null, changeQuickRedirect, true, 193, new Class[]{VerifyID.Result.class}, Void.TYPE).a && verifyResult.getStatus().equals(StringDecoder2.decode(new byte[0], 25))) {
                    flag[0] = true;
                }
                // Counting down on every path lets check resume once the callback has run,
                // whatever its status.
                latch.countDown();
            }
        });
        // Wait until the verification callback releases the latch.
        try {
            countDownLatch.await();
        } catch (InterruptedException unused) {
        }
        // After an interrupt this returns the flag as it stands, false unless the callback already
        // set it.
        return verified[0];
    }
}
