/*
 * Wraps a server address string; relativeUrl appends text directly, adding no separator.
 */
package com.zenvitec.lib.endpoint

data class ServerUrl(val url: String) {

    fun contains(str: String): Boolean{
        return url.contains(str)
    }

    fun relativeUrl(str: String): ServerUrl {
        return ServerUrl(url + str)
    }
}
