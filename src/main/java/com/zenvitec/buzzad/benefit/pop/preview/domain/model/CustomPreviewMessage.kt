package com.zenvitec.buzzad.benefit.pop.preview.domain.model

/**
 * A message the publisher shows in the pop's preview instead of an ad.
 */
data class CustomPreviewMessage(
    val message: String?,
    val landingUrl: String?,
    val iconUrl: String?,
)
