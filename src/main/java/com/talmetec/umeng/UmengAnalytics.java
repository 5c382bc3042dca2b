/*
 * Adapts the analytics provider interface to Umeng. Game calls such as levels, purchases, bonuses
 * and item use go to UMGameAgent, while events, pages, profiles and lifecycle go to MobclickAgent.
 * applicationOnCreate pre-initializes Umeng with a key from manifest metadata and the channel.
 * Once init has run, onResume, onPause and onDestroy forward their calls; before that they return
 * early. Every event funnels through the map overload, which adds common parameters, and both pay
 * overloads remap their source code through convertPayType.
 */
package com.talmetec.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.channel.ChannelProvider;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import app.analytics.AnalyticsProvider;
import app.analytics2.AnalyticsHelper;
import app.sdk.common.base.util.MetaDataUtil;
import app.util.LogUtils;

import app.internal.support.text.codec.StringDecoder;
import app.internal.support.text.codec.StringDecoder2;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class UmengAnalytics extends AnalyticsProvider {

    private static final String TAG = null;
    /**
     * Guards the lifecycle hooks; init sets it to true and nothing here resets it.
     */
    private boolean inited = false;

    /**
     * Returns a two-slot array with the device id at index 0 and the MAC at index 1. A null
     * context leaves both null. If the MAC lookup throws, the id already read is kept and the MAC
     * slot stays null.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    @Override
    public void applicationOnCreate(Application app) {
        UMConfigure.preInit(app, MetaDataUtil.getMetaDataString(app, StringDecoder.decode(new byte[]{}, 124)), ChannelProvider.jlYNWaZLoxivuy());
    }

    @Override
    public void bonus(double i, int i1) {
        UMGameAgent.bonus(i, i1);
    }

    @Override
    public void buy(String s, int i, double v) {
        UMGameAgent.buy(s, i, v);
    }

    @Override
    public void event(Context context, String event) {
        // Delegates to the map overload with no extra entries, so the event still gets the common
        // parameters and logging.
        event(context, event, (HashMap<String, String>) null);
    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String,String> map, int value) {
        MobclickAgent.onEventValue(context, eventId, map, value);
    }

    @Override
    public void failLevel(String s, String s2) {
        // The second argument is ignored; only the level name is reported.
        UMGameAgent.failLevel(s);
    }

    @Override
    public void finishLevel(String s, String s2) {
        // As with failLevel, s2 is not passed on.
        UMGameAgent.finishLevel(s);
    }

    @Override
    public boolean init(Context context) {
        if (!inited) {
            // The helper setup runs only on the first call; later calls just return true, and
            // every call reports success.
            AnalyticsHelper.init(context);
        }
        inited = true;
        return true;
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void onPageEnd(String s) {
        MobclickAgent.onPageEnd(s);
    }

    @Override
    public void onPageStart(String s) {
        MobclickAgent.onPageStart(s);
    }

    @Override
    public void onPause(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onResume(activity);
    }

    @Override
    public void pay(double i, double i1, int i2) {
        int payType = convertPayType(i2);
        UMGameAgent.pay(i, i1, payType);
    }

    @Override
    public void profileSignIn(String s) {
        MobclickAgent.onProfileSignIn(s);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> list) {
        MobclickAgent.setFirstLaunchEvent(context, list);
    }

    @Override
    public void setPlayerLevel(int i) {
        UMGameAgent.setPlayerLevel(i);
    }

    @Override
    public void startLevel(String s) {
        UMGameAgent.startLevel(s);
    }

    @Override
    public void use(String s, int i, double v) {
        UMGameAgent.use(s, i, v);
    }

    @Override
    public void applicationAttachBaseContext(Application app) {
    }

    @Override
    public void bonus(String coinType, int coin, double triggerCount, int source) {
        UMGameAgent.bonus(coinType, coin, triggerCount, source);
    }

    @Override
    public void event(Context context, String key, String value) {
        // The key serves both as the event id and as the map's only key: event(ctx, "a", "b")
        // sends event "a" with {a=b}.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        event(context, key, map);
    }

    @Override
    public void onActivityResult(Activity activity, int i, int i1, Intent intent) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void pay(double cash, String coinType, int coin, double virtualCoin, int source) {
        int payType = convertPayType(source);
        UMGameAgent.pay(cash, coinType, coin, virtualCoin, payType);
    }

    @Override
    public void profileSignIn(String s, String s2) {
        MobclickAgent.onProfileSignIn(s, s2);
    }

    @Override
    public void setDebugMode(boolean b) {

    }

    @Override
    public void setOpenGLContext(GL10 gl10) {

    }

    @Override
    public void event(Context context, String key, HashMap<String, String> value) {
        // The map built here, not the caller's map, is what gets logged and sent.
        HashMap commonParams = AnalyticsHelper.buildCommonParams(value);
        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 119), StringDecoder2.decode(new byte[]{}, 238) + key + StringDecoder2.decode(new byte[]{}, 120) + commonParams);
        // For this event, the value is sent as an int instead of a string
        if (TextUtils.equals(key, StringDecoder2.decode(new byte[]{}, 32))
                && commonParams.containsKey(StringDecoder2.decode(new byte[]{}, 79))) {
            try {
                String rawValue = (String) commonParams.get(StringDecoder.decode(new byte[]{}, 145));
                // The remove runs before parseInt is evaluated for the put. If parsing throws on a
                // null or non-numeric value, the removed entry is not restored and the event goes
                // on without the number.
                commonParams.remove(StringDecoder.decode(new byte[]{}, 246));
                commonParams.put(StringDecoder2.decode(new byte[]{}, 1), Integer.parseInt(rawValue));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // An empty parameter map is sent as null rather than as an empty map.
        if (commonParams.size() == 0) {
            MobclickAgent.onEventObject(context, key, null);
        } else {
            MobclickAgent.onEventObject(context, key, commonParams);
        }
    }

    // Maps the source code into the pay type range passed to UMGameAgent; falls back to 1.
    private static int convertPayType(int source) {
        // Sources 1 to 29 shift up by 20, so 5 becomes 25; sources 100 to 149 shift down by 50, so
        // 120 becomes 70. Anything else, such as 0 or 150, stays at the default of 1.
        int umSource = 1;
        if (source >= 1 && source <= 29) {
            umSource = source + 20;
        } else if (source >= 100 && source < 150) {
            umSource = source + 50 - 100;
        }
        if (umSource <= 0 || umSource >= 100) {
            umSource = 1;
        }
        return umSource;
    }


}
