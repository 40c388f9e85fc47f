/*
 * Runs an optional Runnable when an animation ends. Because Android also calls onAnimationEnd
 * after a cancel, a cancelled animation still runs it.
 */
package io.eldavik.hover

import android.animation.Animator

internal class RunnableAnimatorListener(private val mRunnable: Runnable?): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // no-op
    }

    override fun onAnimationEnd(animation: Animator) {
        if (mRunnable != null) {
            mRunnable.run()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }
}
