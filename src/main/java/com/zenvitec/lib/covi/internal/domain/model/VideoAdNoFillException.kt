/*
 * The failure type for an ad request that got no ad to show; it keeps only a message.
 */
package com.zenvitec.lib.covi.internal.domain.model

class VideoAdNoFillException(message: String) : Exception(message)
