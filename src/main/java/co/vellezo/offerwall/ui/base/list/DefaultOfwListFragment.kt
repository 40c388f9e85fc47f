/*
 * Shows an offerwall list of ads in a RecyclerView with one tag-and-sort header row, ad rows and
 * optional footer description rows. The presenter pushes results through onDataUpdated into the
 * inner adapter, which rebuilds every row, and an empty ad list swaps in a reflectively built
 * error view. Row clicks go into a PublishSubject, which is throttled before a detail page opens
 * through the deep-link router or a generic VIEW intent. Subscriptions are made in onResume and
 * cleared in onPause. After data updates, scroll stops and visibility changes, the ads on screen
 * are reported to the presenter. The presenter must be bound through bindPresenter before rows
 * bind, because the adapter reads it directly.
 */
package co.vellezo.offerwall.ui.base.list

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.offerwall.listpager.AdListPresenter
import app.offerwall.listpager.BaseCacheFragment
import app.ofw.tag.TagView
import ads.offerwall.VellezoSdk
import ads.offerwall.VellezoSdk as AdisonUtils
import ads.offerwall.TimeUtils
import ads.offerwall.ColorIds
import ads.offerwall.DeepLinkRouter
import ads.offerwall.DrawableIds
import ads.offerwall.LayoutIds
import offerwall.R
import ads.offerwall.UserChangeListener
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.ui.ErrorView as BaseErrorView
import co.vellezo.offerwall.utils.ImageLoader
import ads.offerwall.util.Logger
import ads.offerwall.util.RewardConfig
import com.braroto.oss.barista.tabs.ANTagListView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Base list screen for the offerwall; almost every member is open or protected, so subclasses can
 * replace any step of the flow.
 */
@Suppress("NAME_SHADOWING")
open class DefaultOfwListFragment : BaseCacheFragment() {

    /**
     * Every ad row click emits its Ad here, and subclasses may emit too. subscribeAdClicks decides
     * what a click does.
     */
    protected val adClickSubject = PublishSubject.create<Ad>()
    /**
     * Reload requests, consumed by subscribeReload, which lets one request through per second.
     */
    private val reloadSubject = PublishSubject.create<Long>()
    /**
     * Holds the click and reload subscriptions. clear() in onPause empties the container but keeps
     * it usable, so onResume can add fresh subscriptions without piling up duplicates.
     */
    private val disposables = CompositeDisposable()

    protected lateinit var adListView: RecyclerView

    protected lateinit var mainView: ViewGroup

    /**
     * Set through bindPresenter. Only onPause and onResume check isInitialized; the adapter, click
     * and error paths read it unguarded.
     */
    open lateinit var presenter: AdListPresenter
    /**
     * Created anew in each onCreateView and read with ?. elsewhere, so calls before the view
     * exists do nothing.
     */
    var adapter: AdListAdapter? = null
    /**
     * The error view attached now, if any; showErrorView and removeErrorView keep at most one.
     */
    private var errorView: BaseErrorView? = null

    /**
     * throttleFirst passes the first click and drops the rest for one second on the main thread.
     * For taps at 0 ms, 400 ms and 1200 ms, pages open at 0 ms and 1200 ms.
     */
    open fun subscribeAdClicks() {
        disposables.add(adClickSubject.throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe { presentDetailPage(it.viewUrl, it.titleBar) }
        )
    }

