/*
 * Where a video ad comes from, and its autoplay mode; BuzzCovi maps AutoPlay to the internal enum
 * by constant name.
 */
package com.zenvitec.lib.covi

/**
 * The Covi placement of a video ad (pcode and category) and how it starts playing.
 */
data class BuzzCoviConfig(
    val autoPlay: AutoPlay,
    val pcode: String,
    val category: String,
) {
    enum class AutoPlay {
        ENABLED,
        DISABLED,
        ON_WIFI,
    }
}
