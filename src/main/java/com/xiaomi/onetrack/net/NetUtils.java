package com.xiaomi.onetrack.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.onetrack.context.ContextProvider;

/** Network state for the tracking SDK. */
public class NetUtils {

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork(ContextProvider.getContext());
        return info != null && info.isConnected();
    }

    /** The active network's type name, or an empty text when there is none. */
    public static String getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || info.getTypeName() == null ? "" : info.getTypeName();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
