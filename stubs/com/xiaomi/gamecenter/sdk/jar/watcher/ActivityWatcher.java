// Stand-in for the game-center SDK's activity watcher interface (vendor code absent).
package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;

public interface ActivityWatcher {
    void onActivityResumed(Activity activity);

    void onResumed(String name);

    void onActivityPaused(Activity activity);

    void onPaused(String name);

    void onAppExit();
}
