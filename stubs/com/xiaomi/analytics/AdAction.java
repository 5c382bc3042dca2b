// Stand-in for the Xiaomi analytics SDK's AdAction (not served): an ad action with its monitor URLs.
package com.xiaomi.analytics;

import java.util.List;

public class AdAction extends Action {

    AdAction(String name, String event) {
        if (name != null) {
            params.put("name", name);
        }
        params.put("event", event);
    }

    public void addAdMonitor(List<String> urls) {
        params.put("monitor", urls);
    }
}
