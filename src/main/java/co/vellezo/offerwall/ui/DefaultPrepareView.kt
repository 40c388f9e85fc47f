/*
 * Intro overlay shown before the offerwall content. It displays a title and a reward count-up,
 * plays an icon animation, then fades out and collapses itself. When attached to a window, it
 * takes its display time from the icon's frames, schedules the fade on the main looper and starts
 * the icon animation. A tap on the inflated content fades it out at once. The owner calls setInfo
 * to fill the labels, and drawable and duration must be set before attachment to take effect.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import co.vellezo.offerwall.utils.CountAnimationTextView
import java.text.DecimalFormat
import ads.offerwall.LayoutIds
import ads.offerwall.VellezoSdk as OfferwallSdk
import ads.offerwall.ResourceIds
import ads.offerwall.prepare.PrepareView as BasePrepareView

/**
 * 기본 Prepare 표시 레이아웃 (오퍼월 앱)
 */
class DefaultPrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePrepareView(context, attrs, defStyleAttr) {

    /**
     * Milliseconds before the automatic fade. It is replaced on attachment when the drawable is an
     * AnimationDrawable.
     */
    var duration = 1800L
    var textAnimationDuration: Long = 1000L

    /**
     * Read once from the SDK title provider at construction. When it is null, no image is set and
     * the display time stays at duration.
     */
    var drawable: Drawable? = OfferwallSdk.titleProvider.icon

    init {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(LayoutIds.defaultPrepareView, null)
        addView(v)

        v.setOnClickListener { fadeOutAndHide() }
    }

    override fun setInfo(adName: String?, updateTime: String?, rewardPoint: Int) {
        val tvDetail = findViewById<TextView>(ResourceIds.titleLabel)

        adName?.let {
            tvDetail.text = "지금 받을 수 있는 $adName!"
        }

        val sdk = OfferwallSdk
        // A title from the provider overwrites the ad-name text, so when both exist the provider
        // title is shown.
        sdk.titleProvider.title?.let { tvDetail.text = it }

        // Reward Point countup animation
        val tvReward = findViewById<CountAnimationTextView>(ResourceIds.rewardLabel)
        tvReward.setAnimationDuration(textAnimationDuration)
        tvReward.setNumberFormat(DecimalFormat("#,###"))
        // Counts from 0 up to rewardPoint with thousands separators, so 12500 ends as 12,500.
        tvReward.animateFromTo(0, rewardPoint)
    }

    fun fadeOutAndHide() {
        val loadingView = findViewById<ImageView>(ResourceIds.animationView)
        try {
            // The catch also covers the case where no view animation is set on the image.
            loadingView.animation.cancel()
        } catch (ignore: Exception) {}

        // Fades to transparent over 200 ms, then sets GONE so the overlay no longer takes space or
        // touches.
        animate()
            .alpha(0.0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(200)
            .withEndAction { this@DefaultPrepareView.visibility = View.GONE }
    }

    fun startDrawableAnimation() {
        Thread {
            val imageView = findViewById<ImageView>(ResourceIds.animationView)
            try {
                when (val d = drawable) {
                    is AnimationDrawable -> {
                        // One-shot, so the frames play a single time and stop on the last one.
                        d.isOneShot = true
                        // View changes are posted to the image view's thread. A running animation
                        // is stopped first so that start() begins again from the first frame.
                        imageView.post(Runnable {
                            try {
                                if (d.isRunning) {
                                    d.stop()
                                }
                            } catch (ignore: Exception) {
                            }
                            imageView.setImageDrawable(d)
                            d.start()
                        })
                    }

                    null -> return@Thread
                    else -> imageView.post { imageView.setImageDrawable(d) }
                }
            } catch (ignore: OutOfMemoryError) {
            } catch (ignore: Exception) {
            }
        }.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            when (val d = drawable) {
                is AnimationDrawable -> {
                    val animationDrawable = d
                    val numberOfFrames = animationDrawable.numberOfFrames
                    var animDuration: Long = 0
                    for (i in 0 until numberOfFrames) {
                        animDuration += animationDrawable.getDuration(i).toLong()
                    }
                    // Sum of all frame durations plus 500 ms. For example, 30 frames of 50 ms give
                    // 1500 + 500 = 2000 ms.
                    duration = animDuration + 500
                }
            }

        } catch (ignore: java.lang.Exception) {
        }

        try {
            Thread(Runnable {
                // The fade runs on the main thread after duration milliseconds, whatever thread
                // posts it.
                Handler(android.os.Looper.getMainLooper())
                    .postDelayed({ fadeOutAndHide() }, duration)
            }).start()
        } catch (ignore: java.lang.Exception) { }

        startDrawableAnimation()
    }
}
