/*
 * Base class for view animations built on one AnimatorSet. animate resets the view and lets the
 * subclass add its animators to the set. start then copies the repeat settings onto each
 * ValueAnimator child and applies the duration before running the set. Repeat and duration values
 * sit in fields until start, so they must be set before start is called.
 */
package app.ads.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.Collection;
import java.util.Iterator;

public abstract class BaseAnimator {
    public AnimatorSet animatorSet;
    public long duration = 1000;
    public int repeatCount = 0;
    public int repeatMode = ValueAnimator.RESTART;

    public BaseAnimator() {
        animatorSet = new AnimatorSet();
    }

    public BaseAnimator setInterpolator2(Interpolator interpolator) {
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public BaseAnimator animate(View target) {
        // Resetting first makes each run start from a neutral pose, whatever an earlier run left
        // behind.
        resetView(target);
        animateView(target);
        return this;
    }

    /**
     * Subclasses add their animators to getAnimatorSet() here.
     */
    public abstract void animateView(View target);

    public void resetView(View view) {
        if (view != null) {
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setTranslationX(0f);
            view.setTranslationY(0f);
            view.setRotation(0);
            view.setRotationY(0);
            view.setRotationX(0);
        }
    }

    public BaseAnimator setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public void cancel() {
        animatorSet.cancel();
    }

    public void start() {
        Collection<Animator> animators = animatorSet.getChildAnimations();
        // AnimatorSet has no repeat setting of its own, so repeat count and mode are set on each
        // child. ObjectAnimator children count, since they are ValueAnimators.
        Iterator iterator = animators.iterator();

        while (iterator.hasNext()) {
            Animator animator = (Animator) iterator.next();
            if (animator instanceof ValueAnimator) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                valueAnimator.setRepeatCount(this.repeatCount);
                valueAnimator.setRepeatMode(this.repeatMode);
            }
        }

        // The duration set on the AnimatorSet replaces each child's own duration.
        animatorSet.setDuration(this.duration);
        animatorSet.start();
    }

    public BaseAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimator setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public boolean isRunning() {
        return animatorSet.isRunning();
    }
}
