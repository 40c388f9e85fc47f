/*
 * Counts a text view's number from one integer to another by driving a ValueAnimator and writing
 * each frame's value as text, formatted with an optional DecimalFormat. The constructors build one
 * animator that every count reuses, and the setters change its duration and format between runs.
 * The isRunning flag is kept by the animator's listener, so a new count can only start once the
 * current one has ended.
 */
package co.vellezo.offerwall.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

public class CountAnimationTextView extends AppCompatTextView {

    private ValueAnimator animator;
    private DecimalFormat numberFormat;
    /**
     * True from animation start to end. onAnimationEnd also follows a cancel, so a cancelled count
     * clears it too.
     */
    private boolean isRunning = false;

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAnimator();
    }

    private void setupAnimator() {
        animator = new ValueAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object animatedValue = animation.getAnimatedValue();

                // With DecimalFormat("#,###"), a frame value of 1200 shows as "1,200". Without a
                // format it shows as "1200".
                String formatted = numberFormat == null ? String.valueOf(animatedValue) : numberFormat.format(animatedValue);
                CountAnimationTextView.super.setText(formatted);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(1000);
    }

    public void animateFromTo(int start, int end) {
        // A call made while a count is running is dropped, not queued.
        if (isRunning) return;
        animator.setIntValues(start, end);
        animator.start();
    }

    /**
     * Returns this so calls chain, as in setAnimationDuration(500).animateFromTo(0, 1200).
     */
    public CountAnimationTextView setAnimationDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public CountAnimationTextView setNumberFormat(DecimalFormat numberFormat) {
        this.numberFormat = numberFormat;

        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Stops the count when the view leaves the window, so the animator no longer writes
            // text into a detached view.
            animator.cancel();
        }
    }

    public interface CountAnimationCallback {
    }
}
