package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

/** The advertising id (OAID): this device has no vendor id service, so none is sent. */
public class OaidManager {
    private static final OaidManager INSTANCE = new OaidManager();

    public static OaidManager getInstance() {
        return INSTANCE;
    }

    public String getOaid(Context context) {
        return "";
    }
}
