// Stand-in for the game-center SDK's float-layout size callback (vendor code absent).
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.res.Configuration;

public interface FloatLayoutCallback {
    void updateFloatHeight(int layoutId);

    void onConfigurationChanged(Configuration newConfig);

    void updateFloatWidth(int layoutId);
}
