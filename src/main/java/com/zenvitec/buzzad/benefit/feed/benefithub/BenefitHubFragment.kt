/*
 * Reads the config, entry point and deep link from its arguments and builds a view model scoped to
 * this fragment. It renders the view model's state into one layout, toggling the progress,
 * check-in, interstitial and empty views for each state. Back presses go to whichever daily-reward
 * step is showing before falling through to the activity. Objects tied to the view are created in
 * onViewCreated and released in onDestroyView, while the view model and adapter outlive views.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet.BenefitHubPopUpViewHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward.BenefitHubDailyRewardDetailPageViewHelper
import com.zenvitec.buzzad.benefit.presentation.article.Article
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyActivity
import com.zenvitec.buzzad.browser.BuzzAdBrowser
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers

/**
 * The benefit hub: the feed unit's ads with the points still to earn, the daily reward's entry,
 * check-in and detail page, and the interstitial shown after the detail page.
 */
class BenefitHubFragment : Fragment() {

    enum class ScrollTo {
        TOP,
        KEEP,
    }

    /**
     * Assigned from the arguments in onCreate, so the fragment must be built through getInstance
     * or given the same extras.
     */
    private lateinit var feedConfig: FeedConfig
    private lateinit var entryPoint: EntryPoint
    private var deepLink: Uri? = null

    /**
     * ViewModelProvider returns the same instance across configuration changes, so its state
     * replays into each new view.
     */
    internal lateinit var viewModel: BenefitHubFragmentViewModel
        private set

    /**
     * Non-null only from onCreateView to onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: ZenvitecFeedFragmentBenefitHubBinding? = null
    private val binding: ZenvitecFeedFragmentBenefitHubBinding
        get() = _binding!!

    /**
     * Shared with the detail-page helper. It is cleared rather than disposed, so it can take new
     * subscriptions when the view is recreated.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Rebuilt with each view because it holds that view's bindings, and it is null between views.
     */
    private var detailPageViewHelper: BenefitHubDailyRewardDetailPageViewHelper? = null
    private val adapter = FeedAdapter()

    /**
     * An inner class, so it reads viewModel and must not be used before onCreate.
     */
    internal val dailyRewardInterstitialViewHelper = DailyRewardInterstitialViewHelper()

