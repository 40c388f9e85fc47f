/*
 * Builds the feed-promotion card for a native unit in code, with no layout file. The card is
 * rounded, drawn in the theme's primary colour, and holds a title and a reward line.
 * buildForCarousel returns a creator that makes a new card on every call. Each card asks the base
 * reward manager for the feed unit's available reward and fills the reward line when it answers. A
 * tap opens the feed with this native unit recorded as its entry point.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/**
 * Builds the cards that promote the feed among a native unit's ads, e.g. as the last page of a
 * carousel: the card shows the base reward the feed still gives and opens the feed when tapped.
 */
class FeedPromotionFactory(private val nativeUnitId: String) {

    /** Makes one promotion card each time createView is called. */
    fun interface FeedPromotionViewCreator {
        fun createView(context: Context, parent: ViewGroup?): View
    }

    /**
     * The parent is ignored, and each call builds a new card from the given context, so one
     * creator can serve many pages.
     */
    fun buildForCarousel(): FeedPromotionViewCreator = FeedPromotionViewCreator { context, _ -> createCard(context) }

    private fun createCard(context: Context): View {
        // Pixels per dp, used to turn the 16 dp padding and the 8 dp corner radius into pixels.
        // For example, at density 3 the padding is 48 px and the radius 24 px.
        val density = context.resources.displayMetrics.density
        val title = TextView(context).apply {
            setText(R.string.zenvitec_feed_promotion_title)
            setTextColor(Color.WHITE)
            textSize = 16f
            gravity = Gravity.CENTER
        }
        val rewardText = TextView(context).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            // Stays hidden until the reward lookup below answers with a positive amount.
            visibility = View.GONE
        }
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val padding = (16 * density).toInt()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                cornerRadius = 8 * density
                setColor(BuzzAdTheme.globalTheme.colorPrimary(context))
            }
            // The reward line is added first, so it sits above the title.
            addView(rewardText)
            addView(title)
            isClickable = true
            setOnClickListener {
                // Opens a feed built with default settings, and the entry point names this native
                // unit as the source.
                BuzzAdFeed.Builder().build().show(context, EntryPoint(EntryPoint.Type.FEED_PROMOTION, nativeUnitId), null)
            }
        }
        // With no feed config or no feed unit id, no reward is fetched and the card shows only the
        // title.
        BuzzAdBenefitBase.getInstance().config.feedConfig?.unitId?.let { feedUnitId ->
            BuzzAdBenefitBase.getInstance().benefitBaseComponent.baseRewardManager()
                .getAvailableFeedBaseReward(feedUnitId) { reward ->
                    if (reward > 0) {
                        // A reward of 0 or less keeps the line hidden. For example, 30 shows
                        // "+30".
                        rewardText.text = "+$reward"
                        rewardText.visibility = View.VISIBLE
                    }
                }
        }
        return card
    }
}
