/*
 * Shows a list of offers with a header, one row per ad and a footer, all in a single RecyclerView.
 * The presenter supplies the ads and tags, and AdListAdapter maps each list position to a header,
 * ad or footer holder. The header holder writes the user's choices (tag slug, sort type, tag
 * scroll offset) back to the presenter and asks it to reload. Ad rows send clicks into
 * adClickSubject and, while bound, run a one-second timer that refreshes their countdown text.
 * Timers stop on rebind and on recycle, and the view cache is emptied in onDestroyView.
 */
package adlist

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.ui.base.list.DefaultOfwListFragment
import com.braroto.oss.barista.tabs.ANTagListView
import offerwall.R
import ads.offerwall.TimeUtils
import app.ofw.tag.TagView
import co.vellezo.offerwall.utils.ImageLoader
import ads.offerwall.util.RewardConfig as RewardProvider
import java.util.concurrent.TimeUnit
import kotlin.math.max

class AdListFragment : DefaultOfwListFragment() {

    // views looked up by id, cached until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null
    override fun clearCache() { viewCache?.clear() }
    /**
     * Creates the map on first use. getOrPut treats a stored null as absent, so an id that finds
     * no view is searched again on every call.
     */
    override fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return cache.getOrPut(id) { view?.findViewById<View?>(id) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout comes from the base class, and the non-null assertion requires that it
        // returns a view here.
        val v = super.onCreateView(inflater, container, savedInstanceState)!!
        adListView = v.findViewById(R.id.adListView) as androidx.recyclerview.widget.RecyclerView
        // A new adapter is created with each view, so no holder outlives the view hierarchy it was
        // inflated into.
        adapter = AdListAdapter()
        adListView.also {
            it.adapter = adapter
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the hierarchy that was just destroyed, so they are dropped before
        // the next onCreateView.
        clearCache()
    }

    private inner class TagHeaderViewHolder(view: android.view.View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        fun bindTags(list: List<Tag>?) {
            // This checks the fragment's view, not itemView. Binding is skipped once the fragment
            // has no layout.
            if (view == null) return

            itemView.findViewById<ANTagListView>(R.id.tagList)?.also { tagView ->
                val wrapper = (tagView.parent as View)
                // Only a non-null empty list hides the tag row. A null list leaves it visible but
                // empty.
                wrapper.visibility = if (list != null && list.isEmpty()) View.GONE else View.VISIBLE
                tagView.clearItems()
                // Items are rebuilt from scratch on each bind. A tag becomes selected when its
                // slug equals the presenter's selectedSlug.
                list?.forEach { tag ->
                    val item = TagView("#${tag.name}", tag.slug)
                    if (this@AdListFragment.presenter.selectedSlug == tag.slug)
                        tagView.selectedItem = item
                    tagView.addItem(item)
                }
                // Restores the offset saved by the scroll listener set up in onCreateViewHolder,
                // so a rebound header keeps its scroll position.
                tagView.selectedIdPos = this@AdListFragment.presenter.tagScrollX
                tagView.toggleButton?.isChecked = this@AdListFragment.presenter.toggled
                tagView.requestLayout()
            }

            val ads = this@AdListFragment.presenter.sortedAds
            // 광고 적립금 총합
            val totalReward = ads?.filter {
                !it.isCompleted
                    && (it.adStatus == Ad.AdStatus.NONE || it.adStatus == Ad.AdStatus.NORMAL)
                    && it.callToActionEnabled
            }?.fold(0) { acc, ad -> acc + ad.accumulableReward }
            // The total counts only ads that are not completed, have status NONE or NORMAL and
            // have an enabled call to action. The name is added as a prefix only when it differs
            // from the unit. For example, rewards 1200 and 300 give "1,500" followed by the unit,
            // and the output begins with a space when no name is shown.
            RewardProvider.getRewardType()?.also { reward ->
                val text = String.format("${(if (reward.unit != reward.name) reward.name else "")} %,d${reward.unit}", totalReward)
                itemView.findViewById<TextView>(R.id.totalRewardLabel).text = text
            }
        }
    }

    private inner class FooterViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)


