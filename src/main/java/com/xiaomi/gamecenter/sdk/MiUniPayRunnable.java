/*
 * Runs one payment request from start to end. On most ROMs it first launches a component in the
 * SDK package and waits briefly. It then checks the purchase data and the service connection,
 * calls the remote miUniPay and hands a result code to payListener. Invalid data, a disconnected
 * service, a -18008 result and any exception all reach the listener as -18003, after payment state
 * is cleared. The finally block resets setTouch(false) however the payment try block ends.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

import encrypted.strings.runtime.codec.ByteStringDecoder.StringDecoder;
import encrypted.strings.runtime.codec.ByteStringDecoder.StringDecoder2;

/**
 * 统一SDK支付处理逻辑
 */
public class MiUniPayRunnable implements Runnable {
    public final Activity activity;
    public final MiBuyInfo buyInfo;
    public final OnPayProcessListener payListener;

    public MiUniPayRunnable(Activity activity, MiBuyInfo buyInfo,
                            OnPayProcessListener payListener) {
        this.activity = activity;
        this.buyInfo = buyInfo;
        this.payListener = payListener;
    }

    @Override
    public void run() {
        OSUtils.ROM rom = OSUtils.getRom();
        boolean openGcBoard = true;
        // The ROM name is compared without regard to case against two decoded names. Either match
        // skips the launch step, and payment goes straight on.
        if(StringDecoder2.decode(new byte[]{}, 170).equalsIgnoreCase(rom.name())
                || StringDecoder.decode(new byte[]{}, 227).equalsIgnoreCase(rom.name())) {
            openGcBoard = false;
        }
        if(openGcBoard) {
            Intent intent = new Intent();
            // The target component lives in the package held by AppInfo.sdkPackageName. Its class
            // name and the intent action are decoded strings.
            ComponentName componentName = new ComponentName(AppInfo.sdkPackageName,
                    StringDecoder2.decode(new byte[]{}, 160));
            try {
                intent.setComponent(componentName);
                intent.setAction(StringDecoder.decode(new byte[]{}, 26));

                activity.startActivity(intent);
                // Blocks this thread for 500 ms after the launch and before the payment call. A
                // failed launch is only printed, and payment still goes ahead.
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MiCommplatform miCommplatform = MiCommplatform.getInstance();
        try {
            // Invalid buy info never reaches the service. Touch is reset, payment state is cleared
            // and the listener gets -18003.
            if (!buyInfo.isValid()) {
                miCommplatform.setTouch(false);
                SDKPaymentUtil.clear();
                payListener.finishPayProcess(-18003);
                return;
            }

            // Any service state other than 0 counts as not connected and ends the same way as
            // invalid buy info.
            if (SDKConnection.getServiceState() != 0) {
                miCommplatform.setTouch(false);
                SDKPaymentUtil.clear();
                payListener.finishPayProcess(-18003);
                return;
            }
            int errorCode = SDKConnection.getService().miUniPay(buyInfo,
                    miCommplatform.getVersion(), null);
            miCommplatform.setTouch(false);
            // The listener never sees -18008. For example, a service result of -18008 shows a
            // toast, clears state and is reported as -18003.
            if (errorCode == -18008) {
                miCommplatform.sendToastMsg();
                SDKPaymentUtil.clear();
                payListener.finishPayProcess(-18003);
                return;
            }

            // When checkUserChanged returns true, run returns here without calling payListener or
            // clearing payment state.
            if (miCommplatform.checkUserChanged(activity, errorCode)) {
                return;
            }

            // A result of 0 records two tracking events and refreshes the account. Any other code
            // clears payment state and goes to the listener unchanged.
            if (errorCode == 0) {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(StringDecoder2.decode(new byte[]{}, 182)).build());
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3091).eventType(StringDecoder.decode(new byte[]{}, 199)).build());
                SDKAccountUtil.refreshAccount(activity);
            } else {
                SDKPaymentUtil.clear();

            }
            payListener.finishPayProcess(errorCode);
            miCommplatform.sendLogToSDKSerivce(StringDecoder2.decode(new byte[]{}, 216) + errorCode);
        } catch (Exception e) {
            // The fallback report sits in its own try block, so a second failure is only printed
            // and never leaves run.
            miCommplatform.sendLogToSDKSerivce(StringDecoder.decode(new byte[]{}, 102) + e.toString());
            e.printStackTrace();
            try {
                miCommplatform.setTouch(false);
                SDKPaymentUtil.clear();
                payListener
                        .finishPayProcess(-18003);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            miCommplatform.setTouch(false);
        }
    }
}
