/*
 * Reports whether the system battery-optimizes this app. It gets PowerManager from the injected
 * Context and inverts its ignoring-optimizations answer for this package.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import android.content.Context
import android.os.PowerManager
import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("is_in_battery_optimizations")
class IsInBatteryOptimizationsCollector @Inject constructor(private val context: Context) : Collector {
    /**
     * Sent under "is_in_battery_optimizations". Whether the system still battery-optimizes the app; null when that cannot be read.
     */
    override fun collect(): String? {
        // The as? cast gives null when the service is missing or is not a PowerManager. Otherwise,
        // an app on the ignore list yields "false" and any other app yields "true".
        return (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)
            ?.let { !it.isIgnoringBatteryOptimizations(context.packageName) }?.toString()
    }
}
