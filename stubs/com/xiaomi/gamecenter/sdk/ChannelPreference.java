// Stand-in for the game-center SDK's channel preferences (vendor code absent).
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

public class ChannelPreference {
    private static final String FILE = "gamecenter_channel";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, 0).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, 0).edit().putString(key, value).apply();
    }
}
