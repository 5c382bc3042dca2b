/*
 * Fetches the ActivityDelegate from the ActivityUtils singleton when constructed and keeps it in a
 * public field for callers.
 */
package app.core.download;

import android.content.Context;

import base.activity.ActivityDelegate;
import base.activity.ActivityUtils;

public class PackageDelegate {

    public ActivityDelegate delegate;

    public PackageDelegate(Context context) {
        initDelegate();
    }

    public void initDelegate() {
        delegate = ActivityUtils.getInstance().getDelegate();
    }
}
