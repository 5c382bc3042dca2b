/*
 * Paints a second TextView, built from the same XML attributes, underneath this one so the two
 * texts stack. Every measure, layout and layout-params call is passed on to the mirror with the
 * same arguments, and its text is refreshed while measuring, so the mirror matches this view
 * before it is drawn.
 */
package com.alraro;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class AlraRoView extends TextView {

    // Drawn beneath this view and kept in sync with its text, layout and size.
    public TextView mirrorView;

    @Override // android.widget.TextView, android.view.View
    public void onDraw(Canvas canvas) {
        // The mirror is painted first so this view's own text lands on top of it.
        mirrorView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.mirrorView.layout(left, top, right, bottom);
    }

    @Override // android.widget.TextView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence old = this.mirrorView.getText();
        // Copying only when the text differs avoids resetting the mirror each pass, and
        // postInvalidate queues a redraw showing the new copy.
        if (old == null || !old.equals(getText())) {
            this.mirrorView.setText(getText());
            postInvalidate();
        }
        this.mirrorView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override // android.view.View
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        this.mirrorView.setLayoutParams(params);
    }

    public AlraRoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mirrorView = new TextView(context, attrs);
    }
}
