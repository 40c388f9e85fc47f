/*
 * The failure type for an ad failure with no more specific type here; it keeps only a message.
 */
package com.zenvitec.lib.covi.internal.domain.model

class VideoAdUnknownException(message: String) : Exception(message)
