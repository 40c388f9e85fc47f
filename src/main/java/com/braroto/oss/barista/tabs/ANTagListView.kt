/*
 * Shows TagView items as a horizontally scrolling strip of inflated tag views, or as wrapped rows
 * while toggled is true. Each addItem call, measure pass and toggled change rebuilds every child
 * of the single inner ConstraintLayout from items and positions them with a ConstraintSet. Clicks
 * go through selectItem, which updates selectedItem, calls select and deselect on the items and
 * notifies the registered OnTagSelectedListener. Setting selectedItem scrolls to that tab's view,
 * and onLayout restores the offset recorded during the last rebuild.
 */
package com.braroto.oss.barista.tabs

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ofw.tag.TagView
import ads.offerwall.LayoutIds
import ads.offerwall.ResourceIds
import java.util.concurrent.atomic.AtomicInteger

class ANTagListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * The scroll view's only child; updateLayout empties and refills it on every rebuild.
     */
    val constraintLayout=ConstraintLayout(context)
    private val defaultHeight = 72
    val  DEFAULT_GAP_TEXT_ICON = 8
    private val minTouchSize = 48
    private val maxHeight = 56
    private val iconSize = 24
    var MIN_VERTICAL_MARGIN = 8
    private val tabGap = 16
    var GAP_BETWEEN_BUTTON = 4
    val FIXED_WRAP_GUTTER_MIN = 16
    private val noSelection = -1
    var tabBarViews = ArrayList<View>()
    var toggleButton: ToggleButton? = null
    var wrapper: View? = null
    var rowViews = ArrayList<ConstraintLayout>()

    init {
        // Wrap-content width lets the inner layout grow past the viewport so the strip can scroll.
        addView(constraintLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    @SuppressLint("InflateParams")
    private fun createTabView(tabName: String): View {
        // Inflated with a null root, so the item layout's root layout parameters are not applied;
        // the InflateParams suppression covers this.
        val view: View = inflate(getContext(), LayoutIds.item_tag, null)
        val textView: TextView = view.findViewById(ResourceIds.txt_name)
        textView.setText(tabName)
        return view
    }

    fun registerListener(listener: OnTagSelectedListener) {
        onTagSelectedListener = listener
    }


    fun addItem(tabBarItem: TagView) {
        // Each addition rebuilds all tab views from the full list.
        items.add(tabBarItem)
        updateLayout()
    }

    fun dpToPx(dp: Int): Int {
        // Truncates toward zero: 16dp at density 2.75 gives 44px, and at density 1.5 gives 24px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    var items = ArrayList<TagView>()

    // Lays the tabs out in rows; when toggled, a tab that does not fit the width starts a new row.
    fun updateLayout() {
        // Width from the latest measure pass, which is zero before the first one.
        val width = measuredWidth
        constraintLayout.minWidth = width
        constraintLayout.removeAllViews()
        val constraintSet = ConstraintSet()
        var superParentId = 0
        val rowIds = ArrayList<Int>()
        tabBarViews.clear()
        for (tab in items) {

            val tabView = createTabView(tab.name)
            tabView.let {
                it.tag = tab.slug
                // A fresh id on each rebuild; the ConstraintSet refers to tabs only by id, and
                // tab.view keeps the newest view for scrollToSelected.
                it.id = generateId()
                tab.view = tabView
                rowIds.add(it.id)
                constraintLayout.addView(it)
                tabBarViews.add(it)
                it.setOnClickListener { selectItem(tab) }

                // Reapplies selection state to the new view and records its id so the positioning
                // loop can compute the selected tab's offset.
                if (selectedItem == tab) {
                    tab.select()
                    superParentId = it.id
                } else {
                    tab.deselect()
                }
            }
        }
        constraintSet.clone(constraintLayout)
        val minVerticalMarginPx = dpToPx(MIN_VERTICAL_MARGIN)
        val tabGapPx = dpToPx(tabGap)
        val buttonGapPx = dpToPx(GAP_BETWEEN_BUTTON)
        var rowYPosition = 0
        var rowXPosition = 0
        var currentRow = 0
        for (i in 0 until rowIds.size) {
            // Side numbers are ConstraintSet constants: 3 is TOP, 4 BOTTOM, 6 START, 7 END, and a
            // target id of 0 means the parent.
            constraintSet.setHorizontalChainStyle(rowIds[i], 2)
            constraintSet.setHorizontalBias(rowIds[i], 0f)
            // Measure specs of 0 are UNSPECIFIED, so each tab reports its natural width for the
            // row arithmetic.
            tabBarViews[i].measure(0, 0)
            val measuredWidth = tabBarViews[i].measuredWidth
            val maxWidth = if (currentRow == 1) {
                getMeasuredWidth()
            } else {
                getMeasuredWidth()
            }
            if (superParentId == rowIds[i]) {
                // This is the row offset before this tab, minus the leading gap. The first tab
                // gives -tabGapPx. onLayout applies it as scrollX when this view's bounds change.
                selectedIdPos = rowXPosition - tabGapPx
            }
            // The first tab always opens a row; later tabs wrap only when toggled. Example at
            // density 2 (tabGap 32px, button gap 8px), widths 100 and 120, viewport 250: the first
            // tab leaves rowXPosition at 132, and 132 + 120 = 252 > 250 puts the second tab on a
            // new row.
            if (!(i == 0 || (toggled && rowXPosition + measuredWidth > maxWidth))) {
                constraintSet.connect(rowIds[i], 3, rowYPosition, 3, 0)
                constraintSet.connect(rowIds[i], 6, rowIds[i - 1], 7, buttonGapPx)
                rowXPosition += measuredWidth + buttonGapPx
            } else {
                currentRow++
                if (i == 0) {
                    constraintSet.connect(rowIds[i], 3, 0, 3, minVerticalMarginPx)
                } else {
                    constraintSet.connect(rowIds[i], 3, rowYPosition, 4, buttonGapPx)
                }
                constraintSet.connect(rowIds[i], 6, 0, 6, tabGapPx)
                rowXPosition = 0
                // The row's first tab becomes the anchor: later tabs align to its top, and the
                // next row hangs below its bottom.
                rowYPosition = rowIds[i]
                rowXPosition += measuredWidth + tabGapPx
            }
            // childCount equals rowIds.size here, so this selects the last tab, which pins the
            // content's bottom and, while unwrapped, its end.
            if (i == constraintLayout.childCount - 1) {
                constraintSet.connect(rowIds[i], 4, 0, 4, minVerticalMarginPx)
                if (!toggled) {
                    constraintSet.connect(rowIds[i], 7, 0, 7, tabGapPx)
                }
                rowXPosition += tabGapPx
            }
        }
        rowCount = currentRow
        constraintSet.applyTo(constraintLayout)
        // Outside the loop measuredWidth is this view's width again; the toggle shows when rows
        // wrapped or the single row exceeds the viewport.
        if (currentRow > 1 || measuredWidth < rowXPosition) {
            toggleButton?.visibility = VISIBLE
        } else {
            toggleButton?.visibility = GONE
        }
        requestLayout()
    }

    fun clearItems() {
        // Only empties the list; existing views stay until the next updateLayout.
        items.clear()
    }
    fun scrollToSelected(force: Boolean = false) {
        selectedItem?.view?.let {
            val left: Int = it.getX().toInt()
            if(!toggled) {
                // Example with tabGap 32px and a 300px viewport at scrollX 0: a tab at x 280 with
                // width 60 scrolls to 280 + 60 + 32 - 300 = 72, so its right edge sits one gap
                // from the edge.
                if (left < scrollX || force) {
                    smoothScrollTo(left - dpToPx(tabGap), 0)
                } else if (left + it.measuredWidth + dpToPx(tabGap) > scrollX + measuredWidth) {
                    smoothScrollTo(
                        left + it.measuredWidth + dpToPx(tabGap) - measuredWidth,
                        0
                    )
                } else {
                    smoothScrollTo(scrollX, 0)
                }
            }
        }

    }

    fun selectItem(item: TagView) {
        val previous = selectedItem
        // Tapping the current tab only reports a reselect; a null item never notifies.
        if (previous == item) {
            if (previous != null) {
                onTagSelectedListener?.onTagReselected(item)
            }
        } else {
            // Assigning first runs the setter's scroll before any listener; the previous tab is
            // unselected and reported before the new one.
            selectedItem = item
            if (previous != null) {
                previous.deselect()
                onTagSelectedListener?.onTagUnselected(previous)
            }
            item.select()
            onTagSelectedListener?.onTagSelected(item)
        }
    }

    var onTagSelectedListener: OnTagSelectedListener? = null

    var selectedItem: TagView? = null
        set(value) {
            field = value
            scrollToSelected()
        }
    var mOnScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    var multiline = true
    var toggled = false
        set(value) {
            field = value
            updateLayout()
        }

    interface OnTagSelectedListener {
        fun onTagUnselected(tagView: TagView)
        fun onTagReselected(tagView: TagView)
        fun onTagSelected(tabBarItem: TagView)
    }

    /**
     * Stays -1 until a rebuild finds the selected tab.
     */
    var selectedIdPos: Int = -1

    var lastPosition  = 0

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // A layout pass that changes this view's bounds resets the scroll to the selected tab's offset.
        if (changed) {
            scrollX = selectedIdPos
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass supplies the width updateLayout reads; the second measures the rebuilt
        // children.
        constraintLayout.removeAllViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateLayout()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        private val nextId: AtomicInteger = AtomicInteger(1)

        fun generateId(): Int {
            // View.generateViewId returns ids that do not clash with resource ids.
            return View.generateViewId()
        }
    }
    var rowCount = 0
}
