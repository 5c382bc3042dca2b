package com.xiaomi.onetrack.util;

/** A tracker's event count, sent with each event. */
public class TrackerState {
    private int count;

    public synchronized int getState() {
        return ++count;
    }
}
