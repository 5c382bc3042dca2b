// Stand-in for the game-center SDK's soft-keyboard watcher (vendor code absent).
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class AndroidBug54971Workaround {
    public interface OnKeyboardChangeListener {
        void onKeyboardShow(int height);

        void onKeyboardHide(int height);
    }

    /** Reports the keyboard when the activity's visible area shrinks by more than a quarter of the screen. */
    public static void assistActivity(Activity activity, OnKeyboardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        final int[] last = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int hidden = root.getHeight() - r.bottom;
            boolean shown = hidden > root.getHeight() / 4;
            if (shown != (last[0] > root.getHeight() / 4)) {
                if (shown) {
                    listener.onKeyboardShow(hidden);
                } else {
                    listener.onKeyboardHide(hidden);
                }
            }
            last[0] = hidden;
        });
    }
}
