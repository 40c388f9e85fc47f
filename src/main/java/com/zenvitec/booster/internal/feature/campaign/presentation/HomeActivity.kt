/*
 * Builds the home screen from three fragments placed in fixed containers: points, my rewards and
 * the campaign list. It also sets up a toolbar, pull-to-refresh and a page-visit event. Each
 * fragment is first looked up by its tag, so fragments the FragmentManager restores after
 * recreation are reused rather than duplicated. Refresh finds the point and rewards fragments by
 * those same tag strings, so the tags must stay in step.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityHomeBinding
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity

/**
 * An activity class to show home page
 */
class HomeActivity : DestroyableAppCompatActivity() {

    /**
     * Set at the start of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BstActivityHomeBinding

    override fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag {
        return BuzzBoosterActivityTag.HOME
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BstActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The helpers below read binding, so they must run after it is assigned.
        setupPointFragment()
        showMyRewards()
        showCampaignList()
        setupToolbar()
        setupRefresh()
        // onCreate runs again on recreation, such as rotation, so each recreation logs another
        // visit.
        trackPageVisit()
    }

    private fun trackPageVisit() {
        val value = mapOf(
            UserEventValueKey.PAGE_NAME to "home"
        )
        UserEventTracker.track(UserEventType.PAGE_VISIT, value)
    }

    private fun setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener { this.refreshPages() }
    }

    /**
     * Only the point and rewards fragments are reloaded, not the campaign list; a fragment that is
     * missing or of another type is skipped by the safe cast.
     */
    private fun refreshPages() {
        (supportFragmentManager.findFragmentByTag("PointFragment") as? PointFragment)?.loadViewState()
        (supportFragmentManager.findFragmentByTag("MyRewardsFragment") as? MyRewardsFragment)?.loadViewState()

        // The spinner is cleared as soon as the loadViewState calls return.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun setupToolbar() {
        binding.campaignToolbar.let {
            it.setTitle(R.string.bst_campaign_title)
            // The toolbar icon closes the activity.
            it.setIconOnClickListener { finish() }
        }
    }

    private fun setupPointFragment() {
        // After recreation the FragmentManager has already restored the fragment under this tag,
        // so it is found here.
        val currentFragment = supportFragmentManager.findFragmentByTag("PointFragment")
        val fragment = if (currentFragment != null) {
            // A hard cast, so a fragment of another type under this tag throws ClassCastException.
            currentFragment as PointFragment
        } else {
            PointFragment.newInstance(true)
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.pointContainerView, fragment, "PointFragment")
            .commit()

        // Tapping anywhere on the points container opens the history.
        binding.pointContainerView.setOnClickListener { view -> openPointHistory(view) }
    }

    private fun showMyRewards() {
        val currentFragment = supportFragmentManager.findFragmentByTag("MyRewardsFragment")
        val fragment = if (currentFragment != null) {
            currentFragment as MyRewardsFragment
        } else {
            MyRewardsFragment.newInstance()
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.myRewardsContainerView, fragment, "MyRewardsFragment")
            .commit()
    }

    private fun showCampaignList() {
        val currentFragment = supportFragmentManager.findFragmentByTag("CampaignListFragment")
        // No cast is needed here, since the container accepts any Fragment.
        val fragment: Fragment = currentFragment ?: ListEntryPointFragment()

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.campaignContainerView, fragment, "CampaignListFragment")
            .commit()
    }

    private fun openPointHistory(view: View) {
        // The history screen is started first and the click is tracked afterwards.
        PointRedemptionHistoryActivity.startActivity(this)
        UserEventTracker.track(UserEventType.POINT_VIEW_CLICK)
    }

    companion object {
        /**
         * Creates an intent to move to a home page.
         * @param context
         * @return an intent to open home page
         */
        fun makeStartActivityIntent(context: Context): Intent {
            // An explicit intent with no extras, since the home page needs no arguments.
            return Intent(context, HomeActivity::class.java)
        }

        /**
         * Opens home page
         *
         * @param context
         */
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }
}
