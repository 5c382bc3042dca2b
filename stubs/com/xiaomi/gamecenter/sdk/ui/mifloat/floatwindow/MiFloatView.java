// Stand-in for the game-center SDK's float ball view (vendor code absent): an icon that can be dragged, clicked
// and tucked half into the screen edge.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

public class MiFloatView extends FrameLayout {
    private static final int SIZE = 120;

    public enum STATUS {
        NORMAL, DISABLE, NOTHING_CAN_DO, LEFT_HIDE, RIGHT_HIDE
    }

    public interface FloatListener {
        void onDisableAnimationEnd();

        void onFloatClick();
    }

    public STATUS status = STATUS.NORMAL;
    private final ImageView iconView;
    private final FloatEventCallback eventCallback;
    private final FloatListener floatListener;
    private AndroidBug54971Workaround.OnKeyboardChangeListener keyboardListener;
    private boolean animating;
    private boolean dragging;
    private boolean moving;
    private float downX;
    private float downY;
    private int left;
    private int top;

    public MiFloatView(Context context, FloatEventCallback eventCallback) {
        super(context);
        this.eventCallback = eventCallback;
        iconView = new ImageView(context);
        iconView.setBackgroundColor(Color.GRAY);
        addView(iconView, new LayoutParams(SIZE, SIZE));
        setLayoutParams(new LayoutParams(SIZE, SIZE));
        floatListener = new FloatListener() {
            @Override
            public void onDisableAnimationEnd() {
                refreshState();
            }

            @Override
            public void onFloatClick() {
                MiFloatView.this.eventCallback.onClick();
            }
        };
        setOnClickListener(new FloatViewClickListener(this));
        if (context instanceof Activity) {
            AndroidBug54971Workaround.assistActivity((Activity) context, new KeyboardStateListener(this));
        }
    }

    public static String getLogTag() {
        return "MiFloatView";
    }

    public static void setAnimating(MiFloatView v, boolean animating) {
        v.animating = animating;
    }

    public static boolean isAnimating(MiFloatView v) {
        return v.animating;
    }

    public static FloatListener getFloatListener(MiFloatView v) {
        return v.floatListener;
    }

    public static AndroidBug54971Workaround.OnKeyboardChangeListener getKeyboardListener(MiFloatView v) {
        return v.keyboardListener;
    }

    public static ImageView getIconView(MiFloatView v) {
        return v.iconView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                moving = true;
                eventCallback.onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && moving && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    eventCallback.onDragStart();
                }
                if (dragging) {
                    moveTo(left + (int) dx, top + (int) dy);
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                eventCallback.onTouchUp();
                if (dragging) {
                    eventCallback.onDragEnd();
                    eventCallback.onPositionChanged(left, top);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    public void moveTo(int x, int y) {
        left = Math.max(0, x);
        top = Math.max(0, y);
        updateLayout();
    }

    public void updateLayout() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            ((MarginLayoutParams) lp).leftMargin = left;
            ((MarginLayoutParams) lp).topMargin = top;
            setLayoutParams(lp);
        }
    }

    public void refreshState() {
        setEnabled(true);
        setClickable(true);
        status = STATUS.NORMAL;
    }

    public void resetView() {
        cancelAnimation();
        refreshState();
    }

    public void cancelAnimation() {
        clearAnimation();
        animating = false;
    }

    public void stopMoving() {
        moving = false;
        dragging = false;
    }

    private int parentWidth() {
        return getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).getWidth() : 0;
    }

    public boolean isOnLeft() {
        return left + SIZE / 2 < parentWidth() / 2;
    }

    public boolean isOnRight() {
        return !isOnLeft();
    }

    public boolean isAtRight() {
        return left + SIZE >= parentWidth();
    }

    /** Tucks the ball half into the nearer screen edge. */
    public void hideToEdge() {
        boolean onLeft = isOnLeft();
        Animation anim = new TranslateAnimation(0, onLeft ? -SIZE / 2f : SIZE / 2f, 0, 0);
        anim.setDuration(200);
        anim.setFillAfter(true);
        anim.setAnimationListener(onLeft ? new LeftHideAnimationListener(this) : new RightHideAnimationListener(this));
        startAnimation(anim);
    }

    public void showFromLeft() {
        showFrom(-SIZE / 2f, new NormalStartAnimationListener(this));
    }

    /** The right edge's return has its own listener (it pairs with RightHideAnimationListener as the left pair does). */
    public void showFromRight() {
        showFrom(SIZE / 2f, new NormalAnimationListener(this));
    }

    private void showFrom(float fromX, Animation.AnimationListener listener) {
        Animation anim = new TranslateAnimation(fromX, 0, 0, 0);
        anim.setDuration(200);
        anim.setAnimationListener(listener);
        startAnimation(anim);
    }

    /** Greys the ball out briefly while the game-center service is busy. */
    public void showDisabled() {
        Animation anim = new TranslateAnimation(0, 0, 0, 0);
        anim.setDuration(500);
        anim.setAnimationListener(new DisableAnimationListener(this));
        setBackgroundColor(Color.DKGRAY);
        startAnimation(anim);
    }

    public void setPoint(boolean shown) {
        iconView.setBackgroundColor(shown ? Color.RED : Color.GRAY);
    }

    public int getBallLeft() {
        return left;
    }

    public int getBallTop() {
        return top;
    }

    public int getBallWidth() {
        return SIZE;
    }

    public int getBallHeight() {
        return SIZE;
    }
}
