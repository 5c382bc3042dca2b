/*
 * Base for extensions the lifecycle manager creates by name, then attaches and initializes.
 */
package app.lifecycle;

import android.content.Context;

public abstract class ExtensionModule {
    public boolean initOnLoad;
    public boolean attachOnLoad;

    public abstract void init(Context context);

    public abstract void attachBaseContext(Context baseContext);
}
