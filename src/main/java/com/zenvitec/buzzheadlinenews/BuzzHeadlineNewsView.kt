/*
 * Shows one headline at a time in a layout that stays hidden until the first news arrives, and
 * acts as its own LifecycleOwner. Lifecycle events from a host reach onStateChanged, which mirrors
 * them into its own registry. ON_START starts collecting the view model's state into
 * HeadlineNewsStateCollector, ON_STOP cancels that, and ON_DESTROY drops listeners. The collector
 * calls back into showNews, hideView and openBrowser. User input (clicks, load, interval,
 * lockscreen flag) goes the other way, as intents or setters on the injected view model.
 */
package com.zenvitec.buzzheadlinenews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LifecycleObserver
import com.zenvitec.buzzad.browser.BuzzAdBrowser
import com.zenvitec.buzzheadlinenews.databinding.BuzzHeadlineNewsViewBinding
import com.zenvitec.buzzheadlinenews.internal.di.DaggerBuzzHeadlineNewsComponent
import com.zenvitec.buzzheadlinenews.internal.presentation.HeadlineNewsViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BuzzHeadlineNewsView : ConstraintLayout, LifecycleOwner, LifecycleObserver, LifecycleEventObserver {
    private lateinit var binding: BuzzHeadlineNewsViewBinding
    private var job: Job? = null

    /**
     * This registry only moves when onStateChanged forwards host events, so the view must be added
     * as an observer of some host Lifecycle or lifecycleScope and the RESUMED check never advance.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Injected first in every constructor, before setUpBinding, whose click listener reads it.
     */
    @Inject internal lateinit var viewModel: HeadlineNewsViewModel

    internal val eventListeners = arrayListOf<BuzzHeadlineEventListener>()

    constructor(context: Context) : super(context) {
        DaggerBuzzHeadlineNewsComponent.create().inject(this)
        setUpBinding()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        DaggerBuzzHeadlineNewsComponent.create().inject(this)
        setUpBinding()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        DaggerBuzzHeadlineNewsComponent.create().inject(this)
        setUpBinding()
    }

    private fun setUpBinding() {
        binding = BuzzHeadlineNewsViewBinding.inflate(LayoutInflater.from(context), this, true)
        // A click first sends ClickNews to the view model, then tells every registered listener.
        setOnClickListener {
            viewModel.setIntent(HeadlineNewsViewModel.Intent.ClickNews)
            eventListeners.forEach { it.onHeadlineNewsClicked() }
        }

        // Starts GONE; only showNews makes the view visible.
        hideView()
    }

    private fun observeState() {
        // The job is kept so ON_STOP can cancel collection; a later ON_START launches a fresh
        // collector.
        job = lifecycleScope.launch {
            viewModel.state.collect(HeadlineNewsStateCollector(this@BuzzHeadlineNewsView))
        }
    }

    private fun cancelStateObserver() {
        job?.cancel()
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    fun addEventListener(listener: BuzzHeadlineEventListener) {
        eventListeners.add(listener)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The event is forwarded before reacting, so the collector's RESUMED check sees the host's
        // current state.
        lifecycleRegistry.handleLifecycleEvent(event)
        when(event) {
            Lifecycle.Event.ON_START -> {
                observeState()
            }
            Lifecycle.Event.ON_STOP -> {
                cancelStateObserver()
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Clearing here means listeners must be added again if the view is reused after
                // destroy.
                eventListeners.clear()
                viewModel.stopCirculateHeadlineNews()
            }
            else -> {}
        }
    }

    fun loadHeadlineNews(buzzHeadlineNesConfig: BuzzHeadlineNewsConfig) {
        viewModel.setIntent(HeadlineNewsViewModel.Intent.Load(buzzHeadlineNesConfig))
    }

    private fun startTitleMarquee() {
        binding.headlineNewsTitleView.isSelected = true
    }

    /**
     * Called by the collector for each ShowNews state; sets visibility to VISIBLE each time,
     * undoing any earlier hideView.
     */
    internal fun showNews(news: HeadlineNews) {
        visibility = View.VISIBLE

        binding.headlineNewsCategoryView.text = news.category
        binding.headlineNewsTitleView.text = news.title

        // Deselecting then reselecting the title restarts its marquee. For example, each new
        // headline scrolls from the start after 1000 ms on the main thread.
        binding.headlineNewsTitleView.isSelected = false

        // Restart the title marquee after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            startTitleMarquee()
        }, 1000)
    }

    fun setHeadlineNewsIntervalMilliseconds(intervalMilliseconds: Long) {
        viewModel.setNewsIntervalMilliseconds(intervalMilliseconds)
    }

    fun setLandingOnLockscreen(landingOnLockscreen: Boolean) {
        viewModel.setLandingOnLockScreen(landingOnLockscreen)
    }

    internal fun hideView() {
        visibility = View.GONE
    }

    /**
     * After opening the browser it sends Init to the view model.
     */
    internal fun openBrowser(url: String, landingOnLockscreen: Boolean) {
        BuzzAdBrowser.getInstance(context).open(url, landingOnLockscreen)
        viewModel.setIntent(HeadlineNewsViewModel.Intent.Init)
    }

    /**
     * onHeadlineNewsShown fires only while the view's lifecycle is at least RESUMED;
     * onHeadlineNewsClicked fires on every click.
     */
    interface BuzzHeadlineEventListener {
        fun onHeadlineNewsShown(news: HeadlineNews)
        fun onHeadlineNewsClicked()
    }

    companion object
}
