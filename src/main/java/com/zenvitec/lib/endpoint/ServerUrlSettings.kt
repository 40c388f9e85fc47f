/*
 * Holds the base address for each ServerDomain in one insertion-ordered mutable map, built when
 * the object is first used. Each default passes through localize, so a server-address system
 * property read at startup swaps scheme and host while keeping paths. Entries replaced later by
 * set skip localize, and get throws for a domain with no entry.
 */
package com.zenvitec.lib.endpoint

import com.zenvitec.lib.endpoint.ServerDomain.AUTH
import com.zenvitec.lib.endpoint.ServerDomain.BASE
import com.zenvitec.lib.endpoint.ServerDomain.BOOSTER_API
import com.zenvitec.lib.endpoint.ServerDomain.BUZZSCREEN_BASE
import com.zenvitec.lib.endpoint.ServerDomain.INQUIRY
import com.zenvitec.lib.endpoint.ServerDomain.LOTTERY
import com.zenvitec.lib.endpoint.ServerDomain.OFFERWALL

internal object ServerUrlSettings {
    /** The one server-address setting (scheme://host:port), read at start; when set, every address moves there. */
    const val SERVER_ADDRESS_PROPERTY = "com.TorviRex.server"

    /**
     * Trailing slashes are trimmed because the kept path already starts with one; a setting ending
     * in '/' would otherwise give '//benefit'.
     */
    private val serverAddress: String? = System.getProperty(SERVER_ADDRESS_PROPERTY)?.trimEnd('/')

    /** [url] with its scheme and host replaced by the server-address setting, path kept; [url] itself when unset. */
    @JvmStatic
    fun localize(url: String): String =
        serverAddress?.let { url.replaceFirst(Regex("^[a-zA-Z]+://[^/]+"), it) } ?: url

    /**
     * Declared after serverAddress so it is initialized when replaceAll calls localize.
     */
    private val serverUrls: MutableMap<ServerDomain, ServerUrl> = linkedMapOf(
        BASE to ServerUrl("https://api.sdk.example/benefit"),
        INQUIRY to ServerUrl("https://api.sdk.example/benefit/offerwall/inquiry"),
        AUTH to ServerUrl("https://api.sdk.example/benefit"),
        LOTTERY to ServerUrl("https://api.sdk.example/benefit"),
        OFFERWALL to ServerUrl("https://api.sdk.example/benefit/offerwall"),
        BOOSTER_API to ServerUrl("https://api.sdk.example/booster"),
        BUZZSCREEN_BASE to ServerUrl("https://api.sdk.example/benefit")
    ).apply { replaceAll { _, serverUrl -> ServerUrl(localize(serverUrl.url)) } }

    @JvmStatic
    fun get(domain: ServerDomain): ServerUrl {
        return serverUrls.getValue(domain)
    }

    @JvmStatic
    fun get(domain: ServerDomain, relativeUrl: String): ServerUrl {
        // Plain concatenation, so the caller supplies any leading slash.
        return serverUrls.getValue(domain).relativeUrl(relativeUrl)
    }

    @JvmStatic
    fun set(domain: ServerDomain, url: ServerUrl) = serverUrls.set(domain, url)
}
