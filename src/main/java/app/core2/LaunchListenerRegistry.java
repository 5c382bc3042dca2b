/*
 * Keeps one shared, copy-on-write list of OnAppLaunchListener objects, created on the first
 * getInstance call.
 */
package app.core2;

import com.miui.zeus.landingpage.sdk.OnAppLaunchListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LaunchListenerRegistry {
    public static LaunchListenerRegistry instance;
    public List<OnAppLaunchListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Double-checked locking takes the lock only while instance is null, so later calls return
     * without synchronizing.
     */
    public static LaunchListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (LaunchListenerRegistry.class) {
                if (instance == null) {
                    instance = new LaunchListenerRegistry();
                }
            }
        }
        return instance;
    }
}
