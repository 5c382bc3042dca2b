/*
 * Holds process-wide static state for the SDK: the application context, a main-thread handler, a
 * lazily started worker handler, debug and enable flags, and per-process device and session ids.
 * Call init first, because getContext, getApplication and getWorkHandler all go through
 * checkInitialized and throw until a context is stored. The setters for debug mode and SDK
 * enablement also push the new value out to the logger, a broadcast sender and the landing-page
 * SDK.
 */
package ad.support;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;
import com.xiaomi.ad.common.onetrack.OneTrackManager;

import app.init.InitializerRegistry;
import app.analytics.report.BroadcastSender;
import ads.reflect.DeviceUtils;
import strings.codec.StringDecoder;

import java.util.UUID;

/**
 * App-level context and SDK state manager.
 */
public final class AppContext {
    /**
     * Stays null until the first getWorkHandler call creates it; after that, every caller gets the
     * same handler and background thread.
     */
    public static Handler workHandler;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only once, by the first init call; later calls keep the first context even when they
     * pass a different one.
     */
    public static Context context;
    public static boolean autoInit = true;
    public static boolean debugMode;
    public static String deviceId;
    public static boolean sdkEnabled;

    /**
     * Can be called more than once. Only the first call stores the context and initializes the
     * imported tracker singleton. Every call with an Application context runs
     * InitializerRegistry.initAll again.
     */
    public static void init(Context ctx) {
        if (context == null) {
            // A non-Application context, such as an Activity, is handed to
            // DeviceUtils.getAppContext rather than stored directly.
            context = !(ctx instanceof Application) ? DeviceUtils.getAppContext(ctx) : ctx;
            OneTrackManager.getInstance().init(context);
        }
        // The id is a random UUID held only in this static field, so each new process gets a new
        // one unless the field was set before init.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        if (context instanceof Application) {
            InitializerRegistry.initAll((Application) context);
        }
    }

    public static Context getContext() {
        checkInitialized();
        return context;
    }

    /**
     * Throws IllegalStateException when init has not yet stored a context.
     */
    public static void checkInitialized() {
        if (context == null) {
            throw new IllegalStateException(
                    StringDecoder.decode(new byte[]{}, 140));
        }
    }

    public static boolean isAutoInit() {
        return autoInit;
    }

    public static void setAutoInit(boolean autoInit) {
        AppContext.autoInit = autoInit;
    }

    public static Application getApplication() {
        checkInitialized();
        if (context instanceof Application) {
            return (Application) context;
        }
        return (Application) context.getApplicationContext();
    }

    /**
     * Uses double-checked locking so that concurrent first callers create only one HandlerThread.
     */
    public static Handler getWorkHandler() {
        checkInitialized();
        if (workHandler == null) {
            synchronized (AppContext.class) {
                if (workHandler == null) {
                    // The thread name is a fixed prefix followed by the package name, which is why
                    // a context must exist first.
                    HandlerThread workThread = new HandlerThread(
                            StringDecoder.decode(new byte[]{}, 4) + context.getPackageName());
                    if (!workThread.isAlive()) {
                        workThread.start();
                    }
                    // getLooper waits until the newly started thread has prepared its looper, so
                    // the handler can take messages at once.
                    workHandler = new Handler(workThread.getLooper());
                }
            }
        }
        return workHandler;
    }

    /**
     * Sets the flag and also forwards it to the logger, a broadcast and the landing-page SDK, so
     * any of them may react right away.
     */
    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
        Logger2.setDebugEnabled(enabled);
        BroadcastSender.sendEnableBroadcast(enabled);
        LandingPageSDK.setDebugOn(enabled);
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Besides storing the flag, broadcasts the new value through BroadcastSender.
     */
    public static void setSdkEnabled(boolean enabled) {
        sdkEnabled = enabled;
        BroadcastSender.sendDisableBroadcast(enabled);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * Created once when the class loads, so it stays the same for the whole process.
     */
    public static final String sessionId = java.util.UUID.randomUUID().toString();

    public static String getSessionId() {
        return sessionId;
    }
}
