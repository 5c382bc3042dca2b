// Stand-in for the game-center SDK's float display check (vendor code absent).
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;

public class FloatDisplayUtils {
    /** The ball can show on a live activity. */
    public static boolean canShowFloat(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }
}
