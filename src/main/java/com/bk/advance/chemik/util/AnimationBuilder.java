/*
 * Fluent builder that collects a start offset, a duration and start and end translations, then
 * turns them into a pixel-based TranslateAnimation with an accelerate-decelerate interpolator.
 * Every setter returns this for chaining, and any field never set stays 0, so a builder with no
 * duration produces a zero-length animation. Each build call creates a new animation from the
 * current field values, so one builder can be reused.
 */
package com.bk.advance.chemik.util;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Utility for easy creating {@link Animation} objects.
 */
public class AnimationBuilder {
    private int offset;
    private int duration;
    private int dxFrom;
    private int dxTo;
    private int dyFrom;
    private int dyTo;
    private Animation.AnimationListener listener;

    public AnimationBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public AnimationBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder setDxFrom(int dxFrom) {
        this.dxFrom = dxFrom;
        return this;
    }

    public AnimationBuilder setDxTo(int dxTo) {
        this.dxTo = dxTo;
        return this;
    }

    public AnimationBuilder setDyFrom(int dyFrom) {
        this.dyFrom = dyFrom;
        return this;
    }

    /**
     * The cast truncates toward zero, so 12.9f is stored as 12 and -3.7f as -3.
     */
    public AnimationBuilder setDyFrom(float dyFrom) {
        this.dyFrom = (int) dyFrom;
        return this;
    }

    public AnimationBuilder setDyTo(int dyTo) {
        this.dyTo = dyTo;
        return this;
    }

    public AnimationBuilder setDyTo(float dyTo) {
        this.dyTo = (int) dyTo;
        return this;
    }

    public AnimationBuilder setListener(Animation.AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    public Animation build() {
        // ABSOLUTE makes all four values pixel offsets from the view's own position rather than
        // fractions of its size or its parent's size.
        Animation showAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, dxFrom,
                Animation.ABSOLUTE, dxTo,
                Animation.ABSOLUTE, dyFrom,
                Animation.ABSOLUTE, dyTo);

        showAnimation.setStartOffset(offset);
        showAnimation.setDuration(duration);
        // Fill before and after, with fill enabled, hold the view at the start position during the
        // offset delay and at the end position once the animation finishes.
        showAnimation.setFillAfter(true);
        showAnimation.setFillBefore(true);
        showAnimation.setFillEnabled(true);
        showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        // The listener is optional; without one the animation is returned with no listener
        // attached.
        if (listener != null) {
            showAnimation.setAnimationListener(listener);
        }
        return showAnimation;
    }
}
