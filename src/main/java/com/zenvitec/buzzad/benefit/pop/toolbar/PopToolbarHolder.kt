/*
 * Contract for a pop toolbar: it builds the toolbar view for an activity and unit, and it receives
 * updates to the total reward.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar

import android.app.Activity
import android.view.View

internal interface PopToolbarHolder {
    fun getView(activity: Activity, unitId: String): View?
    fun onTotalRewardUpdated(totalReward: Int)
}
