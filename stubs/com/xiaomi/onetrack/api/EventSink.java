// Stands in for the OneTrack SDK's log sink interface (com.xiaomi.onetrack.api.EventSink): where FileLogger's lines are reported.
package com.xiaomi.onetrack.api;

public interface EventSink {
    void report(String tag, String log);
}
