/*
 * Supplies the host app's version name, read through AppUtils from the context, and returns null
 * when that name is empty.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import android.content.Context
import com.zenvitec.buzzcore.utils.AppUtils
import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("app_version_name")
class AppVersionNameCollector @Inject constructor(private val context: Context) : Collector {
    /**
     * Sent under "app_version_name". The host app's version name; null when it has none.
     */
    override fun collect(): String? {
        return AppUtils.getAppVersionName(context).ifEmpty { null }
    }
}
