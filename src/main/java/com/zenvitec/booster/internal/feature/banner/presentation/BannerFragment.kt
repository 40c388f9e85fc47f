/*
 * Builds a horizontal RecyclerView pager stacked with an ErrorView in a FrameLayout, then drives
 * both from BannerViewModel's view states. A loaded list of more than one banner is centred and
 * advanced by an Rx timer. Each settled scroll position is reduced modulo the list size and
 * reported to the view model. The view model's currentShownBannerPosition is what gets forwarded
 * to the listener.
 */
package com.zenvitec.booster.internal.feature.banner.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BannerFragmentListener
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.ErrorView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The campaign banners as an endless, auto-swiping pager (BuzzBooster.createBannerFragment). A tap
 * opens the banner's campaign, deep link or destination; the listener hears which banner is shown.
 */
internal class BannerFragment : Fragment() {
    /**
     * Must be set before onCreateView, because it is copied into the view model only once, there.
     */
    var listener: BannerFragmentListener? = null

    private var viewModel: BannerViewModel? = null
    private var autoSwipe: Disposable? = null
    private val adapter = BannerListAdapter(ImageLoader())

    private val clickListener = object : BannerListAdapter.BannerClickListener {
        override fun onClick(campaignId: String, deeplink: String, destination: String) {
            val values = mapOf(
                ActivityNavigator.KEY_CAMPAIGN_ID to campaignId,
                ActivityNavigator.KEY_DEEPLINK to deeplink,
                ActivityNavigator.KEY_DESTINATION to destination,
            )
            // The navigator looks each key up through the lambda, which returns null for any key
            // other than the three in the map.
            ActivityNavigator(requireContext()).navigate(requireContext(), { key -> values[key] })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@BannerFragment.adapter
        }
        // Makes each fling or smooth scroll settle on a single banner instead of stopping between
        // two.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        adapter.setBannerClickListener(clickListener)
        val errorView = ErrorView(context).apply { visibility = View.GONE }
        val root = FrameLayout(context).apply {
            addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            addView(errorView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
        // Null when no user component exists; the fragment then returns early with no view model,
        // observers or scroll listener.
        val factory = BuzzBooster.userComponent?.bannerViewModelFactory()
        if (factory == null) {
            errorView.visibility = View.VISIBLE
            errorView.setMessage(R.string.bst_login_needed)
            return root
        }
        val model = ViewModelProvider(this, factory).get(BannerViewModel::class.java)
        model.listener = listener
        viewModel = model
        model.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BannerViewModel.BannerViewState.Loading -> errorView.visibility = View.GONE
                is BannerViewModel.BannerViewState.Error -> {
                    errorView.visibility = View.VISIBLE
                    errorView.setMessage(state.messageResId)
                }
                is BannerViewModel.BannerViewState.Loaded -> {
                    errorView.visibility = View.GONE
                    adapter.setList(state.banners)
                    adapter.notifyDataSetChanged()
                    if (state.banners.size > 1) {
                        // Starts in the middle of the endless list, on the first banner.
                        val middle = Int.MAX_VALUE / 2
                        // Rounds down to a multiple of the list size so the position maps to index
                        // 0, e.g. with 4 banners 1073741823 becomes 1073741820.
                        recyclerView.scrollToPosition(middle - middle % state.banners.size)
                        startAutoSwipe(recyclerView, state.autoSwipeIntervalMillis)
                    }
                    // Reports index 0 on every Loaded state whatever the list size, matching the
                    // index the starting position maps to.
                    model.onBannerShown(0)
                }
            }
        }
        model.currentShownBannerPosition.observe(viewLifecycleOwner) { position ->
            model.listener?.onBannerShown(position)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val size = adapter.getList().size
                // Acts only once a scroll has settled, and skips an empty list so the modulo below
                // never divides by zero.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || size == 0) return
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION) {
                    // Maps the pager position back to a list index, e.g. 1073741822 with 4 banners
                    // gives 2.
                    model.onBannerShown(position % size)
                }
            }
        })
        return root
    }

    private fun startAutoSwipe(recyclerView: RecyclerView, intervalMillis: Long) {
        // Disposes any earlier timer so a second Loaded state does not leave two timers swiping at
        // once.
        autoSwipe?.dispose()
        // Interval ticks arrive on RxJava's computation scheduler, so they move to the main thread
        // before touching the RecyclerView; the empty handler swallows errors.
        autoSwipe = Observable.interval(intervalMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val current = manager.findFirstVisibleItemPosition()
                if (current != RecyclerView.NO_POSITION) {
                    // Moves one item past the first visible one, to the next banner in the endless
                    // list.
                    recyclerView.smoothScrollToPosition(current + 1)
                }
            }, { })
    }

    override fun onDestroyView() {
        // Stops the timer with the view so ticks never reach a RecyclerView that has been torn
        // down.
        autoSwipe?.dispose()
        super.onDestroyView()
    }
}
