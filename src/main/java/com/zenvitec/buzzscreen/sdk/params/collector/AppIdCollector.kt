/*
 * Supplies the injected @AppId string as a parameter. The existing comment leaves out one case: an
 * empty id is returned as null.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.dagger.base.qualifier.AppId
import javax.inject.Inject

@Key("app_id")
class AppIdCollector @Inject constructor(@AppId private val appId: String) : Collector {
    /**
     * Sent under "app_id". The app key given to BuzzScreen.init.
     */
    override fun collect(): String? {
        return appId.ifEmpty { null }
    }
}
