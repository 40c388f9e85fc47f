/*
 * Drives the daily-reward detail bottom sheet inside the benefit hub fragment. It fills a row of
 * attendance stamps, a notice list and a timed tooltip from a DailyReward, and it configures a
 * banner. The constructor subscribes for the banner placement id and adds that subscription to the
 * fragment's CompositeDisposable. showDailyRewardDetailBottomSheet rebinds all content every time
 * it opens, resumes the banner and animates the sheet in. Closing goes through the view model,
 * which owns the page state. The host must call onDestroy to release the banner view.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet.BenefitHubPopUpViewHelper
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardThemeHelper
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.buzzresource.R
import com.zenvitec.lib.BuzzLog
import java.util.Locale
import com.zenvitec.buzzad.benefit.presentation.feed.R as FeedR

internal class BenefitHubDailyRewardDetailPageViewHelper(
    private val layoutInflater: LayoutInflater,
    private val fragmentCompositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
    private val viewModel: BenefitHubFragmentViewModel,
    private val detailPageBinding: ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding,
) {
    /**
     * Alpha animators on tooltipMessage, chained show, then hold, then hide. They stay null until
     * the first bindDetails call, so callers use safe calls.
     */
    private var hideAnimator: ObjectAnimator? = null
    private var holdAnimator: ObjectAnimator? = null
    private var showAnimator: ObjectAnimator? = null

    init {
        bindBannerPlacement()
    }

    /**
     * Acts only while the page is shown. With the notice overlay open, a back press only hides the
     * notice; a second press closes the sheet.
     */
    fun onBackPressed() {
        if (viewModel.state.value !is BenefitHubState.ShowDailyRewardDetailPage) {
            return
        }

        if (detailPageBinding.noticeLayout.isVisible) {
            hideNotice()
        } else {
            close()
        }
    }

    fun onDestroy() {
        detailPageBinding.buzzBannerView.onDestroy()
    }

    /**
     * Content is bound before the sheet animates in. The banner is resumed here and paused again
     * in close.
     */
    fun showDailyRewardDetailBottomSheet(dailyReward: DailyReward) {
        bindDetails(dailyReward)
        detailPageBinding.buzzBannerView.onResume()
        BenefitHubPopUpViewHelper.showBottomSheetWithAnimation(
            fragmentBinding,
            detailPageBinding.root,
        )
    }

    private fun bindDetails(dailyReward: DailyReward) {
        // The empty listener on noticeLayout consumes taps, so taps on the notice overlay do not
        // reach the root listener and close the sheet.
        detailPageBinding.root.setOnClickListener { close() }
        detailPageBinding.closeButton.setOnClickListener { close() }
        detailPageBinding.noticeLayout.setOnClickListener {}
        // Builds new animator instances on every bind and replaces the previous references.
        setupAnimators()
        detailPageBinding.apply {
            // Falls back to the formatted resource string when the server description is null.
            // Locale.US keeps the day count in ASCII digits.
            description.text =
                dailyReward.details.description
                    ?: getAppContext().getString(FeedR.string.zenvitec_feed_daily_reward_detail_page_description)
                        .format(Locale.US, dailyReward.details.attendedDays)
            tooltipMessage.text = dailyReward.details.tooltipMessage
            addStamps(dailyReward)
            bindNotice(dailyReward)
            tooltipButton.setOnClickListener {
                startShowTooltipAnimation()
            }
            noticeButton.setOnClickListener {
                showNotice()
            }
        }
    }

    /**
     * Builds maxAttendableDays stamps: maxAttendableDays - 1 point stamps followed by one gift
     * stamp. For example, with attended 3 and max 7 it makes 6 point stamps and a closed gift,
     * activates indices 0 to 2, and shows the tomorrow bubble on index 3.
     */
    private fun addStamps(dailyReward: DailyReward) {
        detailPageBinding.stampListLayout.removeAllViews()

        val attendedDays = dailyReward.details.attendedDays
        val maxAttendableDays = dailyReward.details.maxAttendableDays

        // On invalid counts the row stays empty, because removeAllViews has already run.
        if (attendedDays < 1 ||
            maxAttendableDays < 1 ||
            attendedDays > maxAttendableDays
        ) {
            BuzzLog.d(TAG, "addStamp: invalid attendedDays($attendedDays) or maxAttendableDays($maxAttendableDays)")
            return
        }

        val stamps = ArrayList<View>(maxAttendableDays)

        val pointTextPrefix =
            getAppContext().getString(FeedR.string.zenvitec_feed_daily_reward_detail_page_stamp_point)

        // Every point stamp shows the same rewardPointAmount.
        createInactiveStamps(
            stamps,
            maxAttendableDays - 1,
            String.format(Locale.US, pointTextPrefix, dailyReward.details.rewardPointAmount),
        )

        // The gift counts as opened only when every day is attended, for example 7 of 7.
        val lastDayOpened: Boolean = attendedDays == maxAttendableDays
        createGiftStamp(stamps, !lastDayOpened)

        // Runs after the gift stamp is added, so when attendedDays equals maxAttendableDays the
        // gift stamp is activated as well.
        activateStamps(stamps, attendedDays)

        // At 7 of 7 the index equals the list size, so no bubble is shown.
        showTomorrowBubble(stamps, attendedDays)

        // The last stamp (the gift) is added without a divider after it.
        detailPageBinding.stampListLayout.run {
            // The sublist excludes the last stamp. With maxAttendableDays of 1 it is empty and
            // only the gift stamp is added.
            addStampViewsWithDividers(this, stamps.subList(0, stamps.lastIndex))
            addView(stamps.last())
        }
    }

    /**
     * Stamps are inflated without a parent, so their LinearLayout params are set explicitly. A
     * weight of 1 spreads the stamps evenly across the row.
     */
    private fun createInactiveStamps(
        stamps: ArrayList<View>,
        size: Int,
        pointText: String,
    ) = repeat(size) {
        val stamp =
            layoutInflater.inflate(
                FeedR.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page_stamp_item,
                null,
            )
        stamp.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1F,
            )
        stamp
            .findViewById<View>(FeedR.id.stampBackground)
            .run {
                setBackgroundResource(FeedR.drawable.zenvitec_feed_daily_reward_stamp_background_inactive)
                DailyRewardThemeHelper.setTint(
                    context,
                    background,
                    R.color.zenvitec_benefit_hub_brand_primary_light,
                )
            }
        stamp
            .findViewById<TextView>(FeedR.id.pointText)
            .apply {
                text = pointText
                setTextColor(ContextCompat.getColor(context, R.color.zenvitec_benefit_hub_brand_primary))
            }

        stamps.add(stamp)
    }

    /**
     * Needs attendedDays <= stamps.size, which the range check in addStamps guarantees. Only the
     * background and text colour change; the point text stays the same.
     */
    private fun activateStamps(
        stamps: ArrayList<View>,
        attendedDays: Int,
    ) = repeat(attendedDays) {
        stamps[it]
            .findViewById<View>(FeedR.id.stampBackground)
            .run {
                setBackgroundResource(FeedR.drawable.zenvitec_feed_daily_reward_stamp_background_active)
                DailyRewardThemeHelper.setTint(context, background, R.color.zenvitec_benefit_hub_brand_primary)
            }
        stamps[it]
            .findViewById<TextView>(FeedR.id.pointText)
            .apply {
                setTextColor(ContextCompat.getColor(getAppContext(), R.color.zenvitec_benefit_hub_text_overlay))
            }
    }

    /**
     * Hides the point text and shows giftIcon instead. When gift is true the layout's own icon
     * image is kept; when it is false the open-gift image replaces it.
     */
    private fun createGiftStamp(
        stamps: ArrayList<View>,
        gift: Boolean,
    ) {
        val stamp =
            layoutInflater.inflate(
                FeedR.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page_stamp_item,
                null,
            )
        stamp.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1F,
            )
        stamp
            .findViewById<View>(FeedR.id.stampBackground)
            .run {
                setBackgroundResource(FeedR.drawable.zenvitec_feed_daily_reward_stamp_background_inactive)
                DailyRewardThemeHelper.setTint(
                    context,
                    background,
                    R.color.zenvitec_benefit_hub_brand_primary_light,
                )
            }
        stamp
            .findViewById<TextView>(FeedR.id.pointText)
            .apply {
                isVisible = false
            }

        stamp
            .findViewById<ImageView>(FeedR.id.giftIcon)
            .apply {
                isVisible = true
            }

        if (gift.not()) {
            stamp
                .findViewById<ImageView>(FeedR.id.giftIcon)
                .apply {
                    setImageResource(FeedR.drawable.zenvitec_feed_daily_reward_ic_gift_open)
                }
        }

        stamps.add(stamp)
    }

    /**
     * Appends a 12dp-wide view in the brand colour after each stamp it is given. Together with the
     * lone last stamp from addStamps, n stamps get n - 1 dividers.
     */
    private fun addStampViewsWithDividers(
        root: LinearLayout,
        views: List<View>,
    ) = views.forEach { view ->
        root.addView(view)
        root.addView(
            View(root.context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(
                        dpToPx(12),
                        0,
                    )
                setBackgroundColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.zenvitec_benefit_hub_brand_primary,
                    ),
                )
            },
        )
    }

    private fun showTomorrowBubble(stamps: ArrayList<View>, attendedDays: Int) {
        if (attendedDays < stamps.size) {
            stamps[attendedDays]
                .findViewById<View>(FeedR.id.tomorrowBubble)
                .visibility = View.VISIBLE
        }
    }

    /**
     * Clears the list first, so a rebind does not duplicate items. It inflates one item per notice
     * string, and an empty notice list leaves the overlay with no items.
     */
    private fun bindNotice(dailyReward: DailyReward) {
        detailPageBinding.noticeList.removeAllViews()
        dailyReward.details.notice
            .forEach {
                val notice =
                    layoutInflater.inflate(
                        FeedR.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page_notice_item,
                        null,
                    )

                notice
                    .findViewById<TextView>(FeedR.id.noticeItemText)
                    .apply {
                        text = it
                    }

                detailPageBinding.noticeList.addView(notice)
            }

        detailPageBinding.noticeBackButton.setOnClickListener { hideNotice() }
    }

    /**
     * The show step fades 0 to 1 over 100ms and makes the view visible as it starts. The hold step
     * keeps the tooltip up for 3000ms. The hide step fades to 0 over 100ms and then sets the view
     * gone, so the whole sequence takes about 3.2s.
     */
    private fun setupAnimators() {
        hideAnimator =
            ObjectAnimator.ofFloat(detailPageBinding.tooltipMessage, "alpha", 1f, 0f).apply {
                duration = 100
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}

                        override fun onAnimationEnd(animator: Animator) {
                            detailPageBinding.tooltipMessage.isGone = true
                        }

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}
                    },
                )
            }

        holdAnimator =
            ObjectAnimator.ofFloat(detailPageBinding.tooltipMessage, "alpha", 1f, 1f).apply {
                duration = 3000
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}

                        override fun onAnimationEnd(animator: Animator) {
                            hideAnimator?.start()
                        }

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}
                    },
                )
            }

        showAnimator =
            ObjectAnimator.ofFloat(detailPageBinding.tooltipMessage, "alpha", 0f, 1f).apply {
                duration = 100
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            detailPageBinding.tooltipMessage.isVisible = true
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            holdAnimator?.start()
                        }

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}
                    },
                )
            }
    }

    /**
     * The placement id is fetched on the io scheduler, and the banner is configured on the main
     * thread because it touches a view. Errors are only logged, so the banner then stays
     * unconfigured.
     */
    private fun bindBannerPlacement() {
        fragmentCompositeDisposable.add(
            viewModel
                .getDailyRewardDetailBannerPlacementId()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { placementId ->
                        val bannerConfig =
                            BuzzBannerConfig.Builder()
                                .bannerSize(BuzzBanner.BannerSize.W320XH50)
                                .placementId(placementId)
                                .build()
                        detailPageBinding.buzzBannerView.setBuzzBannerConfig(bannerConfig)
                    },
                    { throwable ->
                        BuzzLog.d(TAG, "getDailyRewardDetailBannerPlacementId error: $throwable")
                    },
                ),
        )
    }

    /**
     * Stops the tooltip and resets the notice, so the next open starts on the main content. It
     * pauses the banner, then tells the view model, which drives the state change.
     */
    private fun close() {
        cancelAnimators()
        hideNotice()
        detailPageBinding.buzzBannerView.onPause()
        viewModel.onDailyRewardDetailPageCloseButtonClicked()
    }

    private fun cancelAnimators() {
        showAnimator?.cancel()
        holdAnimator?.cancel()
        hideAnimator?.cancel()
    }

    /**
     * Cancels the tooltip sequence so it does not keep running under the notice overlay.
     */
    private fun showNotice() {
        cancelAnimators()
        detailPageBinding.noticeLayout.isVisible = true
    }

    private fun hideNotice() {
        detailPageBinding.noticeLayout.isGone = true
    }

    /**
     * Starts only when no step is running, so taps during the roughly 3.2s sequence are ignored.
     * Before setupAnimators all the animators are null, the comparisons are false and nothing
     * starts.
     */
    private fun startShowTooltipAnimation() {
        if (showAnimator?.isRunning == false &&
            holdAnimator?.isRunning == false &&
            hideAnimator?.isRunning == false
        ) {
            showAnimator?.start()
        }
    }

    /**
     * Adding 0.5 rounds to the nearest pixel. For example, 12dp at density 2.625 gives 31.5 + 0.5
     * = 32.0, which becomes 32px.
     */
    private fun dpToPx(dp: Int): Int = (dp * getAppContext().resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Uses the application context from the BuzzAdBenefitBase singleton rather than a view's
     * context.
     */
    private fun getAppContext() = BuzzAdBenefitBase.getInstance().core.applicationContext

    companion object {
        private const val TAG = "BenefitHubDailyRewardDetailPageViewHelper"
    }
}
