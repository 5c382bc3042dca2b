package app.ads.banner.ignored.registry.setting.api;

/** A setting that ConfigRegistry can bind. */
public interface Configurable {
}
