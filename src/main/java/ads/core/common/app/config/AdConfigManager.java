package ads.core.common.app.config;

/**
 * The slot ads' settings from the SDK's config: the close-button style (0: the button on the ad, else a top bar).
 */
public class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();
    public int closeStyle;

    public static AdConfigManager getInstance() {
        return instance;
    }

    public int getCloseStyle() {
        return closeStyle;
    }
}
