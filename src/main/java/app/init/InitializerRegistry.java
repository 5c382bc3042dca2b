/*
 * Creates each registered startup component by reflection and runs its init either on the main
 * thread or on the shared executor, as that component's isMainThread answers. initAll walks the
 * list that getInitializers builds lazily, so components are started in list order. Background
 * components may still finish in any order relative to main-thread ones.
 */
package app.init;

import android.app.Application;

import ad.support.Logger2;
import ad.support.ThreadPools;
import ad.support.ThreadUtils;
import app.util.StringDecoder2;

import java.util.ArrayList;
import java.util.List;

public class InitializerRegistry {

    /**
     * Filled lazily by getInitializers. Because the field is public, other code can replace it
     * before initAll runs.
     */
    public static List<Class<? extends Initializer>> initializers;

    public static void runOnMainThread(final Initializer i, final Application application) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A null initializer is skipped silently; initAll never passes null here.
                if (i != null)
                    i.init(application);
            }
        });
    }

    public static List<Class<? extends Initializer>> getInitializers() {

        // The list is built only on the first call, and later calls return the same list.
        if (initializers == null) {
            initializers = new ArrayList<>();
            initializers.add(ServiceInitializer.class);
            initializers.add(ConfigInitializer.class);
            initializers.add(PlatformInitializer.class);
            initializers.add(PackageReceiverInitializer.class);
            initializers.add(DebugToggleInitializer.class);
            initializers.add(ActivityTracker.class);
            initializers.add(LandingPageInitializer.class);
        }
        return initializers;
    }

    public static void runInBackground(final Initializer i, final Application application) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (i != null)
                    i.init(application);
            }
        });
    }

    public static void initAll(Application application) {
        for (Class<? extends Initializer> c : getInitializers()) {
            if (c == null) continue;
            Initializer i = null;
            try {
                // This needs an accessible no-argument constructor. If construction fails, the
                // error is logged and only that component is skipped; the loop goes on to the
                // rest.
                i = c.newInstance();
            } catch (Exception e) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 225), e.getMessage());
            }
            if (i == null) continue;
            // Main-thread components are posted to the main thread rather than run inline, so
            // initAll returns without waiting for any of them.
            if (i.isMainThread()) {
                runOnMainThread(i, application);
            } else {
                runInBackground(i, application);
            }
        }
    }
}
