/*
 * Builds the point balance card in code as a horizontal row of icon, weighted text column and
 * optional history hint, and fills it from PointViewModel. onCreateView creates the views, injects
 * the user-scoped dependencies and, when the factory was injected, subscribes render to the
 * model's view state. onResume and loadViewState ask the model to reload. Without a user component
 * nothing is injected, the model stays null, and the card keeps its empty initial look.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.ui.toPxInt

/**
 * The user's point balance: icon, amount with its unit, and a description. With showHistoryArrow
 * a "history" hint marks that a tap opens the redemption history (the host handles the tap).
 */
class PointFragment : Fragment() {
    /**
     * Set only by the inject call in onCreateView. render reads it only for a Loaded state, which
     * arrives only through the model made from viewModelFactory.
     */
    internal lateinit var imageLoader: ImageLoader
    internal lateinit var viewModelFactory: PointViewModelFactory

    /**
     * Null when no user component was there at view creation; every call through it is then
     * skipped.
     */
    private var viewModel: PointViewModel? = null
    private lateinit var iconView: ImageView
    private lateinit var amountTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var root: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        iconView = ImageView(context)
        amountTextView = TextView(context).apply {
            // In sp, the unit TextView.setTextSize(float) takes.
            textSize = 22f
            setTextColor(ContextCompat.getColor(context, R.color.bst_text_primary))
        }
        descriptionTextView = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.bst_text_supportive))
        }
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(amountTextView)
            addView(descriptionTextView)
        }
        root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // dp turned into pixels: at density 2.75, 16 dp gives 44 px and the 40 dp icon 110 px.
            val padding = 16.toPxInt(context)
            setPadding(padding, padding, padding, padding)
            addView(iconView, LinearLayout.LayoutParams(40.toPxInt(context), 40.toPxInt(context)).apply { marginEnd = 12.toPxInt(context) })
            // Zero width with weight 1 lets the text column take the space left after the icon and
            // the history hint, which keeps the hint at the row's end.
            addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // Read from the arguments Bundle that newInstance set, so the choice survives the system
        // re-creating the fragment.
        if (arguments?.getBoolean(ARG_SHOW_HISTORY_ARROW) == true) {
            root.addView(
                TextView(context).apply {
                    setText(R.string.bst_point_history)
                    setTextColor(ContextCompat.getColor(context, R.color.bst_text_supportive))
                },
            )
        }
        // Runs on every view creation; ViewModelProvider(this) then hands back the same model for
        // this fragment.
        BuzzBooster.userComponent?.inject(this)
        if (::viewModelFactory.isInitialized) {
            // The views are assigned above, before this observer is registered, so render never
            // meets an uninitialized view. Observing on viewLifecycleOwner drops the observer when
            // the view is destroyed, and a new view gets the last state again.
            viewModel = ViewModelProvider(this, viewModelFactory).get(PointViewModel::class.java).also { model ->
                model.viewState.observe(viewLifecycleOwner) { render(it) }
            }
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        // Reloads the balance each time the fragment comes back to the foreground.
        loadViewState()
    }

    fun loadViewState() {
        viewModel?.loadPoint()
    }

    private fun render(viewState: PointViewModel.ViewState) {
        // Loading changes nothing, so the last shown state, or the empty initial card, stays in
        // place during a reload.
        when (viewState) {
            is PointViewModel.ViewState.Loading -> Unit
            is PointViewModel.ViewState.Hidden -> root.visibility = View.GONE
            is PointViewModel.ViewState.Error -> {
                root.visibility = View.VISIBLE
                // The amount is cleared so an old balance is not shown next to the retry message.
                amountTextView.text = ""
                descriptionTextView.setText(R.string.bst_retry_suggestion_message)
            }
            is PointViewModel.ViewState.Loaded -> {
                root.visibility = View.VISIBLE
                amountTextView.text = getString(R.string.bst_point_amount_format, viewState.point.amount, viewState.point.unit)
                descriptionTextView.text = viewState.point.description
                imageLoader.loadImage(iconView, viewState.point.iconUrl)
            }
        }
    }

    companion object {
        private const val ARG_SHOW_HISTORY_ARROW = "showHistoryArrow"

        @JvmStatic
        fun newInstance(showHistoryArrow: Boolean): PointFragment = PointFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_SHOW_HISTORY_ARROW, showHistoryArrow) }
        }
    }
}
