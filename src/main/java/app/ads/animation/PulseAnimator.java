/*
 * Plays a looping pulse on a view: two float properties run from 0 to 1 together, shaped by a
 * custom piecewise interpolator. The reversed flag changes only how the first half of each cycle
 * behaves.
 */
package app.ads.animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import text.codec.strings.util.decode.ByteStringDecoder;
import text.codec.strings.util.decode.StringDecoder2;

public class PulseAnimator extends BaseAnimator {
    public boolean reversed;

    public PulseAnimator(boolean reverse) {
        this.reversed = reverse;
        setDuration(1250L);
        // A repeat count of -1 is ValueAnimator.INFINITE, so the pulse loops until cancel is
        // called.
        setRepeatCount(-1);
        setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void animateView(View view) {
        // Both property animators use the range 0 to 1, so the interpolator's output becomes the
        // property value directly, including any output above 1.
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, ByteStringDecoder.decode(new byte[]{}, 124), new float[]{0.0F, 1.0F}), ObjectAnimator.ofFloat(view, StringDecoder2.decode(new byte[]{}, 183), new float[]{0.0F, 1.0F}));
        // Piecewise curve: hold, rise, then damped overshoot around 1.0
        getAnimatorSet().setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                double val = (double) input;
                float valf;
                if (val < 0.24D) {
                    // When reversed, the value starts each cycle at 0. Otherwise it holds at 1.
                    valf = PulseAnimator.this.reversed ? 0.0F : 1.0F;
                } else if (0.24D <= val && val < 0.48D) {
                    if (PulseAnimator.this.reversed) {
                        // Starting from 0 at input 0.24, this reaches about 1.1 at 0.48 ((0.48 −
                        // 0.24) × 4.583 ≈ 1.0999), which meets the next segment's start value.
                        valf = (input - 0.24F) * 4.583F;
                    } else {
                        // When not reversed, the value rises only slightly, from 1.0 at input 0.24
                        // to about 1.01 at 0.48.
                        valf = (input - 0.24F) * 0.042F + 1.0F;
                    }
                } else if (val >= 0.48D && input < 0.664F) {
                    // Falls from 1.1 at input 0.48 to about 0.93 at 0.664.
                    valf = (0.48F - input) * 0.924F + 1.1F;
                } else if (input >= 0.664F && input < 0.8F) {
                    // Rises from 0.93 at input 0.664 to about 1.04 at 0.8.
                    valf = (input - 0.664F) * 0.81F + 0.93F;
                } else if (input >= 0.8F && input < 0.88F) {
                    // Falls from 1.04 at input 0.8 to about 0.955 at 0.88.
                    valf = (0.8F - input) * 1.06F + 1.04F;
                } else if (input >= 0.85F && input <= 1.0F) {
                    // Earlier branches already catch inputs below 0.88, so this one covers 0.88 to
                    // 1.0 and ends at 0.955 + 0.15 × 0.3 = 1.0.
                    valf = (input - 0.85F) * 0.3F + 0.955F;
                } else {
                    valf = input;
                }

                return valf;
            }
        });
    }
}
