package app.ads.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import text.codec.strings.util.decode.ByteStringDecoder;

public class ShakeAnimator extends BaseAnimator {
    @Override
    public void animateView(View target) {
        // The eight values are spread evenly over the duration, so the default 1000 ms gives seven
        // steps of about 143 ms each. The swing shrinks from ±10 to ±3 and ends at 0.
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(target, ByteStringDecoder.decode(new byte[]{}, 125), 0.0F, 10.0F, -10.0F, 6.0F, -6.0F, 3.0F, -3.0F, 0.0F));
    }
}
