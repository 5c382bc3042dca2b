// Stand-in for the Xiaomi analytics SDK's LogEvent (not served): only the id types callers name.
package com.xiaomi.analytics;

public class LogEvent {
    public enum IdType { TYPE_DEFAULT, TYPE_GUID }
}
