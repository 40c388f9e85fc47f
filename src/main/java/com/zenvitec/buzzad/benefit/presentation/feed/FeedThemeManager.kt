/*
 * Holds one theme per unit id for the whole process; set replaces any earlier theme, and get gives
 * the default for a unit never set.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

/**
 * The themes set for feed units.
 */
object FeedThemeManager {
    private val themes = HashMap<String, BuzzAdFeedTheme>()

    @JvmStatic
    @Synchronized
    fun set(unitId: String, theme: BuzzAdFeedTheme) {
        themes[unitId] = theme
    }

    @JvmStatic
    @Synchronized
    fun get(unitId: String): BuzzAdFeedTheme = themes[unitId] ?: BuzzAdFeedTheme.getDefault()
}
