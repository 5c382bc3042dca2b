package app.remote.common.base.util;

import app.util.TimeSync;

import java.util.Date;

/**
 * The event tracker's clock: the synced network time (TimeSync), the epoch until a sync landed (the store
 * then dates the records from their elapsed time); enabled once the time is synced, status 1 while a sync runs.
 */
public class AdSlot {
    public static final AdSlot instance = new AdSlot();
    public boolean enabled;

    public static AdSlot getInstance() {
        return instance;
    }

    public void init() {
        TimeSync.getInstance().sync();
    }

    public Date getCurrentDate() {
        enabled = TimeSync.getInstance().synced;
        return TimeSync.getInstance().getCurrentDate();
    }

    public int getStatus() {
        return TimeSync.getInstance().syncing ? 1 : 0;
    }
}
