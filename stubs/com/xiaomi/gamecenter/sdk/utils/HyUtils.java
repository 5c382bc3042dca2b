// Stand-in for the game-center SDK's quick-app (HY) helper (vendor code absent).
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HyUtils {
    public static String baseUrl = "hap://app/";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static String getQuery(Context context) {
        return context.getPackageName();
    }

    /** Quick apps can be opened when some installed app handles the quick-app link. */
    public static boolean isEnabled(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl)).resolveActivity(context.getPackageManager()) != null;
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
