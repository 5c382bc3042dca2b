/*
 * Base for analytics back ends: subclasses report their type and handle initialization, while the
 * public flag starts false and isInitialized only reads it.
 */
package com.talmetec.base;

import android.app.Application;
import android.content.Context;

public abstract class AnalyticsAdapter {

    public boolean initialized = false;

    public abstract int getSdkType();

    public abstract void initialize(Application application, Context context);
    public abstract void applicationOnCreate(Application application);

    public final boolean isInitialized() {
        return initialized;
    }
}
