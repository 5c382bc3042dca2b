/*
 * Shows a view as an application window over the activity that hosts it, anchored bottom-centre
 * and lifted by yOffset, and removes it again. show and remove both find the view's activity, and
 * log an error and return if the view is null, the activity is missing or dead, or no
 * WindowManager is found. The added flag keeps the view from being added or removed twice, so show
 * can run again after remove. A positive autoHideDelay makes show schedule remove on the main
 * thread after that many milliseconds.
 */
package ads.overlay;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import ad.support.AppContext;
import ads.reflect.DeviceUtils;
import ad.support.Logger2;
import ad.support.ViewActivities;
import strcodec.runtime.core.bytes.decode.StringDecoder;
import strcodec.runtime.core.bytes.decode.StringDecoder2;

/**
 * 1. 支持重复显示view
 * 2. 使用匿名内部类实现自动隐藏
 */
public class FloatingWindow {

    /**
     * Set on the first lookup and never refreshed, so later calls keep using the first activity's
     * manager even if the view later sits in another activity.
     */
    public WindowManager windowManager;
    public View view;
    public long autoHideDelay;
    /**
     * True only between a successful addView and a successful removeView; a failed addView leaves
     * it false, and a failed removeView leaves it true.
     */
    public boolean added;
    /**
     * Built once per instance; show overwrites y, and width and height when the view has layout
     * params, before each add.
     */
    public final WindowManager.LayoutParams layoutParams = createLayoutParams();
    public int yOffset = DeviceUtils.dpToPx(AppContext.getApplication(), 30f);

    /**
     * Fields are stored as given; with a null view, show and remove only log and return.
     */
    public static FloatingWindow create(View view, long hideDelay) {
        FloatingWindow window = new FloatingWindow();
        window.view = view;
        window.autoHideDelay = hideDelay;
        return window;
    }

    public void remove() {
        String tag;
        String msg;

        if (view == null) {
            tag = StringDecoder.decode(new byte[]{}, 66);
            msg = StringDecoder.decode(new byte[]{}, 48);
            Logger2.error(tag, msg);
            return;
        }

        // 通过view查找其所在的Activity
        Activity activity = ViewActivities.findActivity(view);
        if (activity == null || ViewActivities.isActivityDead(activity)) {
            tag = StringDecoder2.decode(new byte[]{}, 152);
            msg = StringDecoder.decode(new byte[]{}, 136);
            Logger2.error(tag, msg);
            return;
        }

        WindowManager windowManager = getWindowManager(activity);
        if (windowManager == null) {
            tag = StringDecoder2.decode(new byte[]{}, 206);
            msg = StringDecoder2.decode(new byte[]{}, 243);
            Logger2.error(tag, msg);
            return;
        }

        // Removing only when added avoids the exception removeView throws for a view this manager
        // does not hold.
        if (added) {
            try {
                windowManager.removeView(view);
                added = false;
            } catch (Exception e) {
                Logger2.errorWithThrowable(StringDecoder2.decode(new byte[]{}, 117),
                        StringDecoder.decode(new byte[]{}, 169), e);
            }
        }
    }

    public final WindowManager getWindowManager(Activity activity) {
        if (windowManager == null) {
            windowManager = (WindowManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 91));
        }
        return windowManager;
    }

    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // FLAG_NOT_FOCUSABLE with FLAG_NOT_TOUCH_MODAL lets key events and touches outside the
        // view go to the activity window beneath.
        windowParams.flags =   WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // An application window is tied to the activity's window, not shown over other apps, and
        // needs no system overlay permission.
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        windowParams.format = PixelFormat.TRANSLUCENT;
        // With bottom gravity, layoutParams.y is measured up from the bottom edge, so yOffset
        // raises the view about 30 dp above it.
        windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return windowParams;
    }

    public void show() {
        String tag;
        String msg;

        if (view == null) {
            tag = StringDecoder2.decode(new byte[]{}, 200);
            msg = StringDecoder.decode(new byte[]{}, 177);
            Logger2.error(tag, msg);
            return;
        }

        // 通过view查找其所在的Activity
        Activity activity = ViewActivities.findActivity(view);
        if (activity == null || ViewActivities.isActivityDead(activity)) {
            tag = StringDecoder2.decode(new byte[]{}, 79);
            msg = StringDecoder2.decode(new byte[]{}, 144);
            Logger2.error(tag, msg);
            return;
        }

        WindowManager windowManager = getWindowManager(activity);
        if (windowManager == null) {
            tag = StringDecoder2.decode(new byte[]{}, 69);
            msg = StringDecoder.decode(new byte[]{}, 225);
            Logger2.error(tag, msg);
            return;
        }

        if (!added) {
            try {
                // The view's own size, if it has layout params, replaces WRAP_CONTENT so a fixed
                // size carries into the window; without them the window wraps its content.
                ViewGroup.LayoutParams selfLayoutParams = view.getLayoutParams();
                if (selfLayoutParams != null) {
                    layoutParams.width = selfLayoutParams.width;
                    layoutParams.height = selfLayoutParams.height;
                }
                layoutParams.y = yOffset;
                windowManager.addView(view, layoutParams);
                added = true;
            } catch (Exception e) {
                Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, 153),
                        StringDecoder2.decode(new byte[]{}, 219), e);
            }
        }

        // A hide is queued on every call, even when the view was already added, so repeated shows
        // each queue a remove and the earliest one hides the view.
        if (autoHideDelay > 0) {
            // 在autoHideDelay指定时长后自动隐藏
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    remove();
                }
            }, autoHideDelay);
        }
    }
}
