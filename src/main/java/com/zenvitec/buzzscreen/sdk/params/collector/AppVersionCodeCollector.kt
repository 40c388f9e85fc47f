/*
 * Supplies the host app's version code, read through AppUtils from the context, as a string.
 * Unlike the name and id collectors, this value is not mapped to null.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import android.content.Context
import com.zenvitec.buzzcore.utils.AppUtils
import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("app_version_code")
class AppVersionCodeCollector @Inject constructor(private val context: Context) : Collector {
    /**
     * Sent under "app_version_code". The host app's version code.
     */
    override fun collect(): String? {
        return AppUtils.getAppVersionCode(context).toString()
    }
}
