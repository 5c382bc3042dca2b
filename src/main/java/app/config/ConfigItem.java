package app.config;

import java.util.HashMap;

public class ConfigItem {

    public ConfigItem(HashMap<String, String> attrs) {
    }

}
