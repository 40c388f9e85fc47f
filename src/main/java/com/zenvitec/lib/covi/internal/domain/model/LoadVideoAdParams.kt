/*
 * Holds the input of one ad load, which is passed whole to the ad service.
 */
package com.zenvitec.lib.covi.internal.domain.model

/**
 * One ad request: the key its ad is kept under, the Covi placement (pcode, category), the play type and the
 * user's targeting (age, gender, advertising id).
 */
data class LoadVideoAdParams(
    val videoAdKey: String,
    val pcode: String,
    val category: String,
    val autoPlay: AutoPlay,
    val age: Int,
    val gender: Gender,
    val adId: String?,
) {
    /**
     * A request's gender takes only these two values; there is no unknown value.
     */
    enum class Gender {
        MALE,
        FEMALE,
    }
}
