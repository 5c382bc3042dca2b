package ads.sdk.runtime.model;

import java.util.List;

/*
 * One provider of the SDK-URL config: the domain its URLs end with, where its own values are kept, its parameters
 * (written prefix + name + suffix + value) and the parameter that carries the signature.
 */
public class RewardVideoLoader {
    public Target target;
    public String sourceId;
    public String sourceType;
    public ItemGroup itemGroup;
    public String prefix;
    public String suffix;
    public SignSlot signSlot;

    public static class Target {
        public String domain;
    }

    public static class ItemGroup {
        public List<AdItem> items;
    }

    public static class SignSlot {
        public String key;
    }
}
