package app.ads.banner.ignored.registry.setting.api;

public interface Configurable {
}
