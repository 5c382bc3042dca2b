// Stand-in for the ad SDK's touch-recording layout (com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout): keeps the
// last touch's down/up points and its own size for the ad's click report.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import ads.event.tracking.TouchParams;

public class EventRecordRelativeLayout extends RelativeLayout {
    public final TouchParams touch = new TouchParams();

    public EventRecordRelativeLayout(Context context) {
        super(context);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventRecordFrameLayout.record(touch, ev, this);
        return super.dispatchTouchEvent(ev);
    }

    public TouchParams getViewEventInfo() {
        return touch;
    }
}
