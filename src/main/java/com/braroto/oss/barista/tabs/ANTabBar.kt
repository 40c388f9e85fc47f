/*
 * Shows a horizontally scrollable row of tabs built from a list of TabBarItem values, with one tab
 * styled as selected. A single ConstraintLayout inside the scroll view holds the tab views.
 * refreshTabs discards and rebuilds them from items, selectedItem and the spacing settings
 * whenever the list or the selection changes, and on every measure pass. Taps go through
 * selectTab, which updates selectedItem, and so rebuilds the tabs, before calling the listener.
 * Tab sizing reads the measured width, so a rebuild made before the first measure sees a width of
 * zero.
 */
package com.braroto.oss.barista.tabs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_SPREAD_INSIDE
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.viewpager.widget.ViewPager
import barista.R
import app.ofw.tag.TabBarItem
import java.util.concurrent.atomic.AtomicInteger

/**
 * refreshTabs owns the tab views, so any state set on them from outside is lost at the next
 * rebuild; change items, selectedItem or the public settings instead.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class ANTabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HorizontalScrollView(context, attrs, defStyleAttr) {
    /**
     * Inflates with no parent, so the ConstraintLayout's own layout params apply once the view is
     * added. The layout must contain a TextView with id txt_name, and refreshTabs also looks up an
     * indicator view in it.
     */
    private fun createTabView(tabName: String): View {
        @SuppressLint("InflateParams") val tabLayout = View.inflate(context, customTabViewRedId, null)
        val tabNameView = tabLayout.findViewById<TextView>(R.id.txt_name)
        tabNameView.text = tabName
        return tabLayout
    }

    /**
     * Called by selectTab: a tap on the current tab gives only onTabReselected, while a change
     * gives onTabUnselected for the old tab, if any, and then onTabSelected for the new one.
     */
    interface TabSelectedListener {
        fun onTabSelected(tab: TabBarItem)

        fun onTabReselected(tab: TabBarItem)

        fun onTabUnselected(tab: TabBarItem)
    }


    /**
     * These margins and gaps are in dp and go through dpToPx during layout; which gap applies
     * depends on the tab count and showType.
     */
    var MIN_VERTICAL_MARGIN = 0
    var MIN_HORITONTAL_MARGIN = 15
    var GAP_BETWEEN_TAB_FOUR_OR_LESS = 37
    var GAP_BETWEEN_TAB_FIVE_OR_LESS = 27
    var GAP_BETWEEN_TAB_SIX_OR_MORE = 20
    /**
     * This is the scroll view's only child; every tab view is added to it and linked by
     * constraints.
     */
    val constraintLayout = ConstraintLayout(context)
    var indicatorShown: Boolean = true
    /**
     * addItem refreshes the bar, but changing this list directly takes effect only at the next
     * refresh or measure pass.
     */
    var items: ArrayList<TabBarItem> = arrayListOf()
    var customTabViewRedId = R.layout.tab_item

    /**
     * With 0, refreshTabs picks spacing by tab count; any other value packs the tabs to the start
     * with the six-or-more gap.
     */
    var showType: Int = 0
    /**
     * When true, unselected tabs are also bold, so every tab is drawn bold.
     */
    var selectedBold: Boolean = false
    var viewPager: ViewPager? = null
    /**
     * Each assignment rebuilds all tab views at once.
     */
    var selectedItem: TabBarItem? = null
        set(value) {
            field = value
            refreshTabs()
        }

    var onTabSelectedListener: TabSelectedListener? = null

    companion object {
        private val nextViewId = AtomicInteger(1)

        /**
         * Every rebuild takes new ids from View.generateViewId, and the constraint sets find the
         * tabs by these ids.
         */
        fun generateId(): Int {
            return View.generateViewId()
        }
    }

    init {
        addView(constraintLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    fun addOnTabSelectedListener(listener: TabSelectedListener) {
        onTabSelectedListener = listener
    }

    fun addItem(tabBarItem: TabBarItem) {
        items.add(tabBarItem)
        refreshTabs()
    }

    /**
     * The result is truncated toward zero: at density 2.75, 15 dp gives 41.25 and returns 41.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics = resources.displayMetrics
        return (dp * displayMetrics.density).toInt()
    }

    /**
     * Matches with equals and returns the first matching position, or -1 when the tab is absent.
     */
    fun indexOfItem(tab: TabBarItem): Int {
        var index = -1
        for (item in items) {
            index++
            if (item == tab) {
                return index
            }
        }
        return -1
    }

    fun getItemAt(position: Int): TabBarItem? {
        return if (position in 0 until items.size) {
            items[position]
        } else null
    }

    /**
     * With zero or one item, refreshTabs hides the whole bar.
     */
    fun hasMultipleItems(): Boolean {
        return items.size > 1
    }

    fun refreshTabs() {
        // This is zero before the first measure pass, so the width-based sizing below only takes
        // effect after onMeasure has run.
        val width = measuredWidth
        visibility = if (hasMultipleItems()) View.VISIBLE else View.GONE
        // The minimum width makes the layout span at least the visible width, so chains can spread
        // across it.
        constraintLayout.minWidth = width
        constraintLayout.removeAllViews()

        val temp = View(context)
        temp.id = generateId()
        temp.setBackgroundColor(Color.RED)

        val applyConstraintSet = ConstraintSet()
        applyConstraintSet.clone(constraintLayout)
        applyConstraintSet.constrainHeight(temp.id, 1)
        applyConstraintSet.connect(temp.id, BOTTOM, PARENT_ID, BOTTOM, 0)
        applyConstraintSet.connect(temp.id, END, PARENT_ID, START, 0)
        applyConstraintSet.connect(temp.id, START, PARENT_ID, END, 0)
        val ids = arrayListOf<Int>()
        // Each tab is tagged with its slug and gets a fresh id, and its click listener captures
        // the item so that a tap selects it.
        for (tabBarItem in items) {
            val tabView = createTabView(tabBarItem.name)
            tabView.tag = tabBarItem.slug
            tabView.id = generateId()
            ids.add(tabView.id)
            constraintLayout.addView(tabView)
            tabView.setOnClickListener { selectTab(tabBarItem) }

            if (selectedItem == tabBarItem) {
                val tabTextView = tabView.findViewById<TextView>(R.id.txt_name)
                tabTextView.setTypeface(null, Typeface.BOLD)
                tabTextView.setTextColor(tabTextView.resources.getColor(R.color.tab_text_selected))

                //show indicator
                if (indicatorShown) {
                    val view = tabView.findViewById<View>(R.id.indicator)
                    view.visibility = View.VISIBLE
                }
            } else {
                val tabTextView = tabView.findViewById<TextView>(R.id.txt_name)

                if (!selectedBold) {
                    tabTextView.setTypeface(null, Typeface.NORMAL)
                } else {
                    tabTextView.setTypeface(null, Typeface.BOLD)
                }
                tabTextView.setTextColor(tabTextView.resources.getColor(R.color.tab_text_unselected))
                //show indicator
                if (indicatorShown) {
                    val view = tabView.findViewById<View>(R.id.indicator)
                    // INVISIBLE rather than GONE keeps the indicator's layout space on unselected
                    // tabs.
                    view.visibility = View.INVISIBLE
                }
            }
        }
        // Cloned after the tabs were added, so the set already holds their ids.
        val applyConstraintSet1 = ConstraintSet()
        applyConstraintSet1.clone(constraintLayout)
        var bestGap = 0

        dpToPx(MIN_VERTICAL_MARGIN)
        // This margin goes before the first tab and after the last; the two-tab case sets it to 0.
        var firstEndMargin = dpToPx(MIN_HORITONTAL_MARGIN)
        for (i in 0 until ids.size) {

            if (showType == 0) {
                when {
                    // Two tabs at a width of 1080 px each get a minimum width of 540 px, with gap
                    // and margin 0, so they split the bar evenly; a single tab is never seen
                    // because the bar is gone.
                    ids.size <= 2 -> {
                        val constraintLayout1 = (constraintLayout.getViewById(ids[i]))
                        constraintLayout1.minimumWidth = width / ids.size

                        firstEndMargin = 0
                    }
                    ids.size <= 4 -> {
                        // The style is set on every tab so that the chain head, whose setting
                        // ConstraintLayout uses, always carries it.
                        applyConstraintSet1.setHorizontalChainStyle(ids[i], CHAIN_SPREAD_INSIDE)
                        bestGap = dpToPx(GAP_BETWEEN_TAB_FOUR_OR_LESS)
                    }
                    ids.size <= 5 -> {
                        applyConstraintSet1.setHorizontalChainStyle(ids[i], CHAIN_PACKED)
                        bestGap = dpToPx(GAP_BETWEEN_TAB_FIVE_OR_LESS)
                    }
                    else -> {
                        applyConstraintSet1.setHorizontalChainStyle(ids[i], CHAIN_PACKED)
                        // A bias of 0 pushes the packed chain to the start, so any overflow
                        // extends to the right and scrolls.
                        applyConstraintSet1.setHorizontalBias(ids[i], 0f)
                        bestGap = dpToPx(GAP_BETWEEN_TAB_SIX_OR_MORE)

                    }
                }
            } else {
                applyConstraintSet1.setHorizontalChainStyle(ids[i], CHAIN_PACKED)
                applyConstraintSet1.setHorizontalBias(ids[i], 0f)
                bestGap = dpToPx(GAP_BETWEEN_TAB_SIX_OR_MORE)

            }

            applyConstraintSet1.connect(ids[i], TOP, PARENT_ID, TOP, 0)
            applyConstraintSet1.connect(ids[i], BOTTOM, PARENT_ID, BOTTOM, 0)
            // The two-way start/end links between neighbours form the chain. childCount equals
            // ids.size here because the layout holds only tabs. With one tab, index 0 takes the
            // first branch, so its end stays unlinked.
            when (i) {
                0 -> {
                    applyConstraintSet1.connect(ids[i], START, PARENT_ID, START, firstEndMargin)
                }
                constraintLayout.childCount - 1 -> {
                    applyConstraintSet1.connect(ids[i - 1], END, ids[i], START, 0)
                    applyConstraintSet1.connect(ids[i], START, ids[i - 1], END, bestGap)
                    applyConstraintSet1.connect(ids[i], END, PARENT_ID, END, firstEndMargin)
                }
                else -> {
                    applyConstraintSet1.connect(ids[i - 1], END, ids[i], START, 0)
                    applyConstraintSet1.connect(ids[i], START, ids[i - 1], END, bestGap)
                }
            }
        }
        applyConstraintSet1.applyTo(constraintLayout)

    }

    /**
     * Re-tapping the current tab only reports a reselect and does not rebuild.
     */
    fun selectTab(tab: TabBarItem) {
        val previous = selectedItem
        if (previous == tab) {
            if (previous != null) {
                onTabSelectedListener?.onTabReselected(tab)
            }
            return
        }
        // The setter rebuilds the tabs before the listener runs, so callbacks already see the new
        // styling.
        selectedItem = tab

        // Tell the listener that one was unselected, and the other selected
        if (previous != null) {
            onTabSelectedListener?.onTabUnselected(previous)
        }
        onTabSelectedListener?.onTabSelected(tab)
    }

    fun setupWithViewPager(viewPager: ViewPager, autoRefresh: Boolean = true, implicitSetupWithAdapter: Boolean = false) {
        this.viewPager = viewPager
    }


    /**
     * The first measure runs without stale tabs and sets the measured width that refreshTabs
     * reads. The second measure then sizes the rebuilt tabs. Every measure pass recreates all tab
     * views.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        constraintLayout.removeAllViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        refreshTabs()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
