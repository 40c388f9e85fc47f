/*
 * Sends the JVM's default locale as a BCP 47 language tag, read on each collect. A locale with no
 * language data gives "und".
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import java.util.Locale
import javax.inject.Inject

@Key("locale")
class LocaleCollector @Inject constructor() : Collector {
    /**
     * Sent under "locale". The device language tag, as "ko-KR".
     */
    override fun collect(): String? {
        return Locale.getDefault().toLanguageTag()
    }
}
