/*
 * Single entry point for opening a link or package.
 */
package app.intent;

import android.content.Context;

public interface Launcher {
    boolean launch(Context context, String deepLink, String packageName);
}
