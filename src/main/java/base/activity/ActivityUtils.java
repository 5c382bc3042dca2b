package base.activity;

/*
 * Holds the one ActivityDelegate.
 */
public class ActivityUtils {
    public static final ActivityUtils INSTANCE = new ActivityUtils();
    public final ActivityDelegate delegate = new ActivityDelegate();

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    public ActivityDelegate getDelegate() {
        return delegate;
    }
}
