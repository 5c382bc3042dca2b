package ads.sdk.runtime.model;

/*
 * One URL parameter of a provider: its name, the kind of value it carries, and whether it is sent.
 */
public class AdItem {
    public boolean enabled;
    public String name;
    public String type;
}
