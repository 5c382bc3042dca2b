// Stand-in for the game-center SDK's second view helper (vendor code absent): same job as ViewUtils.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.view.View;

public class ViewParentUtils {
    public static void removeFromParent(View view) {
        ViewUtils.removeFromParent(view);
    }
}
