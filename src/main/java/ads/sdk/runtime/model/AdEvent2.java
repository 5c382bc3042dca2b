package ads.sdk.runtime.model;

import java.util.List;

/*
 * The SDK-URL parameter config: its providers (Gson-mapped from the config JSON).
 */
public class AdEvent2 {
    public List<RewardVideoLoader> providers;
}
