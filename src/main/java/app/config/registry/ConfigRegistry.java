/*
 * Lazily creates a shared ConfigRegistry on the first getInstance call; bindSetting needs a
 * Setting, since any other Configurable fails the cast with ClassCastException.
 */
package app.config.registry;

import app.ads.banner.ignored.registry.setting.api.Configurable;

public class ConfigRegistry {
  public static ConfigRegistry instance;

  public static ConfigRegistry getInstance() {
    if (instance == null) {
      synchronized (ConfigRegistry.class) {
        instance = new ConfigRegistry();
      }
    }
    return instance;
  }
  public void bindSetting(Configurable configurable) {
    Setting setting = (Setting) configurable;
  }
}
