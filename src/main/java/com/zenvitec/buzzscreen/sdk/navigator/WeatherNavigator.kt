/*
 * Opens a weather screen over an activity by adding a container fragment into the given view and
 * placing a weather fragment for the stored latitude and longitude inside it. navigate and back
 * are paired through the fixed tag: back looks up the fragment navigate added under that tag and
 * removes it, doing nothing when none is found.
 */
package com.zenvitec.buzzscreen.sdk.navigator

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzscreen.sdk.weather.WeatherWidgetContainerFragment
import com.zenvitec.lib.weather.weather.presentation.WeatherFragment

class WeatherNavigator(
    private val activity: AppCompatActivity,
    @IdRes
    private val containerId: Int,
    private val latitude: String,
    private val longitude: String
) : WidgetNavigator {
    private val fragmentTag = "WeatherWidgetContainerFragment"

    override fun navigate() {
        val containerFragment = WeatherWidgetContainerFragment.newInstance()
        activity.supportFragmentManager
            .beginTransaction()
            .add(containerId, containerFragment, fragmentTag)
            .addToBackStack(null)
            .commit()
        // The committed add runs asynchronously, so this forces it through now and the container
        // is attached before the nested weather fragment is inserted into it.
        activity.supportFragmentManager.executePendingTransactions()
        containerFragment.insertNestedFragment(WeatherFragment.newInstance(latitude, longitude))
    }

    override fun back() {
        val fragment = activity.supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment != null) {
            activity.supportFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commit()
        }
    }
}
