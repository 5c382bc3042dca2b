// Stand-in for the bytedance ad SDK's rule-parse exception (not served): the rule text and the cause.
package com.bytedance.adsdk.a.a;

public class b extends RuntimeException {
    public b(String expression, Throwable cause) {
        super(expression, cause);
    }
}
