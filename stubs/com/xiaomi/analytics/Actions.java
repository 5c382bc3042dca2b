// Stand-in for the Xiaomi analytics SDK's Actions factory (not served).
package com.xiaomi.analytics;

public class Actions {

    public static Action newCustomAction() {
        return new Action();
    }

    public static AdAction newAdAction(String event) {
        return new AdAction(null, event);
    }

    public static AdAction newAdAction(String name, String event) {
        return new AdAction(name, event);
    }
}
