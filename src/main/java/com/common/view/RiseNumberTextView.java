/*
 * TextView that animates its text from 0 up to a set target over duration milliseconds, formatted
 * as an integer or with two decimals, and can report when it ends.
 */
package com.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts up from 0 to the number it is given.
 */
public class RiseNumberTextView extends TextView implements IRaiseNumber {

    /**
     * Called once the animation reaches its last frame.
     */
    public interface EndListener {
        void onEndFinish();
    }

    private float number;
    private boolean isInteger;
    /**
     * Milliseconds; stays 1000 unless setDuration changes it.
     */
    private long duration = 1000;
    private EndListener endListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void start() {
        // Target and format must be set before start; with none set the text just ends on "0.00".
        // Each call builds a new animator from 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Locale.CHINA keeps '.' as the decimal mark; setFloat(12.5f) ends on "12.50",
                // setInteger(12) on "12", since the cast truncates each frame.
                setText(isInteger ? String.valueOf((int) value) : String.format(Locale.CHINA, "%.2f", value));
                // Fires on the update whose fraction reaches 1, that is the final frame.
                if (animation.getAnimatedFraction() >= 1 && endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    public void setInteger(int number) {
        this.number = number;
        isInteger = true;
    }

    @Override
    public void setFloat(float number) {
        this.number = number;
        isInteger = false;
    }

    @Override
    public void setOnEndListener(EndListener callback) {
        endListener = callback;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }
}
