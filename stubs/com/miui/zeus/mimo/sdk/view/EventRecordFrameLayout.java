// Stand-in for the ad SDK's touch-recording layout (com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout): keeps the
// last touch's down/up points and its own size for the ad's click report.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import ads.event.tracking.TouchParams;

public class EventRecordFrameLayout extends FrameLayout {
    public final TouchParams touch = new TouchParams();

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        record(touch, ev, this);
        return super.dispatchTouchEvent(ev);
    }

    public TouchParams getViewEventInfo() {
        return touch;
    }

    static void record(TouchParams touch, MotionEvent ev, View view) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touch.downX = (int) ev.getX();
            touch.downY = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touch.upX = (int) ev.getX();
            touch.upY = (int) ev.getY();
        }
        touch.width = view.getWidth();
        touch.height = view.getHeight();
    }
}
