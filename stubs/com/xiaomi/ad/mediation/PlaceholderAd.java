// Stand-in part of the Xiaomi ad-mediation SDK (absent vendor code): the placeholder ad every format shows
// instead of a served ad. No network: a solid coloured view with a word on it, and a close mark.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlaceholderAd {
    public static final String TAG = "MMAd";
    public static final String CLOSE_TAG = "mm_ad_close";
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String word;
    public final FrameLayout view;
    public final TextView body;
    public final TextView close;

    public PlaceholderAd(android.content.Context context, String word, int color, View.OnClickListener onBody, View.OnClickListener onClose) {
        this.word = word;
        view = new FrameLayout(context);
        body = new TextView(context);
        body.setText(word);
        body.setGravity(Gravity.CENTER);
        body.setTextColor(Color.WHITE);
        body.setBackgroundColor(color);
        body.setOnClickListener(onBody);
        view.addView(body, new FrameLayout.LayoutParams(-1, -1));
        close = new TextView(context);
        close.setText("X");
        close.setTag(CLOSE_TAG);
        close.setOnClickListener(onClose);
        view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    // Shows the ad in the given container, or over the activity's content when there is none.
    public boolean show(ViewGroup container, Activity activity) {
        if (container == null && activity != null) {
            container = activity.findViewById(android.R.id.content);
        }
        if (container == null) {
            return false;
        }
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        log("show " + word);
        return true;
    }

    public void remove() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
            log("close " + word);
        }
    }

    public static void log(String line) {
        System.out.println("Ad: " + line);
        Log.i(TAG, line);
    }
}
