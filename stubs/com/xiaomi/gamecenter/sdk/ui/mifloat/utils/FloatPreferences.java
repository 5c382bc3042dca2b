// Stand-in for the game-center SDK's float-ball preferences (vendor code absent).
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class FloatPreferences {
    private static final String FILE = "mi_float";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean isHideConfirmed(Context context) {
        return prefs(context).getBoolean("hideConfirmed", false);
    }

    public static void setHideConfirmed(Context context, boolean confirmed) {
        prefs(context).edit().putBoolean("hideConfirmed", confirmed).apply();
    }

    public static boolean isShowEnabled(Context context) {
        return prefs(context).getBoolean("show", true);
    }

    public static void setShowEnabled(Context context, boolean show) {
        prefs(context).edit().putBoolean("show", show).apply();
    }

    public static void savePosition(Context context, MiFloatPosition position) {
        prefs(context).edit().putInt("x", position.getX()).putInt("y", position.getY()).apply();
    }

    public static MiFloatPosition getPosition(Context context) {
        MiFloatPosition position = new MiFloatPosition();
        position.setX(prefs(context).getInt("x", 0));
        position.setY(prefs(context).getInt("y", 0));
        return position;
    }
}
