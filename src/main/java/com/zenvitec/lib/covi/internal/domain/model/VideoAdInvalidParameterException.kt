/*
 * The failure type for an ad request with a bad parameter; it keeps only a message, with no cause.
 */
package com.zenvitec.lib.covi.internal.domain.model

class VideoAdInvalidParameterException(message: String) : Exception(message)
