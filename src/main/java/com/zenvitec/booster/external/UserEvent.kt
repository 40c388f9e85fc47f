package com.zenvitec.booster.external

/** A user event the SDK recorded, such as a page visit, with its values. */
data class UserEvent(
    val name: String,
    val values: Map<String, String>,
)
