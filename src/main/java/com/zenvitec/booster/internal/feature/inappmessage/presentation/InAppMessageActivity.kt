/*
 * Shows a full-screen, horizontally paged carousel of in-app message images and finishes at once
 * if injection fails or no messages arrive. The companion startActivity packs the messages, brand
 * theme and auto-swipe interval into the Intent, and onCreate unpacks them. With two or more
 * messages, an RxJava interval advances the pager on the main thread. Every scroll state change
 * clears that timer, idle restarts it, and onDestroy clears it for good. Item taps come back from
 * the adapter to onClick, which navigates and logs events; the close, skip-today and background
 * taps finish the activity.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityInAppMessageBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.ui.CirclePagerIndicatorDecoration
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@UserScope
internal class InAppMessageActivity : DestroyableAppCompatActivity(), InAppMessageClickListener {

    @Inject
    internal lateinit var activityNavigator: ActivityNavigator

    @Inject
    internal lateinit var skipInAppMessageService: SkipInAppMessageService

    private lateinit var binding: BstActivityInAppMessageBinding

    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Index of the item last logged as shown. It starts at 0 because onCreate logs index 0 itself,
     * so the scroll listener logs only when the settled position differs.
     */
    private var currentPosition = 0
    override fun getBuzzBoosterActivityTag() = BuzzBoosterActivityTag.IN_APP_MESSAGE

    /**
     * The fade pair is applied after super.finish so the exit uses the same fade as the entry set
     * in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bst_fade_in, R.anim.bst_fade_out)
    }

    override fun onClick(campaignId: String, deepLink: String, destination: String) {
        trackEntryEvent(UserEventType.CAMPAIGN_ENTRY_CLICK)
        // Supplies navigation parameters by key
        val extraData = { key: String? ->
            when (key) {
                "deeplink" -> deepLink
                "campaignId" -> campaignId
                "destination" -> destination
                else -> null
            }
        }
        // The lambda answers only the three keys and yields null for any other. The same lambda
        // goes to getTarget, so the logged target comes from the values used to navigate.
        activityNavigator.navigate(this, extraData)
        UserEventTracker.track(
            UserEventType.IN_APP_POP_UP_ITEM_CLICK,
            mapOf(UserEventValueKey.TARGET to activityNavigator.getTarget(extraData))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.bst_fade_in, R.anim.bst_fade_out)
        // Without the user component the lateinit navigator and skip service stay unset, so the
        // activity finishes before anything touches them, and the return skips the rest of
        // onCreate.
        if (!injectDependencies()) {
            finish()
            return
        }
        // Created only after injection succeeds, which is why stopAutoSwipe checks isInitialized
        // before clearing it.
        compositeDisposable = CompositeDisposable()
        binding = BstActivityInAppMessageBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        val bundle =
            intent.getBundleExtra("IN_APP_MESSAGES_BUNDLE")
        // API 33 and up use the typed getter, and older versions use the untyped one. A missing
        // bundle gives a null list, which leads to finish below.
        val inAppMessageList = if (Build.VERSION.SDK_INT >= 33) {
            bundle?.getParcelableArrayList(
                "IN_APP_MESSAGES",
                InAppMessage::class.java
            )
        } else {
            bundle?.getParcelableArrayList<InAppMessage>("IN_APP_MESSAGES")
        }
        // Falls back to the default theme when the bundle or its theme entry is missing.
        val brandColorTheme = if (Build.VERSION.SDK_INT >= 33) {
            bundle?.getParcelable("BRAND_COLOR_THEME_KEY", BrandColorTheme::class.java)
        } else {
            bundle?.getParcelable<BrandColorTheme>("BRAND_COLOR_THEME_KEY")
        } ?: BuzzBoosterConfig.default.brandColorTheme
        val autoSwipeIntervalMillis = intent.getLongExtra(
            "AUTO_SWIPE_INTERVAL_MILLIS_KEY",
            BuzzBoosterConfig.default.autoSwipeIntervalMillis
        )
        // A null or empty list ends the activity. Otherwise index 0 is logged here, because the
        // scroll listener logs only position changes.
        if (!inAppMessageList.isNullOrEmpty()) {
            showMessages(inAppMessageList, brandColorTheme, autoSwipeIntervalMillis)
            UserEventTracker.track(
                UserEventType.IN_APP_POP_UP_ITEM_SHOW,
                mapOf(UserEventValueKey.INDEX to "0")
            )
            trackEntryEvent(UserEventType.CAMPAIGN_ENTRY_SHOW)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        stopAutoSwipe()
        super.onDestroy()
    }

    /**
     * inject runs only when the component is non-null, and the result re-reads the same property
     * to report whether it did.
     */
    private fun injectDependencies(): Boolean {
        BuzzBooster.userComponent?.inject(this)
        return BuzzBooster.userComponent != null
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener { onCloseButtonClicked(it) }
        binding.closeTextView.setOnClickListener { onCloseTextClicked(it) }
        binding.skipTodayTextView.setOnClickListener { onSkipTodayClicked(it) }
        binding.rootView.setOnClickListener { onRootViewClicked(it) }
    }

    private fun showMessages(
        inAppMessageList: List<InAppMessage>,
        brandColorTheme: BrandColorTheme,
        autoSwipeIntervalMillis: Long
    ) {
        bindClickListeners()

        // Snapping settles each fling on a single item, which lets the idle handler take the last
        // completely visible position as the current page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.imageRecyclerView)

        val horizontalLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.imageRecyclerView.setLayoutManager(horizontalLayoutManager)

        val inAppMessageListAdapter = InAppMessageListAdapter { imageView, imageUrl ->
            Glide.with(imageView)
                .load(imageUrl)
                .fitCenter()
                .into(imageView)
        }
        inAppMessageListAdapter.setInAppMessageClickListener(this)
        binding.imageRecyclerView.setAdapter(inAppMessageListAdapter)

        // Any state change, including the smooth scroll started by the timer itself, clears the
        // timer, so auto swipe never competes with a drag. It restarts only once scrolling
        // settles.
        binding.imageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                stopAutoSwipe()

                // Once scrolling settles, log a newly shown item and resume auto swipe
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                    val lastCompletelyVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()

                    // If no item is fully visible, the handler returns without logging and without
                    // restarting the timer.
                    if (lastCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) {
                        return
                    }

                    if (currentPosition != lastCompletelyVisibleItemPosition) {
                        currentPosition = lastCompletelyVisibleItemPosition

                        UserEventTracker.track(
                            UserEventType.IN_APP_POP_UP_ITEM_SHOW,
                            mapOf(UserEventValueKey.INDEX to lastCompletelyVisibleItemPosition.toString())
                        )
                    }
                    // Restarting here makes the next automatic move wait a full interval from when
                    // the last scroll settled.
                    startAutoSwipe(autoSwipeIntervalMillis, inAppMessageList.size)
                }
            }
        })

        setupPageIndicator(
            inAppMessageList.size,
            brandColorTheme,
            autoSwipeIntervalMillis
        )
        // The list is submitted last, after the listener and indicator are in place.
        inAppMessageListAdapter.submitList(inAppMessageList)
    }

    private fun setupPageIndicator(
        inAppMessageListSize: Int,
        brandColorTheme: BrandColorTheme,
        autoSwipeIntervalMillis: Long
    ) {
        // Indicator and auto swipe only make sense with more than one message
        if (inAppMessageListSize >= 2) {
            // The indicator uses the brand's primary color. For example, a size of 1 gets neither
            // an indicator nor a timer.
            val primaryColor = brandColorTheme.getPrimaryColor(this)
            val pagerIndicatorDecoration = CirclePagerIndicatorDecoration(primaryColor)
            binding.imageRecyclerView.addItemDecoration(pagerIndicatorDecoration)
            startAutoSwipe(autoSwipeIntervalMillis, inAppMessageListSize)
        }
    }

    /**
     * Each tick takes the first visible position plus one, modulo the list size. With 3 items at
     * index 2, (2 + 1) % 3 = 0, so the pager scrolls back to the first item. The first tick comes
     * one full interval after subscribing.
     */
    private fun startAutoSwipe(autoSwipeIntervalMillis: Long, inAppMessageListSize: Int) {
        val layoutManager = binding.imageRecyclerView.getLayoutManager() as LinearLayoutManager
        // Moves to the next item, wrapping around after the last one
        val onNext = { _: Long ->
            val currentImageIndex = layoutManager.findFirstVisibleItemPosition()

            val nextImageIndex = (currentImageIndex + 1) % inAppMessageListSize

            binding.imageRecyclerView.smoothScrollToPosition(nextImageIndex)
        }

        val onError = { error: Throwable -> }
        // Results are observed on the main thread, so smoothScrollToPosition and the
        // layout-manager query run on the UI thread.
        val disposable = Observable
            .interval(autoSwipeIntervalMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onNext, onError)
        // clear() in stopAutoSwipe cancels this subscription but leaves the composite usable, so
        // startAutoSwipe can add new ones later.
        compositeDisposable.add(disposable)
    }

    private fun stopAutoSwipe() {
        // onDestroy can run after the early finish in onCreate, when the composite was never
        // created.
        if (::compositeDisposable.isInitialized) {
            compositeDisposable.clear()
        }
    }

    private fun onCloseButtonClicked(view: View) {
        finish()
    }

    private fun onCloseTextClicked(view: View) {
        finish()
    }

    private fun onSkipTodayClicked(view: View) {
        // The skip is recorded before the activity closes.
        skipInAppMessageService.skipToday()
        finish()
    }

    /**
     * A tap on the background dismisses the popup, while taps on an item go to that item's own
     * listener.
     */
    private fun onRootViewClicked(view: View) {
        finish()
    }

    private fun trackEntryEvent(type: UserEventType) {
        val values = mapOf(UserEventValueKey.CAMPAIGN_ENTRY_POINT_NAME to "in_app_message")
        UserEventTracker.track(
            type,
            values
        )
    }

    companion object {
        @JvmStatic
        fun startActivity(
            context: Context,
            inAppMessages: ArrayList<InAppMessage>,
            buzzBoosterConfig: BuzzBoosterConfig
        ) {
            val intent = Intent(
                context,
                InAppMessageActivity::class.java
            )
            // NO_ANIMATION suppresses the default transition, and onCreate applies the fade
            // instead.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // A non-Activity context has no task to launch into, so NEW_TASK is required to start
            // the activity from it.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val bundle = Bundle()
            // These keys must match the ones onCreate reads. The messages and theme travel inside
            // one nested bundle, and the interval travels as a top-level extra.
            bundle.putParcelableArrayList("IN_APP_MESSAGES", inAppMessages)
            bundle.putParcelable("BRAND_COLOR_THEME_KEY", buzzBoosterConfig.brandColorTheme)
            intent.putExtra("IN_APP_MESSAGES_BUNDLE", bundle)
            intent.putExtra(
                "AUTO_SWIPE_INTERVAL_MILLIS_KEY",
                buzzBoosterConfig.autoSwipeIntervalMillis
            )
            context.startActivity(intent)
        }
    }
}
