// Stand-in for the game-center SDK's in-game message display (vendor code absent): a marquee line on the activity.
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import java.lang.ref.WeakReference;

public class MiMsgManager {
    private static final MiMsgManager INSTANCE = new MiMsgManager();
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private TextView marquee;

    public static MiMsgManager getInstance() {
        return INSTANCE;
    }

    /** The game's activity came to the front. */
    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
        MiMsgListener listener = SDKMessageManager.getInstance().getListener();
        if (listener != null) {
            listener.onForeground();
        }
    }

    public void showMarquee(String msg) {
        Activity a = activity.get();
        if (a == null) {
            return;
        }
        marquee = new TextView(a);
        marquee.setText(msg);
        marquee.setSelected(true);
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(marquee,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void clearMarquee() {
        ViewUtils.removeFromParent(marquee);
        marquee = null;
    }
}
