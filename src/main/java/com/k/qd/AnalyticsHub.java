/*
 * Fans out app lifecycle, level, payment, page and custom event calls to a list of
 * AnalyticsProvider instances, and mirrors some of those events into AnalyticsSdk's key-behavior
 * tracking. The provider list is built only inside applicationAttachBaseContext, which reads XML
 * config entries from assets and instantiates each named class by reflection. Until that call
 * runs, every forwarding method loops over an empty list, so it must come before the other hooks.
 * Two pieces of per-instance state gate the rest: initState records whether AnalyticsSdk could be
 * reached, and initialized makes init run its body once.
 */
package com.k.qd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.device.DeviceInfo;

import app.analytics.AnalyticsProvider;
import app.ads.banner.core.base.Singleton;
import app.util.AssetLoader;
import app.util.SpStore;
import app.util.DeviceInfo2;
import app.settings.Settings2;
import app.event.AnalyticsSdk;
import sdk.codec.text.strings.decode.StringDecoder2;
import sdk.codec.text.strings.decode.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Shared through Singleton's registry, so callers reach it via getInstance rather than a
 * constructor.
 */
public class AnalyticsHub extends Singleton {
    /**
     * Dispatch order follows the order in which class names first appear across the config
     * entries.
     */
    private final List<AnalyticsProvider> plugins = new ArrayList<>();
    /**
     * -1 means the SDK was never probed, 0 means the probe threw, and 1 means it is usable.
     */
    private int initState = -1;
    private boolean initialized = false;

    // Each config entry is an XML document whose element names a provider class to load.
    private void loadPlugins(Context context) {
        // Duplicate names are dropped here, so a class listed in three entries is instantiated
        // only once.
        List<String> classNames = new ArrayList<>();
        try {
            // A null or empty list returns before any class loads, leaving plugins unchanged.
            List<String> configFiles = AssetLoader.loadEntries(context, Settings2.shared().getValue(StringDecoder2.decode(new byte[]{}, 121)));
            if (configFiles == null || configFiles.size() == 0) {
                return;
            }
            for (String fileContent : configFiles) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setExpandEntityReferences(false);
                // The string is converted with the platform default charset before parsing. Entity
                // references are left unexpanded in the resulting tree.
                Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(fileContent.getBytes())).getDocumentElement();
                if (root != null) {
                    // Only the first matching element in each document counts; any later ones are
                    // ignored.
                    Element element = (Element) root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 60)).item(0);
                    if (element != null && !classNames.contains(element.getTextContent())) {
                        classNames.add(element.getTextContent());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        Iterator<String> it = classNames.iterator();
        while (it.hasNext()) {
            loadPlugin(it.next(), context);
        }
    }

