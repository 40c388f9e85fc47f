/*
 * A serializable value class. JvmOverloads gives Java callers a one-argument constructor that
 * leaves purposeScreen null.
 */
package com.zenvitec.buzzad.benefit.pop.application

import java.io.Serializable

/**
 * What the host tells about a show: the unit and the screen it shows the pop for.
 */
data class ExtraShowPopParam @JvmOverloads constructor(
    val purposeUnitId: String?,
    val purposeScreen: PurposeScreen? = null,
) : Serializable {
    enum class PurposeScreen {
        LOCKSCREEN,
    }
}
