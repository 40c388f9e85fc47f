/*
 * Hosts the point redemption history list in a toolbar page: onCreate injects the activity from
 * the logged-in user's graph, when there is one, then hands showToolbarPage the title, a fragment
 * tag and a factory for PointRedemptionHistoryFragment.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity

/** The point redemption history page, opened by a tap on the home page's points. */
class PointRedemptionHistoryActivity : DestroyableAppCompatActivity() {

    override fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag = BuzzBoosterActivityTag.POINT_REDEMPTION_HISTORY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BuzzBooster.userComponent?.inject(this)
        showToolbarPage(R.string.bst_point_history_title, FRAGMENT_TAG) { PointRedemptionHistoryFragment() }
    }

    companion object {
        private const val FRAGMENT_TAG = "PointRedemptionHistoryFragment"

        /**
         * ActivityNavigator uses this for the point_redemption_history destination; the intent
         * carries no extras, since the list gets the user through injection.
         */
        @JvmStatic
        fun makeStartActivityIntent(context: Context): Intent = Intent(context, PointRedemptionHistoryActivity::class.java)

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }
}
