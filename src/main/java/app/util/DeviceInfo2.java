package app.util;

/**
 * The player's level as the game last reported it (EventReporter.updateLevel).
 */
public class DeviceInfo2 {
    public static final DeviceInfo2 instance = new DeviceInfo2();
    public volatile int level;

    public static DeviceInfo2 getInstance() {
        return instance;
    }

    public int getLevel() {
        return level;
    }
}
