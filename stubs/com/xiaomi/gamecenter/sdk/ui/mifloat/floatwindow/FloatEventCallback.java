// Stand-in for the game-center SDK's float-ball touch callback (vendor code absent).
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

public interface FloatEventCallback {
    void onDragStart();

    void onTouchDown();

    void onClick();

    void onDragEnd();

    void onTouchUp();

    void onPositionChanged(int x, int y);
}