    /** Moves the hub to the interstitial that follows the daily reward's detail page. */
    internal inner class DailyRewardInterstitialViewHelper {
        fun showDailyRewardInterstitial() = viewModel.dailyRewardViewModelHelper.showDailyRewardInterstitial()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing feed config fails at the cast. A missing entry point falls back to UNKNOWN,
        // and a missing deep link stays null.
        val args = requireArguments()
        feedConfig = args.getSerializable(EXTRA_FEED_CONFIG) as FeedConfig
        entryPoint = args.getParcelable(EXTRA_ENTRY_POINT) ?: EntryPoint(EntryPoint.Type.UNKNOWN)
        deepLink = args.getParcelable(EXTRA_DEEPLINK)
        val factory = BenefitHubFragmentViewModelFactory(
            feedConfig, entryPoint, Dispatchers.Main, Dispatchers.IO, Dispatchers.Default,
        )
        viewModel = ViewModelProvider(this, factory)[BenefitHubFragmentViewModel::class.java]
        // Registered with the fragment as its lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Each daily-reward step consumes the back press and steps back on its own. For
                // example, back on check-in closes it as if "do not show today" were unticked.
                when (viewModel.state.value) {
                    is BenefitHubState.ShowDailyRewardDetailPage -> detailPageViewHelper?.onBackPressed()
                    is BenefitHubState.ShowDailyRewardCheckIn -> viewModel.onDailyRewardCheckInClosed(false)
                    is BenefitHubState.ShowDailyRewardInterstitial -> viewModel.onDailyRewardInterstitialClosed()
                    else -> {
                        // Disabling first stops the re-dispatched press from returning here and
                        // looping. The callback then stays disabled.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ZenvitecFeedFragmentBenefitHubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null title keeps the layout's own text.
        feedConfig.title?.let { binding.titleText.text = it }
        binding.feedRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.feedRecyclerView.adapter = adapter
        binding.feedRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Only downward scrolls with a visible item report. For example, scrolling down
                // with item 19 last visible calls tryAutoLoading(19).
                if (dy > 0 && last != RecyclerView.NO_POSITION) viewModel.tryAutoLoading(last)
            }
        })
        val detailPageBinding = ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding.inflate(layoutInflater, null, false)
        // Needs the view model, so it is built after onCreate. It shares viewDisposables, so its
        // subscriptions end with the view.
        detailPageViewHelper = BenefitHubDailyRewardDetailPageViewHelper(
            layoutInflater, viewDisposables, binding, viewModel, detailPageBinding,
        )
        binding.dailyRewardEntryButton.setOnClickListener { viewModel.onDailyRewardEntryClicked() }
        binding.checkInButton.setOnClickListener { viewModel.onDailyRewardCheckInClicked() }
        // The check box is read only at this close. A back press closes check-in with false.
        binding.checkInCloseButton.setOnClickListener {
            viewModel.onDailyRewardCheckInClosed(binding.doNotShowTodayCheckBox.isChecked)
        }
        binding.interstitialCloseButton.setOnClickListener { viewModel.onDailyRewardInterstitialClosed() }
        // Observers are tied to the view's lifecycle, so they stop with the view and replay the
        // latest values to a recreated one.
        viewModel.state.observe(viewLifecycleOwner) { render(it) }
        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                // Reporting back lets the view model clear the message; otherwise the replay would
                // show it again on a recreated view.
                viewModel.onToastShown()
            }
        }
        // A null daily reward hides the entry button and leaves its text unchanged.
        viewModel.dailyReward.observe(viewLifecycleOwner) { dailyReward ->
            binding.dailyRewardEntryButton.visibility = if (dailyReward != null) View.VISIBLE else View.GONE
            dailyReward?.let { binding.dailyRewardEntryButton.text = it.entryPoint.description }
        }
        viewModel.totalReward.observe(viewLifecycleOwner) { reward ->
            binding.totalRewardText.text = getString(R.string.zenvitec_feed_benefit_hub_total_reward, reward)
        }
        // Runs on every view creation, so a view recreated over the same view model calls it
        // again.
        viewModel.start()
    }

    /**
     * Every state sets all three overlays, so only the one matching the state stays visible; for
     * example, ListLoaded hides progress, check-in and interstitial together.
     */
    private fun render(state: BenefitHubState) {
        binding.progressBar.visibility = if (state is BenefitHubState.ListLoading) View.VISIBLE else View.GONE
        binding.checkInLayout.visibility = if (state is BenefitHubState.ShowDailyRewardCheckIn) View.VISIBLE else View.GONE
        binding.interstitialLayout.visibility =
            if (state is BenefitHubState.ShowDailyRewardInterstitial) View.VISIBLE else View.GONE
        // Leaving the detail page in any way hides its pop-up.
        if (state !is BenefitHubState.ShowDailyRewardDetailPage) {
            BenefitHubPopUpViewHelper.hide(binding)
        }
        // States with side effects start the privacy activity, finish the activity or check the
        // daily reward right here, so such a state that is still current when a new view replays
        // it runs its action again.
        when (state) {
            is BenefitHubState.InitialListLoaded -> showItems(state.items)
            is BenefitHubState.ListLoaded -> showItems(state.items)
            is BenefitHubState.ListLoadFailed -> {
                // The adapter keeps its earlier items; only the empty text switches to the error
                // message.
                binding.emptyText.setText(R.string.zenvitec_feed_benefit_hub_error)
                binding.emptyText.visibility = View.VISIBLE
            }
            is BenefitHubState.ShowPrivacyPolicy -> startActivity(Intent(requireContext(), PrivacyPolicyActivity::class.java))
            is BenefitHubState.PrivacyPolicyRevoked -> requireActivity().finish()
            is BenefitHubState.CheckDailyReward -> viewModel.checkDailyReward()
            is BenefitHubState.ShowDailyRewardCheckIn -> {
                binding.checkInDescription.text = state.dailyReward.entryPoint.description
                // Unticked on every entry to check-in, so an earlier choice never carries over.
                binding.doNotShowTodayCheckBox.isChecked = false
            }
            is BenefitHubState.ShowDailyRewardDetailPage ->
                detailPageViewHelper?.showDailyRewardDetailBottomSheet(state.dailyReward)
            is BenefitHubState.ShowDailyRewardInterstitial ->
                binding.interstitialTitle.text = viewModel.dailyRewardViewModelHelper.interstitialAd?.title.orEmpty()
            else -> Unit
        }
    }

    /**
     * Shared by both list states: the empty text goes back to the empty message, replacing any
     * earlier error, and shows only for zero items.
     */
    private fun showItems(items: List<FeedListItem>) {
        adapter.submit(items)
        binding.emptyText.setText(R.string.zenvitec_feed_benefit_hub_empty)
        binding.emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The helper and disposables are released while the binding still exists. The adapter is
     * detached so the RecyclerView no longer holds it, and _binding is nulled last because the
     * lines before it read it.
     */
    override fun onDestroyView() {
        detailPageViewHelper?.onDestroy()
        detailPageViewHelper = null
        viewDisposables.clear()
        binding.feedRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /** Lists the feed's ads, each in the SDK's ad layout, and its articles, which open in the SDK's browser. */
    private class FeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replaced whole by submit without diffing, so every row rebinds.
         */
        private var items: List<FeedListItem> = emptyList()

        fun submit(newItems: List<FeedListItem>) {
            items = newItems
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        /**
         * Anything that is not an ArticleItem is typed as an ad, so the casts in onBindViewHolder
         * hold only while the list has just these two kinds.
         */
        override fun getItemViewType(position: Int): Int = if (items[position] is FeedListItem.ArticleItem) TYPE_ARTICLE else TYPE_AD

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The casts require the two layouts' root views to be a TextView and a NativeAdView.
            return if (viewType == TYPE_ARTICLE) {
                ArticleViewHolder(inflater.inflate(R.layout.zenvitec_feed_view_feed_article, parent, false) as TextView)
            } else {
                AdViewHolder(inflater.inflate(R.layout.zenvitec_feed_view_feed_ad, parent, false) as NativeAdView)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = items[position]) {
                is FeedListItem.AdItem -> (holder as AdViewHolder).binder.bind(item.nativeAd)
                is FeedListItem.ArticleItem -> (holder as ArticleViewHolder).bind(item.nativeArticle.article)
            }
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            (holder as? AdViewHolder)?.binder?.unbind()
        }

        class ArticleViewHolder(private val titleView: TextView) : RecyclerView.ViewHolder(titleView) {
            fun bind(article: Article) {
                titleView.text = article.title
                // The listener is replaced on every bind, so a reused row opens its current
                // article. A null clickUrl makes the tap do nothing.
                titleView.setOnClickListener { view ->
                    article.clickUrl?.let { BuzzAdBrowser.getInstance(view.context).open(it) }
                }
            }
        }

        class AdViewHolder(adView: NativeAdView) : RecyclerView.ViewHolder(adView) {
            /**
             * Built once per holder from views found by id in the ad layout, and reused for every
             * ad the holder binds.
             */
            val binder: NativeAdViewBinder = NativeAdViewBinder.Builder(adView, adView.findViewById<MediaView>(R.id.mediaView))
                .titleTextView(adView.findViewById<TextView>(R.id.textTitle))
                .descriptionTextView(adView.findViewById<TextView>(R.id.textDescription))
                .iconImageView(adView.findViewById<ImageView>(R.id.imageIcon))
                .ctaView(adView.findViewById<CtaView>(R.id.ctaView))
                .build()
        }

        companion object {
            private const val TYPE_AD = 0
            private const val TYPE_ARTICLE = 1
        }
    }

    companion object {
        /**
         * getInstance writes these keys and onCreate reads them, so the two must agree.
         */
        const val EXTRA_FEED_CONFIG = "com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_FEED_CONFIG"
        const val EXTRA_ENTRY_POINT = "com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_ENTRY_POINT"
        const val EXTRA_DEEPLINK = "com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_DEEPLINK"

        @JvmStatic
        fun getInstance(feedConfig: FeedConfig, entryPoint: EntryPoint, deepLink: Uri?): BenefitHubFragment =
            BenefitHubFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_FEED_CONFIG, feedConfig)
                    putParcelable(EXTRA_ENTRY_POINT, entryPoint)
                    putParcelable(EXTRA_DEEPLINK, deepLink)
                }
            }
    }
}
