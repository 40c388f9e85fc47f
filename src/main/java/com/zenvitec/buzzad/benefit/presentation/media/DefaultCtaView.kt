/*
 * Draws the default CTA in code as one centred horizontal row of icon, reward text and
 * call-to-action text inside the frame. Each show method swaps the rounded background colour and
 * the icon and shows or hides the reward, so any state can follow any other. The text property
 * reads back what is currently shown.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme

/**
 * The SDK's own CTA: a rounded button in the theme's primary colour with the reward icon, the
 * reward and the call to action; once the ad is done, the participated icon on grey.
 */
open class DefaultCtaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CtaView(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val rewardTextView = TextView(context)
    private val callToActionTextView = TextView(context)

    init {
        // 8 dp is used vertically and doubled horizontally. For example, at density 2 that is 16
        // px top and bottom and 32 px left and right.
        val padding = dp(8)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            setPadding(padding * 2, padding, padding * 2, padding)
        }
        // The icon is fixed at 16 by 16 dp and sits ahead of the reward and the call to action in
        // the row.
        row.addView(iconView, LinearLayout.LayoutParams(dp(16), dp(16)))
        rewardTextView.setTextColor(Color.WHITE)
        rewardTextView.setPadding(dp(4), 0, dp(4), 0)
        callToActionTextView.setTextColor(Color.WHITE)
        callToActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        row.addView(rewardTextView)
        row.addView(callToActionTextView)
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun showCallToAction(callToAction: String, reward: Int) {
        background = rounded(BuzzAdTheme.globalTheme.colorPrimary(context))
        iconView.setImageResource(BuzzAdTheme.globalTheme.getRewardIcon())
        // Icon and reward are hidden together when the reward is 0 or less, leaving only the call
        // to action.
        iconView.visibility = if (reward > 0) VISIBLE else GONE
        rewardTextView.visibility = if (reward > 0) VISIBLE else GONE
        // The text is set even while hidden, because the text property checks visibility before
        // using it.
        rewardTextView.text = "+$reward"
        callToActionTextView.text = callToAction
    }

    override fun showParticipated(callToAction: String) {
        background = rounded(Color.GRAY)
        iconView.setImageResource(BuzzAdTheme.globalTheme.getParticipatedIcon())
        iconView.visibility = VISIBLE
        rewardTextView.visibility = GONE
        callToActionTextView.text = callToAction
    }

    override fun showRewardRequested(callToAction: String) {
        // While the reward request is pending, no icon or reward is shown, and the lighter primary
        // colour marks the wait.
        background = rounded(BuzzAdTheme.globalTheme.colorPrimaryLight(context))
        iconView.visibility = GONE
        rewardTextView.visibility = GONE
        callToActionTextView.text = callToAction
    }

    /** What the button says now, for tests and accessibility. */
    val text: CharSequence
        get() = "${if (rewardTextView.visibility == VISIBLE) rewardTextView.text.toString() + " " else ""}${callToActionTextView.text}"

    private fun rounded(color: Int) = GradientDrawable().apply {
        // A new drawable is built on every state change, with the radius taken from the current
        // density.
        cornerRadius = dp(6).toFloat()
        setColor(color)
    }

    /**
     * Rounds to the nearest pixel. For example, 6 dp at density 1.5 is 9.0 px, plus 0.5 gives 9;
     * at density 1.75 it is 10.5 px, plus 0.5 gives 11.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
