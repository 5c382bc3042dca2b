package ads.reward.slot;

public class AdInfo {
    public static final int DEFAULT_PLATFORM = 0;
}
