/*
 * An IOException subtype that adds nothing beyond its message.
 */
package com.zenvitec.buzzcore.model

import java.io.IOException

class LowMemoryException(
    message: String
) : IOException(message)