    private fun subscribeReload() {
        // Throttled the same way as clicks, so bursts of reload requests collapse to one per
        // second.
        disposables.add(reloadSubject.throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // A listener already in place means a login flow is set up, so the SDK reloads
                    // at once.
                    if (AdisonUtils.userChangedListener != null) {
                        VellezoSdk.instance.reload()
                        return@subscribe
                    }
                    // With no event listener there is no way to ask for a login, and the request
                    // is dropped.
                    val listener = AdisonUtils.eventListener ?: return@subscribe
                    AdisonUtils.userChangedListener = object : UserChangeListener {
                        override fun onUserChanged() {
                            // The listener clears itself before reloading, so it runs once per
                            // login request. The next request without a listener starts a new
                            // login.
                            AdisonUtils.userChangedListener = null
                            VellezoSdk.instance.reload()
                        }
                    }
                    listener.requestLogin(requireActivity())
                }
        )
    }

    /**
     * Cache of view id to view, created lazily by findCachedView and emptied through clearCache in
     * onDestroyView so views of a destroyed hierarchy are not returned.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun clearCache() {
        viewCache?.clear()
    }

    /**
     * Looks the id up in the fragment root, not in a row, so it finds the first matching view
     * anywhere in the list. A null result is stored but still counts as a miss, so the lookup
     * repeats next time. Returns null while the fragment has no view.
     */
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        var view = viewCache!![id]
        if (view == null) {
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    open fun onNothing() {

    }

    /**
     * Detaches the view from whatever parent holds it and forgets it. With no error view shown,
     * only the field is reset.
     */
    open fun removeErrorView() {
        errorView?.let {
            val parent = it.parent as? ViewGroup
            parent?.removeView(it)
        }
        errorView = null
    }

    /**
     * Returns early when the fragment is detached. The session action is started for the current
     * list type and slug before launching. The router's intent wins, and a plain ACTION_VIEW on
     * the same URL is the fallback. A missing handler is logged and swallowed, so the user stays
     * on the list.
     */
    open fun presentDetailPage(viewUrl: String?, title: String?) {
        val context = context ?: return
        VellezoSdk.instance.session.startAction(presenter.listType, presenter.selectedSlug)
        val linkIntent = DeepLinkRouter.intentFor(context, Uri.parse(viewUrl))
                ?: Intent(Intent.ACTION_VIEW, Uri.parse(viewUrl))
        linkIntent.putExtra("title", title)
        try {
            startActivity(linkIntent)
        } catch (ex: ActivityNotFoundException) {
            Logger.e("Failed to open detail page")
            ex.printStackTrace()
        }
    }

    open fun showErrorView() {
        // Removing first keeps a single error view on screen across repeated calls.
        removeErrorView()
        val context = context ?: return
        // The SDK-configured class is built through its one-argument Context constructor and cast
        // to BaseErrorView. A class without that constructor or of another type throws here.
        val view = VellezoSdk.instance.errorViewClass
            .getDeclaredConstructor(Context::class.java)
            .newInstance(context)
                as BaseErrorView
        view.setOnRetryListener(object : BaseErrorView.OnRetryListener {
            override fun onRetry() {
                presenter.retry()
            }
        })
        errorView = view
        // If the layout has no container, the view is remembered but never shown.
        val container = mainView.findViewById<ViewGroup?>(R.id.container)
        container?.addView(view)
    }

    /**
     * Reports each ad between the first and last visible positions. getAd shifts positions past
     * the header, and header or footer positions give null and are skipped. With one header and
     * positions 0..3 visible, ads 0..2 are reported. The childCount check avoids the -1 positions
     * an empty list returns. Any exception, such as a failed layout manager cast or an unset
     * adListView, is swallowed.
     */
    open fun checkVisibleAds() {
        try {
            if (adListView.childCount > 0) {
                val lm = adListView.layoutManager as LinearLayoutManager
                val begin = lm.findFirstVisibleItemPosition()
                val end = lm.findLastVisibleItemPosition()
                for (i in begin..end) {
                    val ad = adapter?.getAd(i) ?: continue
                    presenter.onAdVisible(ad)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onDataUpdated(ads: List<Ad>?, tags: List<Tag>?) {
        adapter?.setData(ads, tags)
        // Only a non-null empty list shows the error view. Null ads, or no adapter, make the
        // comparison false and remove it instead.
        if (adapter?.ads?.isEmpty() == true) {
            showErrorView()
        } else {
            removeErrorView()
        }
        // Visibility is reported only while the fragment is marked visible to the user, so
        // off-screen pages in a pager do not count impressions.
        if (userVisibleHint) {
            checkVisibleAds()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View = inflater.inflate(LayoutIds.fragmentList, container, false)
        mainView = v as ViewGroup
        adListView = v.findViewById(R.id.adListView)

        // Vertical linear layout whose smooth scrolls run at a custom speed.
        adListView.layoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {

            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                val linearSmoothScroller = object : LinearSmoothScroller(recyclerView?.context) {

                    // Returns milliseconds per pixel. At 480 dpi, 10/480 ≈ 0.021 ms per pixel, so
                    // a 1000 px scroll takes about 21 ms. A larger numerator slows the scroll.
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        return 10f / displayMetrics.densityDpi
                    }
                }
                linearSmoothScroller.targetPosition = position
                startSmoothScroll(linearSmoothScroller)
            }

        }
        adListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Posting defers the check until after the current callback, so visible positions
                // are read once the idle state has settled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.post {
                        checkVisibleAds()
                    }
                }
            }
        })
        adapter = AdListAdapter()
        adListView.adapter = adapter
        return v
    }

    /**
     * Clearing subscriptions here means clicks after pause open nothing until onResume subscribes
     * again.
     */
    override fun onPause() {
        super.onPause()
        if (this::presenter.isInitialized) {
            presenter.onPause()
        }
        disposables.clear()
    }

    /**
     * The session is reset before the presenter resumes. The subscriptions are recreated each time
     * because onPause cleared them.
     */
    override fun onResume() {
        super.onResume()
        VellezoSdk.instance.session.reset()
        if (this::presenter.isInitialized) {
            presenter.resume()
        }
        subscribeAdClicks()
        subscribeReload()
    }

    /**
     * Throws ClassCastException for anything that is not an AdListPresenter.
     */
    override fun bindPresenter(presenter: Any) {
        this.presenter = presenter as AdListPresenter
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The isResumed check avoids reading the list before its view is ready.
        if (isVisibleToUser && isResumed) {
            checkVisibleAds()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the hierarchy being destroyed, and the adapter is detached
        // from the list that is going away.
        clearCache()
        adListView.adapter = null
    }

    /**
     * Row layout: headerCount tag/sort rows (type 0), then one row per ad (type 2), then
     * footerCount description rows (type 1). The defaults are one header and no footer.
     */
    open inner class AdListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        open var tags: List<Tag>? = null
        protected var tagViewType = 0
        protected val descriptionViewType = 1
        private val adViewType = 2
        open var ads: List<Ad>? = null
        open var headerCount = 1
        open var footerCount = 0
        /**
         * Last header layout built by onCreateViewHolder.
         */
        private var tagView: View? = null

        /**
         * notifyDataSetChanged rebinds every row, with no diffing.
         */
        open fun setData(ads: List<Ad>?, tags: List<Tag>?) {
            this.ads = ads
            this.tags = tags
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // Builds the header: tags from the presenter with the selected slug highlighted, a
                // tag listener that selects and reloads, and a sort spinner.
                tagViewType -> {
                    val tagsLayout = layoutInflater.inflate(LayoutIds.headerTags, parent, false)
                    val tagList = tagsLayout.findViewById<ANTagListView?>(R.id.tagList)
                    tagList?.clearItems()
                    presenter.tags?.let { tags ->
                        for (tag in tags) {
                            val t = TagView(tag.name, tag.slug)
                            if (presenter.selectedSlug == tag.slug) {
                                tagList?.selectedItem = t
                            }
                            tagList?.addItem(t)
                        }
                    }
                    tagList?.registerListener(object : ANTagListView.OnTagSelectedListener {
                        override fun onTagUnselected(tabView: TagView) {}
                        override fun onTagReselected(tabView: TagView) {}
                        override fun onTagSelected(tabView: TagView) {
                            presenter.selectTag(tabView.slug)
                            presenter.reload()
                        }
                    })
                    // Spinner entries follow SortType.values() order. The position goes to
                    // fromValue and sortOption.value is used as a position, so that order and
                    // those values must agree.
                    val sortOption = Ad.SortType.values().map { it.parsedName }
                    val adapter = ArrayAdapter<String>(tagsLayout.context, LayoutIds.spinnerItem, sortOption)
                    adapter.setDropDownViewResource(LayoutIds.spinnerDropdown)
                    tagsLayout.findViewById<Spinner?>(R.id.spinnerSort)?.adapter = adapter
                    tagsLayout.findViewById<Spinner?>(R.id.spinnerSort)?.setSelection(presenter.sortOption.value)
                    tagsLayout.findViewById<Spinner?>(R.id.spinnerSort)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }

                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            presenter.selectSort(Ad.SortType.fromValue(position))
                            presenter.reload()
                        }
                    }
                    // clearItems runs before refilling, so this second pass leaves one entry per
                    // tag.
                    presenter.let {
                        val tagList = tagsLayout.findViewById<ANTagListView?>(R.id.tagList)
                        tagList?.clearItems()
                        it.tags?.let { tags ->
                            for (tag in tags) {
                                val t = TagView(tag.name, tag.slug)
                                if (presenter.selectedSlug == tag.slug) {
                                    tagList?.selectedItem = t
                                }
                                tagList?.addItem(t)
                            }
                        }
                    }
                    tagsLayout.findViewById<Spinner?>(R.id.spinnerSort)?.setSelection(presenter.sortOption.value)

                    tagView = tagsLayout
                    return TagViewHolder(tagsLayout)
                }
                descriptionViewType -> {
                    return DescriptionViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.itemDescription,
                            parent,
                            false
                        )
                    )
                }
                else -> {
                    return AdViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            LayoutIds.itemAd,
                            parent,
                            false
                        )
                    )
                }
            }
        }

        /**
         * Ad rows are offset by one header row. getOrNull gives null out of range, and bind(null)
         * just leaves the row cleared. Description rows need no binding because their text is set
         * in init.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? TagViewHolder)?.bind()
            (holder as? AdViewHolder)?.bind(ads?.getOrNull(position - 1))
        }

        /**
         * Stops the row's countdown and blanks it, so a recycled row never ticks for its previous
         * ad.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            (holder as? AdViewHolder)?.clear()
        }

        /**
         * With one header, three ads and one footer, itemCount is 5: position 0 is a tag row, 1–3
         * are ads and 4 is a description row.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                position < headerCount -> tagViewType
                position >= itemCount - footerCount -> descriptionViewType
                else -> adViewType
            }
        }

        /**
         * With no ads but at least one tag, only the header shows, so tag and sort choices stay
         * reachable. With neither, the list is empty.
         */
        override fun getItemCount(): Int {
            val adCount = ads?.size ?: 0
            if (adCount > 0)
                return headerCount + adCount + footerCount
            if (tags != null && tags?.size ?: 0 > 0)
                return headerCount
            return 0
        }

        /**
         * Maps an adapter position to an ad index. Header positions become negative indices, and
         * getOrNull returns null for them.
         */
        fun getAd(i: Int): Ad? {
            return ads?.getOrNull(i - headerCount)
        }
    }

    /**
     * Refills the header on each bind so tag selection, the toggle and the sort choice follow the
     * presenter.
     */
    private inner class TagViewHolder(layout: View) : RecyclerView.ViewHolder(layout) {
        fun bind() {
            // With no fragment view, findCachedView would find nothing, so binding stops.
            view ?: return

            (findCachedView(R.id.tagList) as ANTagListView?)?.clearItems()
            presenter.tags?.let { tags ->
                for (tag in tags) {
                    val t = TagView(tag.name, tag.slug)
                    if (presenter.selectedSlug == tag.slug) {
                        (findCachedView(R.id.tagList) as ANTagListView?)?.selectedItem = t
                    }
                    (findCachedView(R.id.tagList) as ANTagListView?)?.addItem(t)
                }
            }

            (findCachedView(R.id.tagList) as ANTagListView?)?.toggleButton?.isChecked = presenter.toggled
            (findCachedView(R.id.spinnerSort) as Spinner?)?.setSelection(presenter.sortOption.value)
        }

    }

    /**
     * The support text does not depend on position, so it is set once when the holder is created.
     */
    private inner class DescriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            itemView.findViewById<TextView>(R.id.tv_description).text = VellezoSdk.instance.supportText
        }
    }

    /**
     * Owns one countdown subscription and the ad it shows.
     */
    private inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var countdownDisposable: Disposable? = null
        private var ad: Ad? = null

        fun bind(item: Ad?) {
            // Clearing first resets the timer, texts, image and new-mark left from the previous
            // ad.
            clear()
            if (item != null) {
                ad = item
                // Clicks go through the throttled subject, not straight to presentDetailPage.
                itemView.setOnClickListener { adClickSubject.onNext(item) }
                val _tv = itemView.findViewById<TextView>(R.id.tvTitle)
                _tv?.apply {
                    text = Html.fromHtml(item.title)
                    if (item.isNew) {
                        showNewMark()
                    } else {
                        hideNewMark()
                    }
                }

                // Without a subtitle the field keeps the empty text from clear().
                item.subtitle?.let {
                    val _tv = itemView.findViewById<TextView>(R.id.tvSubtitle)
                    _tv?.text = Html.fromHtml(it)
                }

                val rewardTypeText = RewardConfig.find(item.rewardTypeId)?.name

                val btnAction = itemView.findViewById<Button>(R.id.btnAction)
                btnAction?.apply {
                    text = item.callToAction
                    if (!item.callToActionEnabled) {
                        setBackgroundResource(DrawableIds.ctaDisabled)
                        setTextColor(this@DefaultOfwListFragment.resources.getColor(ColorIds.textDisabled))
                    } else {
                        setBackgroundResource(DrawableIds.ctaEnabled)
                        setTextColor(this@DefaultOfwListFragment.resources.getColor(ColorIds.textEnabled))
                    }
                    typeface = Typeface.DEFAULT_BOLD
                    var countingDown = false
                    // && short-circuits, so callToAction is dereferenced only when
                    // nextParticipateAt is non-zero. The placeholder must be present for a
                    // countdown.
                    if (item.nextParticipateAt != 0.toLong() && item.callToAction!!.contains("{NEXT_PARTICIPATE_TIME}")) {
                        typeface = Typeface.DEFAULT
                        setCountdownText(item)
                        startCountdown()
                        countingDown = true
                    }
                    // The delay countdown is checked only when none is running yet, so at most one
                    // timer starts per bind.
                    if (countingDown.not() && item.delayCompleteAt != 0.toLong() && item.callToAction!!.contains("{DELAY_COMPLETE_TIME}")) {
                        typeface = Typeface.DEFAULT
                        setCountdownText(item)
                        startCountdown()
                        countingDown = true
                    }
                }

                val _iv = itemView.findViewById<ImageView>(R.id.ivThumbnail)
                _iv?.apply {
                    ImageLoader.load(this@DefaultOfwListFragment.context!!, item.thumbImage, this)
                }
            }
        }

        /**
         * Safe to call repeatedly; also used by bind and onViewRecycled.
         */
        fun clear() {
            cancelCountdown()
            itemView.findViewById<TextView>(R.id.tvTitle)?.text = ""
            itemView.findViewById<TextView>(R.id.tvSubtitle)?.text = ""
            itemView.findViewById<ImageView>(R.id.ivThumbnail)?.setImageResource(android.R.color.transparent)
            hideNewMark()
        }

        private fun hideNewMark() {
            itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.GONE
        }

        private fun showNewMark() {
            itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = View.VISIBLE
        }

        /**
         * Replaces each placeholder with the remaining time as HH:MM:SS. If either was replaced,
         * the text before the time is styled 14dp bold and the time 12dp normal. With no
         * replacement, the button keeps the text set in bind.
         */
        private fun setCountdownText(ad: Ad) {
            val btnAction = itemView.findViewById<Button>(R.id.btnAction)
            btnAction?.apply {
                var text = ad.callToAction!!
                var timeText: String? = null
                if (ad.nextParticipateAt != 0.toLong() && text.contains("{NEXT_PARTICIPATE_TIME}")) {
                    // Integer division gives whole seconds, and past deadlines clamp to 0
                    // (00:00:00). 3725 s gives 01:02:05, and hours do not wrap: 90000 s gives
                    // 25:00:00.
                    val diff = (ad.nextParticipateAt - TimeUtils.currentTimeMillis()) / 1000
                    val time = if (diff >= 0) diff else 0L
                    timeText = String.format("%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60)
                    text = text.replace("{NEXT_PARTICIPATE_TIME}", timeText)
                }
                if (ad.delayCompleteAt != 0.toLong() && text.contains("{DELAY_COMPLETE_TIME}")) {
                    val diff = (ad.delayCompleteAt - TimeUtils.currentTimeMillis()) / 1000
                    val time = if (diff >= 0) diff else 0L
                    timeText = String.format("%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60)
                    text = text.replace("{DELAY_COMPLETE_TIME}", timeText)
                }
                if (timeText != null) {
                    val spannable = SpannableString(text)
                    val bold = StyleSpan(Typeface.BOLD)
                    val normal = StyleSpan(Typeface.NORMAL)

                    // Both spans use the first occurrence of timeText. When both placeholders are
                    // replaced, timeText holds the delay time.
                    spannable.setSpan(
                        AbsoluteSizeSpan(14, true),
                        0,
                        spannable.indexOf(timeText),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    spannable.setSpan(
                        bold,
                        0,
                        spannable.indexOf(timeText),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    spannable.setSpan(
                        AbsoluteSizeSpan(12, true),
                        spannable.indexOf(timeText),
                        spannable.indexOf(timeText) + timeText.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    spannable.setSpan(
                        normal,
                        spannable.indexOf(timeText),
                        spannable.indexOf(timeText) + timeText.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    setText(spannable)
                }
            }
        }

        // Refreshes the countdown text on the button every second.
        private fun startCountdown() {
            // Disposes any running timer so a row has one ticking subscription. The interval first
            // fires after one second, which is why bind sets the text once beforehand. Ticks are
            // observed on the main thread because they touch the button.
            if (countdownDisposable?.isDisposed == false) {
                countdownDisposable!!.dispose()
            }
            ad?.apply {
                countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        // Uses the ad captured when the timer started, and keeps showing 00:00:00
                        // after the deadline until cleared.
                        setCountdownText(this)
                    }
            }
        }

        /**
         * Works whether or not a timer is running; nulling the field marks the row as idle.
         */
        private fun cancelCountdown() {
            countdownDisposable?.dispose()
            countdownDisposable = null
        }
    }
}
