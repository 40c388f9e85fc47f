package com.zenrovel.cashblock.domain.model.app.entity

import org.json.JSONObject

/** The app's cash-block settings: when the server last changed them, and the whole answer as apiData. */
data class SettingData(
    val updateDateTime: Long = 0L,
    val apiData: JSONObject = JSONObject()
)
