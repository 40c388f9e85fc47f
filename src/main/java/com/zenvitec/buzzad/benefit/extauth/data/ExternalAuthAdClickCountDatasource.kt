/*
 * A running click count that can only be incremented and read.
 */
package com.zenvitec.buzzad.benefit.extauth.data

/**
 * Counts the ad clicks made while signed in with the provider.
 */
interface ExternalAuthAdClickCountDatasource {
    fun incrementAdClickCount()

    fun loadAdClickCount(): Long
}
