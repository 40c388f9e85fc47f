/*
 * Keeps an animated vector drawable playing in a loop. onAttachedToWindow registers the loop
 * callback and starts the drawable, and each end posts a restart. onDetachedFromWindow unregisters
 * the callback and stops the drawable. Only a drawable present at attach time is looped; one set
 * later gets no callback.
 */
package com.zenvitec;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * An image that plays its animated vector drawable over and over while the view is attached.
 */
public class AnimatedVectorLoopView extends AppCompatImageView {
    /**
     * A single instance, so register and unregister act on the same callback.
     */
    private final Animatable2Compat.AnimationCallback loop = new Animatable2Compat.AnimationCallback() {
        @Override
        public void onAnimationEnd(Drawable drawable) {
            // Posted, so the restart runs after the end callback returns rather than inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    // A view detached before the post runs leaves the drawable stopped.
                    if (isAttachedToWindow() && drawable instanceof Animatable) {
                        ((Animatable) drawable).start();
                    }
                }
            });
        }
    };

    /**
     * Only this constructor exists, so the view can be built only with attributes, as inflation
     * does.
     */
    public AnimatedVectorLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            // The compat helper registers the callback on both the platform and the compat
            // drawable.
            AnimatedVectorDrawableCompat.registerAnimationCallback(drawable, loop);
            ((Animatable) drawable).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            // Unregistered before stop, so stopping doesn't trigger a restart.
            AnimatedVectorDrawableCompat.unregisterAnimationCallback(drawable, loop);
            ((Animatable) drawable).stop();
        }
        // super runs last, after the drawable is stopped.
        super.onDetachedFromWindow();
    }
}
