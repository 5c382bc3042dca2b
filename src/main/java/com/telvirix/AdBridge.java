/*
 * Static entry points that pass ad work to the AdManager and AdController singletons. It also
 * holds helpers to open a URL in WebViewActivity2, report the screen size and send error logs.
 * Most methods delegate in one line and add no checks of their own, and ignoreMessage and
 * ignoreCode do nothing.
 */
package com.telvirix;

import android.content.Intent;
import android.os.Looper;

import com.braratra.WebViewActivity2;

import ads.reward.slot.AdController;
import ads.reward.slot.AdInfo;
import ads.reward.slot.AdManager;
import ads.reward.slot.ParamStore;
import app.event.config.SdkCore;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.util.AdCacheLimits;
import app.util.DelayedTasks;
import app.util.DeviceInfo3;
import app.util.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdBridge {

    /**
     * Loads the slot through DelayedTasks after 100 ms when the key contains a given marker
     * string, and after 0 ms otherwise; a null key makes contains throw.
     */
    public static void runDelayed(String key) {
        int delay = 0;
        if (key.contains(StringDecoder2.decode(new byte[]{}, 143))) {
            delay = 100;
        }

        final String slotId = key;
        DelayedTasks.postDelayed(() -> AdManager.getInstance().load(slotId), delay);
    }

    public static void release() {
        AdManager.getInstance().release();
    }


    public static void start() {
        AdManager.getInstance().start();
    }


    public static void openActivity(String url) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 101), StringDecoder2.decode(new byte[]{}, 116) + url);

        // The intent is built with getContext but started from getAppContext. Starting from a
        // context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(SdkCore.getInstance().getContext(), WebViewActivity2.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, 17), url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkCore.getInstance().getAppContext().startActivity(intent);
    }

    public static void setOption(String key, boolean flag, int version) {
        AdManager.getInstance().setOption(key, flag, version);
    }

    public static int getStatus() {
        return AdManager.getInstance().getStatus();
    }

    public static void init2() {
        AdController.getInstance().init();
    }

    public static boolean isMainThread() {
        // True only when called on the thread that runs the main Looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void updateStatus(int adSourceType, int status) {
        AdController.getInstance().updateStatus(adSourceType, status);
    }

    public static void setValue(String key, int value) {
        AdManager.getInstance().setValue(key, value);
    }


    public static int getValue(int value) {
        return AdManager.getInstance().getValue(value);
    }


    public static void setFlag(String key, boolean flag) {
        // Same as setOption with version 0.
        AdManager.getInstance().setOption(key, flag, 0);
    }

    public static void deliver(String value) {
        AdManager.getInstance().deliver(value);
    }

    public static void close(String value) {
        AdManager.getInstance().close(value);
    }

    public static void ignoreMessage(String value, String value1) {

    }

    public static void enqueue(String value) {
        AdManager.getInstance().enqueue(value);
    }

    public static void ignoreCode(int value) {

    }

    public static void removeItem(String value) {
        AdManager.getInstance().removeItem(value);
    }

    public static void show(String value) {
        AdManager.getInstance().show(value);
    }

    public static HashMap<String, String> getDeviceInfo() {
        // The two values of the screen size pair become strings stored under two keys from the
        // string decoders.
        AdCacheLimits desc = DeviceInfo3.getScreenSize(SdkCore.getInstance().getContext());
        String firstValue = String.valueOf(desc.getFirst());
        String secondValue = String.valueOf(desc.getSecond());
        HashMap<String, String> info = new HashMap<>();
        info.put(StringDecoder2.decode(new byte[]{}, 113), firstValue);
        info.put(StringDecoder2.decode(new byte[]{}, 220), secondValue);
        return info;
    }

    public static void sendLog(int errCode, String msg) {
        // replaceAll treats both decoder strings as regular expressions and removes every match
        // before the text is logged and parsed; a null msg throws here.
        String log = msg.replaceAll(StringDecoder2.decode(new byte[]{}, 21), "").replaceAll(StringDecoder.decode(new byte[]{}, 100), "");
        String glog = StringDecoder.decode(new byte[]{}, 111) + errCode + StringDecoder2.decode(new byte[]{}, 218) + log;

        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 175), glog);

        AdInfo adInfo = null;
        try {
            // If the cleaned text is a JSON object with a given key, a value read under a second
            // key is used as a numeric id to look up the AdInfo. A JSON error is printed and
            // leaves adInfo null, but a non-numeric id throws NumberFormatException out of the
            // method.
            JSONObject jsonObject = new JSONObject(log);
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, 108))) {
                String id = jsonObject.getString(StringDecoder.decode(new byte[]{}, 237));
                adInfo = AdManager.getInstance().getAdInfo(Integer.valueOf(id));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When an ad is found, the report carries its log string instead of the cleaned message.
        String realLog = adInfo != null ? adInfo.toLogString() : log;
        AdController.getInstance().reportError(errCode, realLog, adInfo);
    }

    public static int submitTask(String params) {
        // Returns 1 only when the params parse and AdManager accepts the submission; either
        // failure returns 0.
        ParamStore adRequestParamMap = new ParamStore();
        if (adRequestParamMap.parseParams(params)) {
            return AdManager.getInstance().submit(adRequestParamMap) ? 1 : 0;
        }
        return 0;
    }


}
