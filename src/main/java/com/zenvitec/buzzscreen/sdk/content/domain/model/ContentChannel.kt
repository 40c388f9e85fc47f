/*
 * Domain channel model; its id is a String, not the entity's Long.
 */
package com.zenvitec.buzzscreen.sdk.content.domain.model

internal data class ContentChannel(
    val id: String,
    val name: String,
    val category: String,
    val iconUrl: String
)
