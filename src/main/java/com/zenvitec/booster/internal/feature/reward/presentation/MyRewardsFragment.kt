/*
 * Builds the my-rewards card as a vertical LinearLayout whose rows are TextViews made in code.
 * When a user is logged in, injection supplies the factory and the view model's state is observed;
 * every state rebuilds all rows. onResume asks for fresh data each time the fragment returns to
 * the foreground.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonActivity
import com.zenvitec.booster.internal.library.ui.toPxInt

/**
 * The home page's "my rewards" card: the external point exchange entry and the counts of the
 * reward kinds the config turns on. Shows nothing until the first load succeeds.
 */
class MyRewardsFragment : Fragment() {
    /**
     * Filled by BuzzBooster.userComponent?.inject; left uninitialized when no user component
     * exists.
     */
    lateinit var viewModelFactory: MyRewardsViewModelFactory

    private var viewModel: MyRewardsViewModel? = null
    private lateinit var container: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.container = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            val padding = 16.toPxInt(context)
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        BuzzBooster.userComponent?.inject(this)
        // Without a factory no view model is made, loadViewState does nothing and the card stays
        // empty.
        if (::viewModelFactory.isInitialized) {
            viewModel = ViewModelProvider(this, viewModelFactory).get(MyRewardsViewModel::class.java).also { model ->
                model.viewState.observe(viewLifecycleOwner) { render(it) }
            }
        }
        return this.container
    }

    override fun onResume() {
        super.onResume()
        loadViewState()
    }

    /**
     * Public so a host can refresh the card on demand; it does nothing when no view model was
     * made.
     */
    fun loadViewState() {
        viewModel?.loadReward()
    }

    private fun render(viewState: MyRewardsViewModel.ViewState) {
        // Rows are rebuilt from scratch each time, so a kind switched off by a later state
        // disappears.
        container.removeAllViews()
        val context = requireContext()
        // The title row always comes first, then the exchange entry and the gifticon, coupon and
        // ticket counts in that order, each only when its flag is set.
        container.addView(row(getString(R.string.bst_my_rewards_title), null, isTitle = true))
        if (viewState.isExternalPointEnabled) {
            container.addView(
                row(getString(R.string.bst_external_point_exchange), null).apply {
                    // Only the exchange entry takes the brand's primary color.
                    setTextColor(viewState.brandColorTheme.getPrimaryColor(context))
                    setOnClickListener { ExternalPointExchangeActivity.startActivity(context) }
                },
            )
        }
        if (viewState.isGifticonEnabled) {
            container.addView(
                row(getString(R.string.bst_my_rewards_gifticon), viewState.myRewards.gifticonCount).apply {
                    setOnClickListener { GifticonActivity.startActivity(context) }
                },
            )
        }
        if (viewState.isCouponEnabled) {
            container.addView(row(getString(R.string.bst_my_rewards_coupon), viewState.myRewards.couponCount))
        }
        if (viewState.isTicketEnabled) {
            container.addView(row(getString(R.string.bst_my_rewards_ticket), viewState.myRewards.ticketCount))
        }
    }

    /**
     * A null count gives the bare label, as for the title and exchange entry; otherwise the count
     * format string combines label and count. Title rows use 16 sp primary text, others 14 sp
     * supportive text.
     */
    private fun row(label: String, count: Int?, isTitle: Boolean = false): TextView = TextView(requireContext()).apply {
        text = if (count == null) label else getString(R.string.bst_my_rewards_count_format, label, count)
        textSize = if (isTitle) 16f else 14f
        setTextColor(ContextCompat.getColor(context, if (isTitle) R.color.bst_text_primary else R.color.bst_text_supportive))
        val padding = 8.toPxInt(context)
        setPadding(0, padding, 0, padding)
    }

    companion object {
        @JvmStatic
        fun newInstance(): MyRewardsFragment = MyRewardsFragment()
    }
}
