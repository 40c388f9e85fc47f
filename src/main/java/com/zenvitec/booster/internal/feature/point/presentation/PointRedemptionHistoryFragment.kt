/*
 * Builds the redemption list in code: a FrameLayout whose RecyclerView is overlaid by an
 * ErrorView. When injection supplies a factory, the fragment observes the view model's state,
 * feeds each list and point unit to HistoryAdapter and picks the error view's message. It requests
 * a page when the view is created and again whenever the list cannot scroll further down; without
 * a logged-in user it shows a login-needed message and loads nothing.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.library.ui.ErrorView
import com.zenvitec.booster.internal.library.ui.toPxInt
import java.text.SimpleDateFormat
import java.util.Locale

/** The list of point redemptions; scrolling to its end loads the next page. */
class PointRedemptionHistoryFragment : Fragment() {
    /**
     * Set by BuzzBooster.userComponent?.inject; it stays uninitialized when no user component
     * exists, which the isInitialized check below relies on.
     */
    internal lateinit var viewModelFactory: PointRedemptionHistoryViewModelFactory

    private var viewModel: PointRedemptionHistoryViewModel? = null
    /**
     * One adapter per fragment instance, attached to each RecyclerView this fragment builds, so
     * its last list survives a view rebuild.
     */
    private val adapter = HistoryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PointRedemptionHistoryFragment.adapter
        }
        // Added after the list, so when visible it covers the list; hidden until a state calls for
        // a message.
        val errorView = ErrorView(context).apply { visibility = View.GONE }
        val root = FrameLayout(context).apply {
            addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(errorView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        BuzzBooster.userComponent?.inject(this)
        if (!::viewModelFactory.isInitialized) {
            errorView.visibility = View.VISIBLE
            errorView.setMessage(R.string.bst_login_needed)
            return root
        }
        val model = ViewModelProvider(this, viewModelFactory).get(PointRedemptionHistoryViewModel::class.java)
        viewModel = model
        // Observed with the view's lifecycle so the observer ends with this view rather than with
        // the fragment.
        model.viewState.observe(viewLifecycleOwner) { state ->
            adapter.submit(state.histories, state.pointUnit)
            // A load error shows the retry message only when nothing is loaded yet; an error on a
            // later page keeps the list visible. An empty first page sets isLastPage with no
            // histories, which shows the empty message.
            when {
                state.error && state.histories.isEmpty() -> {
                    errorView.visibility = View.VISIBLE
                    errorView.setMessage(R.string.bst_retry_suggestion_message)
                }
                state.isLastPage && state.histories.isEmpty() -> {
                    errorView.visibility = View.VISIBLE
                    errorView.setMessage(R.string.bst_empty_point_history_message)
                }
                else -> errorView.visibility = View.GONE
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // False at the bottom of the list. RecyclerView also calls onScrolled with zero
                // deltas after a layout, so a first page too short to fill the screen pulls in the
                // next; the view model ignores calls while loading or after the last page.
                if (!recyclerView.canScrollVertically(1)) {
                    model.loadNextPage()
                }
            }
        })
        // Loads the first page; with a view model kept from an earlier view, it loads the page
        // after those already held instead.
        model.loadNextPage()
        return root
    }

    private class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {
        private var items: List<PointRedemptionHistory> = emptyList()
        private var unit: String = ""
        private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

        fun submit(histories: List<PointRedemptionHistory>, pointUnit: String) {
            items = histories
            unit = pointUnit
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val context = parent.context
            val title = TextView(context).apply { setTextColor(ContextCompat.getColor(context, R.color.bst_text_primary)) }
            val detail = TextView(context).apply { setTextColor(ContextCompat.getColor(context, R.color.bst_text_supportive)) }
            val amount = TextView(context).apply { setTextColor(ContextCompat.getColor(context, R.color.bst_text_primary)) }
            val texts = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(title)
                addView(detail)
            }
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                val padding = 16.toPxInt(context)
                setPadding(padding, padding / 2, padding, padding / 2)
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                // Zero width with weight 1 lets the text column take all the width the amount text
                // leaves.
                addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(amount)
            }
            return ViewHolder(row, title, detail, amount)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.title.text = item.title
            holder.detail.text = "${dateFormat.format(item.date)} · ${item.description}"
            // The unit is appended with no space: pointAmount 500 with unit "pt" shows "500pt".
            holder.amount.text = "${item.pointAmount}$unit"
        }

        class ViewHolder(view: View, val title: TextView, val detail: TextView, val amount: TextView) : RecyclerView.ViewHolder(view)
    }
}
