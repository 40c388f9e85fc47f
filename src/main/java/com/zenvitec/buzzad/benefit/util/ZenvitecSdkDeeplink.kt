/*
 * Tells the SDK's own links from others by a case-sensitive prefix check; a null link never counts
 * as one.
 */
package com.zenvitec.buzzad.benefit.util

/**
 * The SDK's own deep links, e.g. "<prefix>/benefithub" opens the benefit hub.
 */
object ZenvitecSdkDeeplink {
    const val prefix = "zenvitecsdk://benefit"

    fun isSdkDeeplink(link: String?): Boolean = link?.startsWith(prefix) == true
}
