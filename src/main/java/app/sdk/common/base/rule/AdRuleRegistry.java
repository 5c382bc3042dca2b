package app.sdk.common.base.rule;

/**
 * Rules that depend on whether a channel requires real-name sign-in; set up by nothing in this tree yet.
 */
public class AdRuleRegistry {
    public static AdRuleRegistry instance;
    public boolean realNameRequired;

    public void apply(boolean realNameRequired) {
        this.realNameRequired = realNameRequired;
    }
}
