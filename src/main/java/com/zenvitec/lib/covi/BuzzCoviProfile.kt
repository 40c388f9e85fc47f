/*
 * Targeting data passed into LoadVideoAdParams; Gender is mapped to the internal enum by name.
 */
package com.zenvitec.lib.covi

/**
 * The user a video ad is targeted at.
 */
data class BuzzCoviProfile(
    val adId: String?,
    val gender: Gender,
    val age: Int,
) {
    enum class Gender {
        MALE,
        FEMALE,
    }
}
