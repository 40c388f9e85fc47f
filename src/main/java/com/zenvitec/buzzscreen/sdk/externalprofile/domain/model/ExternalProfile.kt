/*
 * Domain form of an external profile, with extra left as raw JSON.
 */
package com.zenvitec.buzzscreen.sdk.externalprofile.domain.model

import com.google.gson.JsonElement

internal data class ExternalProfile(
  val externalId: String,
  val appKey: String,
  val extra: JsonElement
)
