package com.xiaomi.onetrack.util;

import android.content.SharedPreferences;

import com.xiaomi.onetrack.context.ContextProvider;

import java.util.UUID;

/** The tracking SDK's own preference values. */
public class PrefsStore {
    private static final String FILE = "onetrack_prefs";
    private static final String INTERVALS = "intervals";
    private static final String EXPIRY = "expiry";
    private static final String CONFIG_VERSION = "config_version";
    private static final String CONFIG = "config";
    private static final String LAST_FETCH = "last_fetch";
    private static final String EXTRA_NAME = "extra_name";
    private static final String EXTRA_VALUE = "extra_value";
    private static final String SIM_STATE = "sim_state";
    private static final String EVENT_TIME = "event_time";
    private static final String INSTALL_ID = "install_id";
    private static final String DB_KEY = "db_key";

    private static SharedPreferences prefs() {
        return ContextProvider.getContext().getSharedPreferences(FILE, 0);
    }

    public static String getIntervalsJson() {
        return prefs().getString(INTERVALS, "");
    }

    public static void setIntervalsJson(String json) {
        prefs().edit().putString(INTERVALS, json).apply();
    }

    public static long getExpiry() {
        return prefs().getLong(EXPIRY, 0L);
    }

    public static void setExpiry(long time) {
        prefs().edit().putLong(EXPIRY, time).apply();
    }

    public static void setConfigVersion(String version) {
        prefs().edit().putString(CONFIG_VERSION, version).apply();
    }

    public static String getConfigString() {
        return prefs().getString(CONFIG, "");
    }

    public static void saveConfig(String config) {
        prefs().edit().putString(CONFIG, config).apply();
    }

    public static void setLastFetchTime(long time) {
        prefs().edit().putLong(LAST_FETCH, time).apply();
    }

    public static String getExtraName() {
        return prefs().getString(EXTRA_NAME, "");
    }

    public static String getExtraValue() {
        return prefs().getString(EXTRA_VALUE, "");
    }

    public static String getSimState() {
        return prefs().getString(SIM_STATE, "");
    }

    public static void recordEventTime(long time) {
        prefs().edit().putLong(EVENT_TIME, time).apply();
    }

    /** A random id made once per install (DeviceUtil.getDeviceId). */
    public static String getInstallId() {
        return getOrCreate(INSTALL_ID);
    }

    /** A random seed made once per install for the local event database key (Base64Util.getEncodedKey). */
    public static String getDbKeySeed() {
        return getOrCreate(DB_KEY);
    }

    private static synchronized String getOrCreate(String key) {
        String value = prefs().getString(key, "");
        if (value.isEmpty()) {
            value = UUID.randomUUID().toString();
            prefs().edit().putString(key, value).apply();
        }
        return value;
    }
}
