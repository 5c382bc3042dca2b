/*
 * Abstract per-application switch; subclasses decide from the Application whether something is
 * enabled.
 */
package app.event;

import android.app.Application;

public abstract class ApplicationCheck {
    public abstract boolean isEnabled(Application app);
}
