/*
 * Two calls: one shows a widget screen, the other leaves it.
 */
package com.zenvitec.buzzscreen.sdk.navigator

/**
 * Opens a widget screen over the lock screen and takes it down again.
 */
interface WidgetNavigator {
    fun navigate()
    fun back()
}
