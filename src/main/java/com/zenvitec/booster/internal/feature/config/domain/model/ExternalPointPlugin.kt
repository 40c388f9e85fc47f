/*
 * Either an enabled exchange page with its landing url, or the one shared Disabled object.
 */
package com.zenvitec.booster.internal.feature.config.domain.model

/** The external point exchange page: enabled with its landing page, or off. */
sealed class ExternalPointPlugin {
    data class Enabled(val landingUrl: String) : ExternalPointPlugin()
    object Disabled : ExternalPointPlugin()
}
