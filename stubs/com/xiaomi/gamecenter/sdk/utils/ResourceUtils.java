// Stand-in for the game-center SDK's resource lookup by name (vendor code absent).
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

public class ResourceUtils {
    private static int find(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static String getString(Context context, String name) {
        return context.getString(find(context, name, "string"));
    }

    public static int getBackgroundId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }
}
