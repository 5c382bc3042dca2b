/*
 * Keeps one shared registry of lifecycle listeners and of extension classes whose names come from
 * JSON files in an asset folder. Application and activity events go to every registered listener
 * in the order they were added. During attachBaseContext the names are loaded, and each class is
 * created and attached. A later init call then initializes them. Instances extending
 * ExtensionModule are cached by class name, so the second phase reuses them instead of creating
 * new ones.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.event.config.SdkCore;
import app.settings.Settings2;
import app.util.AssetReader;
import app.util.LogUtils;
import app.ads.banner.core.base.Singleton;
import app.support.text.codec.strings.StringDecoder;
import app.support.text.codec.strings.StringDecoder2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLifecycleManager extends Singleton {
    /**
     * Kept in insertion order. Null entries can be added and are skipped when events are
     * dispatched.
     */
    private final ArrayList<LifecycleCallback> listeners = new ArrayList<>();
    /**
     * Fully qualified class names, consumed in order by reInit and init. Duplicates are kept.
     */
    private final ArrayList<String> extNames = new ArrayList<>();
    private boolean initialized = false;
    /**
     * Set before the loop runs, so a second reInit call returns at once even if the first loop
     * ended early.
     */
    private boolean reInitialized = false;
    private PayResultListener payResultListener = null;
    /**
     * Only ExtensionModule instances are stored here. Other classes are created again in each
     * phase.
     */
    private HashMap<String, ExtensionModule> loadedExts = new HashMap<>();

    /**
     * The Singleton base looks the instance up by this class, so every caller shares the same
     * listeners, names and cached extensions.
     */
    public static AppLifecycleManager getInstance() {
        return (AppLifecycleManager) Singleton.getInstance(AppLifecycleManager.class);
    }

    /**
     * Rebuilds the name list from scratch. Each JSON asset with the expected suffix adds one name.
     * An IOException or JSONException aborts the rest of the scan, keeping the names gathered so
     * far.
     */
    public void loadExtNames(Context context) {
        extNames.clear();
        try {
            String extPath = Settings2.shared().getValue(StringDecoder.decode(new byte[]{}, 209));
            // A null or empty listing leaves the name list empty.
            String[] assets = context.getAssets().list(extPath);

            if (assets != null && assets.length > 0) {
                for (String asset : assets) {
                    if (asset.endsWith(StringDecoder.decode(new byte[]{}, 156))) {

                        // Listed asset names are relative, so the folder path is put back in front
                        // before reading.
                        String loadPath = extPath + StringDecoder.decode(new byte[]{}, 11) + asset;
                        String jsonText = AssetReader.readText(loadPath, context);
                        if (!TextUtils.isEmpty(jsonText)) {
                            JSONObject jsonObject = new JSONObject(jsonText);
                            if (jsonObject.has(StringDecoder.decode(new byte[]{}, 1))) {
                                String extName = jsonObject.getString(StringDecoder.decode(new byte[]{}, 135));
                                extNames.add(extName);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each dispatcher iterates the live ArrayList, so adding a listener from inside a callback
     * throws ConcurrentModificationException.
     */
    public void activityOnCreate(Activity activity) {
        for (LifecycleCallback lifeCycleListener : listeners) {
            if (lifeCycleListener != null) {
                lifeCycleListener.onActivityCreate(activity);
            }
        }
    }

    public void activityOnPause(Activity activity) {
        for (LifecycleCallback lifeCycleListener : listeners) {
            if (lifeCycleListener != null) {
                lifeCycleListener.onActivityPause(activity);
            }
        }
    }

    public void activityOnResume(Activity activity) {
        for (LifecycleCallback lifeCycleListener : listeners) {
            if (lifeCycleListener != null) {
                lifeCycleListener.onActivityResume(activity);
            }
        }
    }

    public void addLifeCycleListener(LifecycleCallback lifeCycle) {
        this.listeners.add(lifeCycle);
    }

    /**
     * Extensions are attached before the loop runs, so any listener they register during
     * attachment also receives this call.
     */
    public void applicationAttachBaseContext(Application application) {
        loadExtNames(application);
        reInit();

        for (LifecycleCallback lifeCycleListener : listeners) {
            if (lifeCycleListener != null) {
                lifeCycleListener.attachBaseContext(application);
            }
        }
    }

    public void applicationOnCreate(Application application) {
        for (LifecycleCallback lifeCycleListener : listeners) {
            if (lifeCycleListener != null) {
                lifeCycleListener.onApplicationCreate(application);
            }
        }
    }

    /**
     * Logs the name list on every call, but initializes only on the first. If the first call comes
     * before the names are loaded, nothing is ever initialized.
     */
    public void init() {
        String message = StringDecoder2.decode(new byte[]{}, 89) + extNames.toString();
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 199), message);

        if (this.initialized) {
            return;
        }

        this.initialized = true;
        Iterator<String> iterator = extNames.iterator();
        while (iterator.hasNext()) {
            initExts(iterator.next());
        }
    }

    /**
     * Initializes one extension by name. An uncached class is loaded with this class's loader and
     * created through its no-argument constructor. An ExtensionModule is initialized with the
     * application and cached. Any other class has a declared one-Context method invoked with the
     * display context. Exceptions are printed and swallowed.
     */
    public void initExts(String str) {
        String message = StringDecoder.decode(new byte[]{}, 210) + str;
        LogUtils.logInfo(StringDecoder2.decode(new byte[]{}, 178), message);

        Class<?> loadClass;
        Object newInstance;
        ClassLoader classLoader = AppLifecycleManager.class.getClassLoader();
        try {
            // try to get exist ext instance
            if (!loadedExts.containsKey(str)) {
                loadClass = classLoader.loadClass(str);
                newInstance = loadClass.newInstance();
                if (newInstance == null) {
                    return;
                }

                if (newInstance instanceof ExtensionModule) {
                    LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 48));
                    ExtensionModule extensionModule = (ExtensionModule) newInstance;
                    // Set before init, so if this name comes through again, the cached branch
                    // below skips it.
                    extensionModule.initOnLoad = true;
                    extensionModule.init(SdkCore.getInstance().getApplication());
                    loadedExts.put(str, extensionModule);
                } else {
                    // other classes get their entry method called reflectively with a Context
                    String methodName = StringDecoder2.decode(new byte[]{}, 78);
                    // getDeclaredMethod sees only methods declared on the class itself and throws
                    // NoSuchMethodException when none matches, which ends in the catch.
                    Method declaredMethod = loadClass.getDeclaredMethod(methodName, Context.class);
                    if (declaredMethod != null) {
                        declaredMethod.invoke(newInstance, SdkCore.getInstance().getDisplayContext());
                    }
                }
            } else {
                // get exist ext instance
                LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 120), StringDecoder2.decode(new byte[]{}, 110) + str);
                ExtensionModule extensionModule = loadedExts.get(str);
                // Example: a module created during reInit has attachOnLoad true but initOnLoad
                // false, so it is initialized here.
                if (extensionModule != null && !extensionModule.initOnLoad) {
                    LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 252));
                    extensionModule.init(SdkCore.getInstance().getApplication());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    public void onPayResult(int payType, long money) {
        if (this.payResultListener != null) {
            this.payResultListener.onResult(payType, money);
        }
    }

    /**
     * Attach-phase counterpart of initExts, run over all names in one pass. Uncached modules are
     * attached to the application and cached, and other classes get the reflective Context call.
     * An exception for one name is dropped and the loop moves on.
     */
    public void reInit() {
        if (this.reInitialized) {
            return;
        }
        this.reInitialized = true;
        Iterator<String> iterator = extNames.iterator();
        while (iterator.hasNext()) {
            Class<?> loadClass;
            Object newInstance;
            String str = iterator.next();
            ClassLoader classLoader = AppLifecycleManager.class.getClassLoader();
            try {
                if (!loadedExts.containsKey(str)) {
                    loadClass = classLoader.loadClass(str);
                    newInstance = loadClass.newInstance();
                    if (newInstance == null) {
                        continue;
                    }

                    if (newInstance instanceof ExtensionModule) {
                        LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 227), StringDecoder2.decode(new byte[]{}, 216));
                        ExtensionModule extensionModule = (ExtensionModule)newInstance;
                        // Tells the cached-branch check not to attach this instance again.
                        extensionModule.attachOnLoad = true;
                        extensionModule.attachBaseContext(SdkCore.getInstance().getApplication());
                        loadedExts.put(str, extensionModule);
                    } else {
                        // other classes get their entry method called reflectively with a Context
                        String methodName = StringDecoder2.decode(new byte[]{}, 88);
                        Method declaredMethod = loadClass.getDeclaredMethod(methodName, Context.class);
                        if (declaredMethod != null) {
                            declaredMethod.invoke(newInstance, SdkCore.getInstance().getDisplayContext());
                        }
                    }
                } else {
                    // get exist ext instance
                    LogUtils.logVerbose(StringDecoder2.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 71) + str);
                    // Example: with names [A, B, A], A and B are attached and cached, then the
                    // repeated A lands here and the loop ends.
                    ExtensionModule extensionModule = loadedExts.get(str);
                    if (extensionModule != null && !extensionModule.attachOnLoad) {
                        LogUtils.logVerbose(StringDecoder.decode(new byte[]{}, 72), StringDecoder2.decode(new byte[]{}, 217));
                        extensionModule.attachBaseContext(SdkCore.getInstance().getApplication());
                    }
                    // stops at the first extension that was already loaded
                    return;
                }
            } catch (Exception ex) {
                // failures are ignored here and the next extension is tried
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications.
     */
    public void setOnPayResult(PayResultListener onPayResult) {
        this.payResultListener = onPayResult;
    }

    public interface PayResultListener {
        void onResult(int payType, long money);
    }

    /**
     * Each method is called on every registered listener by the matching manager dispatcher.
     * Nothing in the manager removes a listener once added.
     */
    public interface LifecycleCallback {
        void onActivityResume(Activity activity);

        void attachBaseContext(Application application);

        void onActivityCreate(Activity activity);

        void onApplicationCreate(Application application);

        void onActivityPause(Activity activity);
    }
}
