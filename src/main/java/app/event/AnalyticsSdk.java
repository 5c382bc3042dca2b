/*
 * Loads plugin classes named in XML asset entries and forwards app lifecycle, event and payment
 * calls to them. applicationOnCreate reads the config into two static name lists and then
 * instantiates the startup list. init later instantiates the boot list, so it must run after
 * applicationOnCreate. Each loaded RewardVideoLoader whose init returns true joins the listener
 * list, which the forwarding methods walk in load order. Events also go to AdEvent2 and
 * StatsFacade, which back the query and flag methods.
 */
package app.event;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talmetec.AnalyticsFacade;

import app.lib.crypto.text.decode.StringDecoder;
import app.lib.crypto.text.decode.StringDecoder2;
import app.ads.banner.core.base.Singleton;
import app.util.AssetLoader;
import app.util.LogUtils;
import app.util.SpStore;
import app.settings.Settings2;
import app.sdk.event.RewardVideoLoader;
import app.sdk.core.main.config.AppConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AnalyticsSdk extends Singleton {

    /**
     * Static, so every instance shares these lists. readConfig clears and refills both, keeping
     * each name once. Boot names load in init and startup names load in applicationOnCreate.
     */
    private final static List<String> bootClasses = new ArrayList<>();
    private final static List<String> startupClasses = new ArrayList<>();

    /**
     * Fallback for getActiveFlag, returned only when reading the configured or stored value
     * throws.
     */
    private int activeFlag = 0;
    /**
     * Filled only by loadClass, in load order, and walked by every forwarding method.
     */
    private final List<RewardVideoLoader> listeners = new ArrayList<RewardVideoLoader>();

    /**
     * Lets init do its work only on the first call.
     */
    private boolean initialized = false;
    private Application application = null;

    private void loadBootClasses() {
        for (String className : bootClasses) {
            loadClass(className);
        }
    }

    /**
     * Returns true when the class is a RewardVideoLoader or ApplicationCheck and was instantiated,
     * even if the loader's init returns false. Returns false for null, for any other type, or when
     * anything throws, such as a missing class or no public no-argument constructor. Uses the
     * current application field, so it passes null to init and isEnabled if no application has
     * been set.
     */
    private boolean loadClass(String className) {
        if (className == null) {
            return false;
        }
        LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 31), className);
        boolean result = false;
        try {
            if (RewardVideoLoader.class.isAssignableFrom(Class.forName(className))) {
                Class<?> loaderClass = Class.forName(className);
                RewardVideoLoader loader = (RewardVideoLoader) loaderClass.newInstance();
                // Only loaders whose init returns true receive later lifecycle, event and pay
                // calls.
                if (loader.init(application)) {
                    listeners.add(loader);
                }
                result = true;
            } else if (ApplicationCheck.class.isAssignableFrom(Class.forName(className))) {
                Class<?> checkClass = Class.forName(className);
                ApplicationCheck check = (ApplicationCheck) checkClass.newInstance();
                // The call is made for its effect, and its result is not kept.
                check.isEnabled(application);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void readConfig() {

        // Clearing before any early return means a missing application, setting or asset leaves
        // both lists empty rather than holding names from an earlier read.
        bootClasses.clear();
        startupClasses.clear();

        if (application == null) {
            return;
        }

        String assetPath = null;
        try {
            assetPath = Settings2.shared().getValue(StringDecoder.decode(new byte[]{}, 80));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        String tag = StringDecoder2.decode(new byte[]{}, 24);

        List<String> list = null;
        try {
            LogUtils.logInfo(tag, StringDecoder2.decode(new byte[]{}, 101) + assetPath);
            list = AssetLoader.loadEntries(application, assetPath);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        String logTag = StringDecoder2.decode(new byte[]{}, 88);
        try {
            LogUtils.logDebug(logTag, StringDecoder2.decode(new byte[]{}, 221) + list.size());
            // One try wraps the whole loop, so a malformed entry stops parsing of all later
            // entries, while names taken from earlier entries stay.
            for (int index = 0; index < list.size(); index++) {
                String content = list.get(index);

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    // keep external entities out of the parsed config
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException ignored) {
                    // the platform parser does not support these features
                }
                // getBytes uses the platform default charset.
                Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(content.getBytes()));
                Element root = document.getDocumentElement();
                if (root == null) continue;
                // Only the first matching element is read, and an entry without one adds nothing
                // to this list.
                Node nameNode = root.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 149)).item(0);
                if (nameNode != null) {
                    // Two entries naming the same class add it once, so it loads once.
                    if (!bootClasses.contains(nameNode.getTextContent())) {
                        bootClasses.add(nameNode.getTextContent());
                    }
                }
                Node typeNode = root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 111)).item(0);
                if (typeNode != null) {
                    if (!startupClasses.contains(typeNode.getTextContent())) {
                        startupClasses.add(typeNode.getTextContent());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static AnalyticsSdk getInstance() {
        return (AnalyticsSdk) Singleton.getInstance(AnalyticsSdk.class);
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (RewardVideoLoader listener : listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Listeners get onCreate before AdEvent2 stops its work.
     */
    public void activityOnCreate(Activity activity) {
        for (RewardVideoLoader listener : listeners) {
            listener.onCreate(activity);
        }
        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 166), StringDecoder2.decode(new byte[]{}, 26));
        AdEvent2.instance().stopAll();
    }

    /**
     * Listeners see onDestroy before the activity is reported to AdEvent2.
     */
    public void activityOnDestroy(Activity activity) {
        for (RewardVideoLoader listener : listeners) {
            listener.onDestroy(activity);
        }
        AdEvent2.instance().reportActivity(activity);
    }

    /**
     * Listeners pause first, then AdEvent2 pauses all of its work.
     */
    public void activityOnPause(Activity activity) {
        for (RewardVideoLoader listener : listeners) {
            listener.onPause(activity);
        }
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 165));
        AdEvent2.instance().pauseAll();
    }

    /**
     * Listeners resume first, then AdEvent2 resumes all of its work.
     */
    public void activityOnResume(Activity activity) {
        for (RewardVideoLoader listener : listeners) {
            listener.onResume(activity);
        }
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 26));
        AdEvent2.instance().resumeAll();
    }

    /**
     * Stores the application early so getApplication works before applicationOnCreate. No config
     * is read here.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 7), StringDecoder2.decode(new byte[]{}, 107));
    }

    /**
     * Must run before init, because init loads bootClasses, which only readConfig fills.
     */
    public void applicationOnCreate(Application application) {

        this.application = application;

        readConfig();

        for (String className : startupClasses) {
            loadClass(className);
        }
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 237) + startupClasses.size() + StringDecoder.decode(new byte[]{}, 212) + bootClasses.size());
    }

    /**
     * Unlike the map overload, this has no exception handling, so a throwing listener stops the
     * loop and the exception reaches the caller.
     */
    public void event(String type, String param4) {
        for (RewardVideoLoader listener : listeners) {
            listener.event(getApplication(), type, param4);
        }
    }

    public void event(String type, HashMap<String, String> param2) {

        // A null map is treated as empty, so the logging and forwarding below need no null checks.
        if (param2 == null) param2 = new HashMap<String, String>();

        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 61), StringDecoder.decode(new byte[]{}, 229) + type + StringDecoder2.decode(new byte[]{}, 189) + param2.toString());

        HashMap<String, String> panoeHash = new HashMap<>();
        try {
            if (param2.size() > 0) {
                panoeHash.putAll(param2);
            }
            for (RewardVideoLoader listener : listeners) {
                // Each listener gets its own copy, so changes one listener makes do not reach
                // other listeners, keyBehaviorEvent or StatsFacade.
                listener.event(getApplication(), type, new HashMap<String, String>(panoeHash));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        keyBehaviorEvent(type, panoeHash);
        StatsFacade.getInstance().dispatchEvent(type, panoeHash);
    }

    /**
     * A non-empty config value comes first: it is parsed, saved through saveLaunchCount and
     * returned, so config "2" returns 2. Otherwise the SpStore int is returned, defaulting to 0.
     * The field is returned only if something throws. For example, config "abc" fails
     * Integer.parseInt, so activeFlag is returned.
     */
    public int getActiveFlag() {
        int result = activeFlag;
        try {
            String value = AppConfig.getInstance().hasSubtitle(StringDecoder2.decode(new byte[]{}, 207));
            if (!TextUtils.isEmpty(value)) {
                result = Integer.parseInt(value);
                AdEvent2.instance().saveLaunchCount(result);
                return result;
            }
            result = SpStore.getInt(StringDecoder2.decode(new byte[]{}, 161), 0);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 116) + e);
            return activeFlag;
        }
        return result;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Only the first call loads anything, and later calls just log.
     */
    public void init() {
        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 204));
        if (initialized) {
            return;
        }
        initialized = true;
        AnalyticsFacade.start();
        // Needs applicationOnCreate to have run first, so that bootClasses and application are
        // set.
        loadBootClasses();
        AdEvent2.instance().init();
    }

    /**
     * This and the query methods below read per-event-id state held by StatsFacade, which the map
     * overload of event feeds through dispatchEvent.
     */
    public boolean isQueryEventTrigger(String eventId) {
        return StatsFacade.getInstance().getFlag(eventId);
    }

    /**
     * A null map is treated as empty. The event goes only to AdEvent2, not to listeners or
     * StatsFacade.
     */
    public void keyBehaviorEvent(String eventId, HashMap<String, String> param2) {
        if (param2 == null) param2 = new HashMap<>();
        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 130) + eventId + StringDecoder.decode(new byte[]{}, 243) + param2);
        AdEvent2.instance().event(eventId, param2);
    }

    /**
     * Forwards to every registered listener with no error handling, so a throwing listener stops
     * the loop.
     */
    public void pay(double money, double cash, int source) {
        for (RewardVideoLoader listener : listeners) {
            listener.pay(money, cash, source);
        }
    }

    public void pay(double orderId, String currencyType, int payChannel, double price, int quantity) {
        for (RewardVideoLoader listener : listeners) {
            listener.pay(orderId, currencyType, payChannel, price, quantity);
        }
    }

    public int queryAdTypeDisPlayCount(String eventId) {
        return StatsFacade.getInstance().getCount(eventId);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String eventId) {
        return StatsFacade.getInstance().getFailCount(eventId);
    }

    public long queryEventTriggerNewTime(String eventId) {
        return StatsFacade.getInstance().getTimestamp(eventId);
    }

    /**
     * The listed ids become the keys StatsFacade watches.
     */
    public void registerMonitorEvent(ArrayList<String> eventIds) {
        StatsFacade.getInstance().setWatchedKeys(eventIds);
    }

    /**
     * Sets both the field and AdEvent2's saved count. getActiveFlag reads the field only on its
     * exception path.
     */
    public void setActiveFlag(int type) {
        activeFlag = type;
        AdEvent2.instance().saveLaunchCount(activeFlag);
    }

    public void setAppointEventListener(StatsFacade.Listener listener) {
        StatsFacade.getInstance().setListener(listener);
    }

}
