// Stand-in for Unity's player view (the Unity engine is not in this project): a plain view that
// prints and logs each message the app sends to the game's scripts.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String message) {
        String line = "UnitySendMessage(" + object + ", " + method + ", " + message + ")";
        System.out.println(line);
        Log.i(TAG, line);
    }

    public void destroy() {
        Log.i(TAG, "destroy");
        removeAllViews();
    }
}