    /**
     * A holder is reused across ads. Each bind stops the previous timer first, so only the current
     * ad's countdown ticks.
     */
    inner class AdViewHolder(view: android.view.View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        private var ad: Ad? = null
        private var disposable: io.reactivex.disposables.Disposable? = null

        private fun hideNewMark() {
            itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = android.view.View.GONE
        }

        private fun showNewMark() {
            itemView.findViewById<ImageView>(R.id.iv_mark_new).visibility = android.view.View.VISIBLE
        }

        /**
         * Replaces each placeholder with a remaining time written as HH:MM:SS, or with an empty
         * string when its timestamp is zero. For example, 3725 seconds left gives 3725/3600 = 1
         * hour, 125/60 = 2 minutes and 5 seconds, so "01:02:05". max clamps past times to
         * 00:00:00. When both placeholders resolve, time keeps the delay-complete value.
         * info_title is written only when some time was produced.
         */
        private fun updateCountdownText(ad: Ad): Unit {
            var text = ad.callToAction ?: ""
            var time: String? = if (ad.nextParticipateAt != 0L && text.contains("{NEXT_PARTICIPATE_TIME}")) {
                val difference = max((ad.nextParticipateAt - TimeUtils.currentTimeMillis()) / 1000, 0)
                val hours = difference / 3600
                val minutes = (difference % 3600) / 60
                val seconds = difference % 60
                val time = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                text = text.replace("{NEXT_PARTICIPATE_TIME}", time)
                time
            } else {
                text = text.replace("{NEXT_PARTICIPATE_TIME}", "")
                null
            }
            if (ad.delayCompleteAt != 0L && text.contains("{DELAY_COMPLETE_TIME}")) {
                val difference = max((ad.delayCompleteAt - TimeUtils.currentTimeMillis()) / 1000, 0)
                val hours = difference / 3600
                val minutes = (difference % 3600) / 60
                val seconds = difference % 60
                time = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                text = text.replace("{DELAY_COMPLETE_TIME}", time)
            } else {
                text = text.replace("{DELAY_COMPLETE_TIME}", "")
            }
            if (time != null) {
                itemView.findViewById<TextView>(R.id.info_title).apply {
                    // text before the countdown is large and bold, the countdown itself smaller and normal
                    val formatted = SpannableString(text).also {
                        // Spans split the text at the first occurrence of the time string.
                        val start = it.indexOf(time)
                        val end = start + time.length
                        it.setSpan(AbsoluteSizeSpan(18, true), 0, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        it.setSpan(StyleSpan(Typeface.BOLD), 0, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        it.setSpan(AbsoluteSizeSpan(14, true), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        it.setSpan(StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                    this.text = formatted
                }
            }
        }

        fun bind(ad: Ad?) {
            clear()
            // A null ad still clears the timer, so a row past the end of the data keeps no running
            // countdown.
            if (ad == null) return
            this.ad = ad
            // The click handler captures this bind's ad, so a click reports the ad that is
            // currently shown.
            itemView.setOnClickListener { this@AdListFragment.adClickSubject.onNext(ad) }

            itemView.findViewById<TextView>(R.id.title)?.also { title ->
                title.text = Html.fromHtml(ad.title).toString()
                (if (ad.isNew) showNewMark() else hideNewMark())
            }

            // A null or empty subtitle falls back to a fixed default text. Otherwise the HTML is
            // converted to plain text.
            ad.subtitle.also {
                when {
                    it == null -> {
                        itemView.findViewById<TextView>(R.id.subtitle)?.text = "이벤트 참여하면"
                    }
                    it.isEmpty() -> {
                        itemView.findViewById<TextView>(R.id.subtitle)?.text = "이벤트 참여하면"
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.subtitle)?.text = Html.fromHtml(it).toString()
                    }
                }
            }

            // If the reward text begins with the reward name, the name and the value go into
            // separate labels. For example, "Cash 500" shows "Cash" and "500" at 16sp. Otherwise
            // the name label is hidden and parsedRewardText is shown at 18sp.
            ad.rewardText?.also { reward ->
                val rewardToken = RewardProvider.getRewardType()!!
                val rewardName = rewardToken.name
                if (reward.startsWith(rewardName)) {
                    itemView.findViewById<TextView>(R.id.rewardName)?.text = rewardName
                    itemView.findViewById<TextView>(R.id.rewardName)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.rewardValue)?.text = reward.removePrefix("$rewardName ")
                    itemView.findViewById<TextView>(R.id.rewardValue)?.textSize = 16f
                } else {
                    itemView.findViewById<TextView>(R.id.rewardName)?.visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.rewardValue)?.text = ad.parsedRewardText
                    itemView.findViewById<TextView>(R.id.rewardValue)?.textSize = 18f
                }
            }

            // A disabled call to action shows the info strip with the disabled colour, and its
            // icon reflects isCompleted. An enabled one hides the strip.
            if (!ad.callToActionEnabled) {
                itemView.findViewById<View>(R.id.info_wrapper).apply { visibility = View.VISIBLE }
                itemView.findViewById<View>(R.id.infoBackground).apply { setBackgroundColor(this@AdListFragment.resources.getColor(R.color.disabled)) }
                if (!ad.isCompleted) {
                    itemView.findViewById<ImageView>(R.id.infoIcon).setImageResource(R.drawable.ic_incomplete)
                } else {
                    itemView.findViewById<ImageView>(R.id.infoIcon).setImageResource(R.drawable.ic_completed)
                }
                itemView.findViewById<TextView>(R.id.info_title).apply { text = ad.callToAction }
            } else {
                itemView.findViewById<View>(R.id.infoBackground).apply { setBackgroundColor(this@AdListFragment.resources.getColor(R.color.enabled)) }
                itemView.findViewById<View>(R.id.info_wrapper).apply { visibility = View.GONE }
            }
            // The timer starts only when a timestamp is non-zero and its placeholder appears in
            // callToAction. The first update runs right away, so the text is correct before the
            // first tick.
            if (ad.nextParticipateAt != 0L && ad.callToAction?.contains("{NEXT_PARTICIPATE_TIME}") == true) {
                updateCountdownText(ad)
                startTimer()
            } else if (ad.delayCompleteAt != 0L && ad.callToAction?.contains("{DELAY_COMPLETE_TIME}") == true) {
                updateCountdownText(ad)
                startTimer()
            }

            itemView.findViewById<ImageView>(R.id.thumbnail)?.also { ImageLoader.load(requireContext(), ad.thumbImage, it) }
        }

        fun clear() {
            stopTimer()
        }

        /**
         * Disposes any running subscription first. ticks arrive on the main thread through
         * observeOn, so updateCountdownText can change views. The ad is read once here and
         * captured for the life of the subscription.
         */
        fun startTimer() {
            disposable?.also { if (!it.isDisposed) it.dispose() }
            ad?.also { ad ->
                disposable = io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe { updateCountdownText(ad) }
            }
        }

        /**
         * Safe to call repeatedly, since the field is nulled after disposal.
         */
        fun stopTimer() {
            disposable?.dispose()
            disposable = null
        }
    }

    /**
     * There is always one header and one footer, and ads fill the positions between them.
     */
    inner class AdListAdapter : DefaultOfwListFragment.AdListAdapter() {
        private var tagListView: ANTagListView? = null
        private var headerCount2 = 1
        private var footerCount2 = 1

        override var footerCount = footerCount2
        override var headerCount = headerCount2

        override fun setData(ads: List<Ad>?, tags: List<Tag>?) { super.setData(ads, tags) }
        /**
         * Turns a list position into an ad index. For example, position 1 with one header gives
         * ads[0]. getOrNull returns null for out-of-range indexes instead of throwing.
         */
        fun getAdAt(i: Int) = (i - headerCount).let { i -> ads?.let { it.getOrNull(i) } }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, i: Int) {
            // Positions [0, headerCount) are headers, [headerCount, itemCount - footerCount) are ads, and the rest are
            // footers. With 1 header, 5 ads and 1 footer, itemCount is 7, ads sit at 1..5 and the
            // footer at 6.
            if (i < headerCount) {
                // Each branch binds only when the holder type matches, so a mismatched holder is
                // left unbound.
                when (holder) {
                    is TagHeaderViewHolder -> {
                        holder.bindTags(tags)
                    }
                }
            } else if (i < itemCount - footerCount) {
                when (holder) {
                    is AdViewHolder -> {
                        holder.bind(getAdAt(i))
                    }
                }
            }
        }

        /**
         * Stops the countdown of a row that scrolled away, so its subscription does not keep
         * updating a detached view.
         */
        override fun onViewRecycled(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            (holder as? AdViewHolder)?.clear()
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            return when (i) {
                // Wires the header once, at creation. Later binds only refresh tags and totals
                // through bindTags.
                tagViewType -> {
                    val item = LayoutInflater.from(parent.context).inflate(R.layout.item_tag_header2, parent, false)
                    tagListView = item.findViewById(R.id.tagList) as ANTagListView?
                    val sortSpinner: Spinner? = item.findViewById(R.id.sortSpinner)
                    // Selecting a tag stores its slug in the presenter and reloads. Unselect and
                    // reselect events do nothing.
                    if (tagListView != null) {
                        tagListView!!.wrapper = item.findViewById(R.id.tagListWrapper)
                        tagListView!!.registerListener(object : ANTagListView.OnTagSelectedListener {
                            override fun onTagUnselected(tab: TagView) {
                            }
                            override fun onTagReselected(tab: TagView) {
                            }
                            override fun onTagSelected(tab: TagView) {
                                this@AdListFragment.presenter.selectTag(tab.slug)
                                this@AdListFragment.presenter.reload()
                            }
                        })
                        with(tagListView!!) {
                            // The view tree observer reports scrolls anywhere in the window, not
                            // only in the tag list. Each one stores the tag list's current
                            // scrollX. The listener is held only while the tag list is attached,
                            // so the window keeps none for the headers of earlier views.
                            val scrollListener = ViewTreeObserver.OnScrollChangedListener {
                                this@AdListFragment.presenter.tagScrollX = this.scrollX
                            }
                            this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) = viewTreeObserver.addOnScrollChangedListener(scrollListener)
                                override fun onViewDetachedFromWindow(v: View) = viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                            })
                        }
                    }
                    // The same total is computed in bindTags, so the label is filled both when the
                    // header is created and when it is rebound.
                    val totalReward = this@AdListFragment.presenter.sortedAds?.filter { !it.isCompleted && it.adStatus.let { it == Ad.AdStatus.NONE || it == Ad.AdStatus.NORMAL } && it.callToActionEnabled }
                        ?.fold(0) { acc: Int, ad: Ad -> acc + ad.accumulableReward }
                    RewardProvider.getRewardType()?.also { reward ->
                        val text = String.format("${(if (reward.unit != reward.name) reward.name else "")} %,d${reward.unit}", totalReward)
                        item.findViewById<TextView>(R.id.totalRewardLabel).text = text
                    }
                    // Options follow the declaration order of Ad.SortType. A chosen position is
                    // mapped back with fromValue. setSelection uses sortOption.value as the
                    // position, which restores the stored sort.
                    if (sortSpinner != null) {
                        Ad.SortType.values().toList().map { type -> type.parsedName }.also { list ->
                            with(item.context) {
                                val adapter = ArrayAdapter(this, R.layout.spinner_item, list)
                                adapter.setDropDownViewResource(R.layout.spinner_dropdown)
                                sortSpinner.adapter = adapter
                            }
                            sortSpinner.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                                override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
                                override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                                    this@AdListFragment.presenter.selectSort(Ad.SortType.fromValue(position))
                                    // Posted: the initial selection fires while the list lays out, and a cached list would
                                    // update the adapter in the middle of that layout.
                                    sortSpinner.post { this@AdListFragment.presenter.reload() }
                                    this@AdListFragment.onNothing()
                                }
                            }
                            sortSpinner.setSelection(this@AdListFragment.presenter.sortOption.value)
                        }
                    }
                    return TagHeaderViewHolder(item)
                }
                descriptionViewType -> {
                    // The footer button scrolls the list back to its first position, the header.
                    val item = LayoutInflater.from(parent.context).inflate(R.layout.item_footer, parent, false)
                    item.findViewById<ImageButton>(R.id.footerButton)?.run {
                        setOnClickListener {
                            this@AdListFragment.adListView.smoothScrollToPosition(0)
                        }
                    }
                    return FooterViewHolder(item)
                }
                else -> {
                    // Every view type other than the tag and description types gets an ad row.
                    val item = LayoutInflater.from(parent.context).inflate(R.layout.item_ad2, parent, false)
                    return AdViewHolder(item)
                }
            }
        }
    }
}
