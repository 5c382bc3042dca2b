// Stand-in for the game-center SDK's float-ball page helper (vendor code absent): opens game-center pages.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xiaomi.gamecenter.sdk.AppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

public class MiFloatUtils {
    /** Opens a game-center page in the game-center app, when it is installed. */
    public static void openPage(Activity activity, String page, String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page + query)).setPackage(AppInfo.sdkPackageName);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Logger.d("MiFloatUtils", "no game center for " + page);
        }
    }

    public static void refresh(Context context) {
        Logger.d("MiFloatUtils", "refresh " + context.getPackageName());
    }
}
