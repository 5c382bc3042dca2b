// Stand-in for an enum of the bytedance ad SDK (not served): the constant callers name and its wire value.
package com.bytedance.a.a;

public enum a {
    CLICK;

    public String a() {
        return name();
    }
}