    /**
     * The class is resolved with this class's loader and kept only if it is an AnalyticsProvider
     * with a usable no-arg constructor. A missing class, a failed constructor or a non-provider
     * type is silently skipped.
     */
    private void loadPlugin(String className, Context context) {
        if (className == null) {
            return;
        }
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            Class<?> superClass = AnalyticsProvider.class;
            Class<?> subClass = classLoader.loadClass(className);
            if (superClass.isAssignableFrom(subClass)) {
                AnalyticsProvider plugin = (AnalyticsProvider) subClass.newInstance();
                this.plugins.add(plugin);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Casts the instance that Singleton keeps for this class.
     */
    public static AnalyticsHub getInstance() {
        return (AnalyticsHub) Singleton.getInstance(AnalyticsHub.class);
    }

    /**
     * The first call probes AnalyticsSdk.getInstance(). If the probe throws, initState stays 0 and
     * later calls neither retry nor forward. If it succeeds, every later call forwards directly.
     * The forwarding call at the end is not wrapped in a try.
     */
    public void trackKeyBehavior(String key, HashMap<String, String> extra) {
        if (this.initState == -1) {
            this.initState = 0;
            try {
                AnalyticsSdk.getInstance();
                this.initState = 1;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        if (this.initState == 1) {
            AnalyticsSdk.getInstance().keyBehaviorEvent(key, extra);
        }
    }

    public void activityOnActivityResult(Activity context, int i, int i2, Intent intent) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.onActivityResult(context, i, i2, intent);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity context) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.onPause(context);
        }
    }

    public void activityOnResume(Activity context) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.onResume(context);
        }
    }

    /**
     * Plugins must load before forwarding, so each provider sees attachBaseContext. Providers
     * receive only the application.
     */
    public void applicationAttachBaseContext(Application application, Context context) {
        loadPlugins(application);
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.applicationOnCreate(application);
        }
    }

    public void bonus(double d, int i) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.bonus(d, i);
        }
    }

    public void bonus(String str, int i, double d, int i2) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.bonus(str, i, d, i2);
        }
    }

    public void buy(String str, int i, double d) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.buy(str, i, d);
        }
    }

    /**
     * Names that start with the decoded prefix get a map of level data and go through the map
     * overload. Any other name goes to providers as a bare event and to trackKeyBehavior with no
     * extras.
     */
    public void event(Context context, String str) {
        if (!TextUtils.isEmpty(str) && str.startsWith(StringDecoder2.decode(new byte[]{}, 65))) {
            HashMap<String, String> hashMap = new HashMap<>();
            int level = DeviceInfo2.getInstance().getLevel();
            // The level is capped at 40, using different keys for capped and uncapped values. A
            // level of 55 stores "40" plus an extra fixed entry, while a level of 12 stores "12"
            // under the other key.
            if (level > 40) {
                String desc = 40 + "";
                hashMap.put(StringDecoder.decode(new byte[]{}, 22), desc);
                hashMap.put(StringDecoder2.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 93));
            } else {
                String desc = level + "";
                hashMap.put(StringDecoder.decode(new byte[]{}, 41), desc);
            }
            // The raw level is always added as well, so a level of 55 also yields "55" under this
            // key.
            String desc = level + "";
            hashMap.put(StringDecoder.decode(new byte[]{}, 125), desc);
            event(context, str, hashMap);
        } else {
            for (AnalyticsProvider analyticsProvider : this.plugins) {
                analyticsProvider.event(context, str);
            }
            trackKeyBehavior(str, null);
        }
    }

    public void event(Context context, String str, String str2) {
        // A null value falls back to the plain-name overload, including its prefix handling.
        if (str2 == null) {
            event(context, str);
            return;
        }
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.event(context, str, str2);
        }
        // The key-behavior extras hold a single entry whose key is the event name itself.
        HashMap<String, String> hashMap = new HashMap<>(1);
        hashMap.put(str, str2);
        trackKeyBehavior(str, hashMap);
    }

    public void event(Context context, String str, HashMap<String, String> hashMap) {
        try {
            // A null map makes this copy throw, which is caught, so nothing is dispatched. Each
            // provider and the tracker get their own copy, so one consumer's changes never reach
            // the next. A throw from any provider stops the remaining providers and the tracker.
            HashMap<String, String> hashMap2 = new HashMap<>(hashMap);
            for (AnalyticsProvider analyticsProvider : this.plugins) {
                analyticsProvider.event(context, str, new HashMap(hashMap2));
            }
            trackKeyBehavior(str, new HashMap(hashMap2));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The same map instance reaches every provider, and nothing is sent to trackKeyBehavior.
     */
    public void eventValue(Context context, String str, HashMap<String, String> hashMap, int i) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.eventValue(context, str, hashMap, i);
        }
    }

    public void failLevel(String str, String str2) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.failLevel(str, str2);
        }
        // The tracked key is a decoded prefix joined to the level name. The second argument goes
        // only to providers.
        trackKeyBehavior(StringDecoder.decode(new byte[]{}, 172) + str, null);
    }

    public void finishLevel(String str, String str2) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.finishLevel(str, str2);
        }
        trackKeyBehavior(StringDecoder2.decode(new byte[]{}, 251) + str, null);
    }

    /**
     * Guarded so that repeated calls do nothing. When the stored int is 0 (the default when
     * absent), 1 is written and a one-time event is sent. The second event is sent on every first
     * call. Both events pass through event(Context, String), so they may take its prefix branch.
     */
    public void init(Context context) {
        if (!this.initialized) {
            this.initialized = true;
            for (AnalyticsProvider analyticsProvider : this.plugins) {
                analyticsProvider.init(context);
            }
            if (SpStore.getInt(StringDecoder2.decode(new byte[]{}, 50), 0) == 0) {
                SpStore.putInt(StringDecoder2.decode(new byte[]{}, 163), 1);
                event(context, StringDecoder2.decode(new byte[]{}, 169));
            }
            event(context, StringDecoder2.decode(new byte[]{}, 148));
        }
    }

    public void limitedEvent(Context context, String key, HashMap<String, String> map) {
        // When the caller passes a map, four device fields are written into that same instance,
        // and the caller sees them afterwards.
        if (map == null) {
            map = new HashMap();
        }
        String wifissid = DeviceInfo.getWifiSsid();
        map.put(StringDecoder2.decode(new byte[]{}, 167), wifissid);
        // Numbers become strings by concatenation; for example, a volume of 7 becomes "7".
        String musicVolume = DeviceInfo.getMusicVolume() + "";
        map.put(StringDecoder.decode(new byte[]{}, 39), musicVolume);
        String chargePlugType = DeviceInfo.getChargePlugType() + "";
        map.put(StringDecoder2.decode(new byte[]{}, 128), chargePlugType);
        String batteryLevel = DeviceInfo.getBatteryLevel() + "";
        map.put(StringDecoder2.decode(new byte[]{}, 223), batteryLevel);
        // Goes to providers only, with no key-behavior mirror.
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.event(context, key, map);
        }
    }

    public void onPageEnd(String str) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.onPageEnd(str);
        }
    }

    public void onPageStart(String str) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.onPageStart(str);
        }
    }

    public void pay(double d, double d2, int i) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.pay(d, d2, i);
        }
    }

    public void pay(double d, String str, int i, double d2, int i2) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.pay(d, str, i, d2, i2);
        }
    }

    public void profileSignIn(String str) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.profileSignIn(str);
        }
    }

    public void profileSignIn(String str, String str2) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.profileSignIn(str, str2);
        }
    }

    public void profileSignOff() {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.profileSignOff();
        }
    }

    public void setAccountId(String str) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.setAccountId(str);
        }
    }

    /**
     * The same list instance is passed to every provider.
     */
    public void setFirstLaunchEvent(Context context, List<String> list) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.setFirstLaunchEvent(context, list);
        }
    }

    public void setOpenGLContext(GL10 gl10) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.setOpenGLContext(gl10);
        }
    }

    public void setPlayerLevel(int i) {
        for (AnalyticsProvider analyticsProvider : this.plugins) {
            analyticsProvider.setPlayerLevel(i);
        }
        // The level number is appended to a decoded prefix, so level 7 is tracked as that prefix
        // followed by "7".
        trackKeyBehavior(StringDecoder.decode(new byte[]{}, 26) + i, null);
    }

    public void startLevel(String str) {
        for (AnalyticsProvider plugin : plugins) {
            plugin.startLevel(str);
        }
        // Mirrors the start under a key built from a decoded prefix and the level name.
        trackKeyBehavior(StringDecoder2.decode(new byte[]{}, 175) + str, null);
    }

    public void trackCommonParameter(Map<String, Object> parameters) {
        // Every provider receives the same parameter map, so changes made by one are visible to
        // the providers after it.
        for (AnalyticsProvider plugin : plugins) {
            plugin.trackCommonParameter(parameters);
        }
    }

    public void trackCustomParameter(String parameter) {
        for (AnalyticsProvider plugin : plugins) {
            plugin.trackCustomParameter(parameter);
        }
    }

    public void use(String itemName, int count, double price) {
        for (AnalyticsProvider plugin : plugins) {
            plugin.use(itemName, count, price);
        }
    }
}
