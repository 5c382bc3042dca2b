// Stand-in for the game-center SDK's window helper (vendor code absent): the float views live in the activity's content.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.view.View;

public class WindowUtils {
    public static void removeView(View view) {
        ViewUtils.removeFromParent(view);
    }
}
