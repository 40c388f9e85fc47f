/*
 * Callback for one participation call: a landing URL on success, an API refusal, or a transport
 * failure.
 */
package ads.offerwall

import co.vellezo.offerwall.data.VellezoError

/** Result of [VellezoSdk.participate]. */
interface ParticipateListener {
    /** Return true to have the SDK open [landingUrl] itself. */
    fun onLandingUrl(landingUrl: String): Boolean

    fun onApiError(error: VellezoError)

    fun onFailure(throwable: Throwable)
}
