/*
 * Shows the feed's settings page from a layout resource, with a back button, a switch that turns
 * the pop on or off, and an inquiry row. The pop row is hidden when no pop instance can be
 * obtained. The unit id for the inquiry page comes from the fragment's arguments.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.lib.BuzzLog

/**
 * The feed's settings: the pop icon on or off (when the app has the pop), and the inquiry page
 * of the feed unit.
 */
class SettingsFragment : Fragment() {

    /**
     * Read from the arguments on each access: a serialized FeedConfig's unit id wins, then the
     * plain unit-id string, then null. newInstance sets no arguments, so unless the caller adds
     * some, the inquiry row does nothing.
     */
    private val unitId: String?
        get() {
            @Suppress("DEPRECATION")
            val feedConfig = arguments?.getSerializable(EXTRA_FEED_CONFIG) as FeedConfig?
            return feedConfig?.unitId ?: arguments?.getString(EXTRA_UNIT_ID)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.zenvitec_feed_fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.settingsBackButton).setOnClickListener {
            // Goes back by popping the parent fragment manager's back stack; if nothing is on that
            // stack, this does nothing.
            parentFragmentManager.popBackStack()
        }
        bindPopRow(view)
        view.findViewById<TextView>(R.id.settingsInquiryRow).setOnClickListener {
            unitId?.let { InquiryManager.showInquiryPage(requireContext(), it) }
        }
    }

    private fun bindPopRow(view: View) {
        val popRow = view.findViewById<View>(R.id.settingsPopRow)
        val popSwitch = view.findViewById<CompoundButton>(R.id.settingsPopSwitch)
        // An IllegalStateException from getInstance is treated as "no pop", and the row is hidden.
        val pop = try {
            BuzzAdPop.getInstance()
        } catch (e: IllegalStateException) {
            null
        }
        if (pop == null) {
            popRow.visibility = View.GONE
            return
        }
        // The state is set before the listener is attached, so showing the initial state calls
        // neither activate nor deactivate.
        popSwitch.isChecked = pop.isPopEnabled
        popSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                // Turning the switch on activates the pop, and the pop is shown only after
                // activation succeeds.
                pop.activate(object : BuzzAdPop.PopActivateListener {
                    override fun onActivated() {
                        pop.show()
                    }

                    override fun onActivationFailed(e: Throwable) {
                        BuzzLog.e(TAG, e)
                        // Turning the switch back off fires the listener again with false, which
                        // calls deactivate.
                        button.isChecked = false
                    }
                })
            } else {
                pop.deactivate(button.context)
            }
        }
    }

    companion object {
        private const val TAG = "SettingsFragment"
        const val EXTRA_FEED_CONFIG = "com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_FEED_CONFIG"
        const val EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_UNIT_ID"

        @JvmStatic
        fun newInstance(): SettingsFragment = SettingsFragment()
    }
}
