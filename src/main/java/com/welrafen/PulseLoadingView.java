/*
 * Builds a loading indicator from child views: two pulsing rings behind a colored center, a bold
 * white label over it, and three dots that slide and fade on the right. Nothing is sized or
 * animated until a measure pass has seen exact width and height; that pass fixes the sizes once
 * and starts every AnimatorSet. The sets are kept in runningAnimators until detaching cancels
 * them. Colors come in through setCenterColor and setRingColor, and callers set the label's text
 * through getLabel.
 */
package com.welrafen;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.wddwwg.mi.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.text.codec.core.strings.StringDecoder;
import app.text.codec.core.strings.StringDecoder2;
import ads.reflect.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class PulseLoadingView extends RelativeLayout {

    /**
     * Filled by startLayout with two ring sets and three dot sets.
     */
    private List<AnimatorSet> runningAnimators = new ArrayList<>();

    private RoundedImageView ringA;

    private RoundedImageView ringB;

    private RoundedImageView centerView;

    private TextView labelText;

    /**
     * Set on the first sized pass so later measure passes do not add and start a second round of
     * animators.
     */
    private boolean sizeApplied;

    /**
     * Both stay 0 until a measure pass with an exact spec, which holds startLayout back.
     */
    private int measuredWidth, measuredHeight;

    private ImageView dotFirst, dotSecond, dotThird;

    public PulseLoadingView(Context context) {
        this(context, null);
    }

    public PulseLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PulseLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * A corner radius of half the height makes the short ends fully round. The cast holds because
     * children added with addView get RelativeLayout params.
     */
    private void layoutCenteredView(RoundedImageView view, int size, int radius) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = size;
        params.height = radius;
        params.addRule(CENTER_IN_PARENT);
        view.setLayoutParams(params);
        view.setCornerRadius(radius / 2);
    }

    /**
     * Must run only after measuredWidth and measuredHeight are set, since the pulse and dot
     * animators read them. Ring B starts 1000 ms after ring A, half of the 2000 ms cycle, so the
     * two pulses alternate.
     */
    private void startLayout(int size, int radius) {
        layoutCenteredView(centerView, size, radius);
        layoutCenteredView(ringA, size, radius);
        runningAnimators.add(createPulseAnimator(ringA, 0, size, radius));
        layoutCenteredView(ringB, size, radius);
        runningAnimators.add(createPulseAnimator(ringB, 1000, size, radius));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) labelText.getLayoutParams();
        params.height = radius;
        params.width = size;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        labelText.setLayoutParams(params);
        dotFirst.setImageResource(R.drawable.ts3);
        dotSecond.setImageResource(R.drawable.ts3);
        dotThird.setImageResource(R.drawable.ts3);
        layoutDot(dotFirst, 0, size, radius);
        layoutDot(dotSecond, 400, size, radius);
        layoutDot(dotThird, 800, size, radius);

        for (AnimatorSet set : runningAnimators) {
            set.start();
        }
    }

    /**
     * The dot is a square one fifth of the height, right-aligned and vertically centered. With
     * width 300 and height 90 (size 240, radius 60) the dot is 12 px, rightMargin = (300 - 120) /
     * 2 - 15 = 75, and the slide distance passed on is 75 - 30 minus 10 dp in pixels.
     */
    private void layoutDot(ImageView dotView, long del, int size, int radius) {
        int animWidth = DeviceUtils.dpToPx(getContext(), 10.0F);
        LayoutParams params = new LayoutParams(radius / 5, radius / 5);
        params.rightMargin = (measuredWidth - size / 2) / 2 - radius / 4;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        dotView.setLayoutParams(params);
        runningAnimators.add(createFrameAnimator(dotView, del, params.rightMargin -
                (measuredWidth - size) / 2 - animWidth));
    }

    // Grows the view into two thirds of the spare height while fading it out, repeating forever.
    private AnimatorSet createPulseAnimator(RoundedImageView view, long delay, int size, int radius) {
        AnimatorSet set = new AnimatorSet();
        // With height 90 and radius 60, radiusInc = 20, so a 240-wide ring scales to 260/240 ≈
        // 1.083 across and 80/60 ≈ 1.333 down. It reaches two thirds of that growth (≈1.056,
        // ≈1.222) at mid-cycle, so it grows fast first and then slows.
        int radiusInc = (measuredHeight - radius) * 2 / 3;

        int sizeInc = (size + radiusInc);
        float scaleX = 1.0f * sizeInc / size;
        float scaleY = 1.0f * (radius + radiusInc) / radius;

        float scaleX1 = 1 + 2 * (scaleX - 1f) / 3f;
        float scaleY1 = 1 + 2 * (scaleY - 1f) / 3f;
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view,
                StringDecoder2.decode(new byte[] { }, 12), 1f, scaleX1, scaleX);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[] { }, 36), 1f, scaleY1, scaleY);
        ObjectAnimator alphaAn = ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[] { }, 177), 1f, 0.7f, 0f);
        // Repeats are set on each child because the set's start delay applies only before the
        // first run; after that the loops continue with no gap.
        scaleXAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnim.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAn.setRepeatCount(ObjectAnimator.INFINITE);

        // The set's duration overrides each child's, so all three animators run 2000 ms per cycle.
        set.setDuration(2000);
        set.setStartDelay(delay);
        set.play(scaleXAnim).with(scaleYAnim).with(alphaAn);
        return set;
    }

    // 35 frames cover the first 29/30 of the distance, the last 5 frames the remaining 1/30.
    private AnimatorSet createFrameAnimator(View view, long delay, int width) {
        AnimatorSet set = new AnimatorSet();
        // With width 30, incInterval = 1 and firstInterval = 29 / 35 ≈ 0.83, so frames 0–34 go
        // from 0 to ≈ 28.2. Frames 35–39 then step 29.2, 29.4, 29.6, 29.8, 30, ending exactly at
        // width.
        float incInterval = width / 30.0f;
        float firstSectionFrames = 35f;
        float firstSectionSpan = incInterval * 29f;
        float firstInterval = firstSectionSpan / firstSectionFrames;

        // Forty positions match the forty alpha values below, so each offset keyframe pairs with
        // one alpha keyframe, both spread evenly over the 2000 ms.
        float framePositions[] = new float[40];
        for (int i = 0; i < firstSectionFrames; i++) {
            framePositions[i] = i * firstInterval;
        }
        float maxFrames = 5f;
        float maxSectionSpan = incInterval;
        float maxInterval = maxSectionSpan / maxFrames;
        int index = 1;
        for (int j = (int) firstSectionFrames; j < framePositions.length; j++) {
            framePositions[j] = width - incInterval + index * maxInterval;
            index++;
        }

        ObjectAnimator offsetAn = ObjectAnimator.ofFloat(view,
                StringDecoder2.decode(new byte[] { }, 78), framePositions);
        // Alpha ramps in over the first ten keyframes, holds at 1 for six, then falls linearly to
        // 0 at the last, so each dot fades out while it slows near the end of its slide.
        ObjectAnimator alphaAn = ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[] {}, 167), 0, 0.15f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f,
                1, 1, 1, 1, 1, 1, 0.9583334f, 0.9166667f, 0.875f, 0.8333334f, 0.7916667f, 0.75f, 0.7083334f, 0.6666667f
                , 0.625f, 0.5833334f, 0.5416667f, 0.5f, 0.45833334f, 0.4166667f, 0.375f, 0.33333334f, 0.2916667f,
                0.25f, 0.20833334f, 0.16666667f, 0.125f, 0.083333336f, 0.041666668f, 0f);
        offsetAn.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAn.setRepeatCount(ObjectAnimator.INFINITE);
        set.setDuration(2000);
        set.setStartDelay(delay);
        set.play(offsetAn).with(alphaAn);
        return set;
    }

    /**
     * Child order sets the drawing order: rings first, then the center, then the label, with the
     * dots on top. The label size is 9 dp converted to pixels and passed as a px unit.
     */
    private void initViews() {
        ringA = new RoundedImageView(getContext());
        ringB = new RoundedImageView(getContext());
        centerView = new RoundedImageView(getContext());
        labelText = new TextView(getContext());
        dotFirst = new ImageView(getContext());
        dotSecond = new ImageView(getContext());
        dotThird = new ImageView(getContext());
        addView(ringA);
        addView(ringB);
        addView(centerView);
        addView(labelText);
        addView(dotFirst);
        addView(dotSecond);
        addView(dotThird);
        labelText.setBackgroundColor(0x00000000);
        labelText.setId(R.id.uya);
        labelText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        labelText.setTypeface(Typeface.DEFAULT_BOLD);
        labelText.setTextColor(0xFFFFFFFF);
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtils.dpToPx(getContext(), 9.0F));
    }

    public void setCenterColor(int color) {
        ColorDrawable drawable = new ColorDrawable(color);
        this.centerView.setImageDrawable(drawable);
    }

    public TextView getLabel() {
        return this.labelText;
    }

    public void setRingColor(int color) {
        ColorDrawable drawable = new ColorDrawable(color);
        this.ringA.setImageDrawable(drawable);
        this.ringB.setImageDrawable(drawable);
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Each set repeats forever, so cancelling is what stops them once the view leaves the
            // window.
            for (AnimatorSet anim : runningAnimators) {
                anim.cancel();
            }
            runningAnimators.clear();
        } catch (Exception e) {
        }
    }

    @Override // android.widget.RelativeLayout, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY; AT_MOST and UNSPECIFIED specs leave the stored size
        // unchanged.
        if (widthMode == 1073741824) {
            measuredWidth = widthSize;
        }
        if (heightMode == 1073741824) {
            measuredHeight = heightSize;
        }
        if (!sizeApplied && measuredWidth > 0 && measuredHeight > 0) {
            sizeApplied = true;
            // The center is two thirds of the height tall, and its width is the smaller of five
            // times that and four fifths of the view width. For example, 300 by 90 gives radius 60
            // and size min(300, 240) = 240.
            int circleRadius = 2 * measuredHeight / 3;
            startLayout(Math.min(5 * circleRadius, 4 * measuredWidth / 5), circleRadius);
        }
    }
}
