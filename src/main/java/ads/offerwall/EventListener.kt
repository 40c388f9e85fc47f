package ads.offerwall

import android.content.Context
import co.vellezo.offerwall.data.VellezoError

/** What the host app hears from the offerwall. */
interface EventListener {
    /** A call could not reach the server (network down, server error). */
    fun onFailure(throwable: Throwable)

    /** The server or the SDK refused an action, e.g. an offer already joined. */
    fun onError(error: VellezoError)

    /** The offerwall needs a signed-in user: the app signs in and then sets the user id. */
    fun requestLogin(context: Context)

    /** A package was installed (cost-per-install offers complete on this). */
    fun onPackageInstalled(packageName: String?) {}

    /** The user joined an offer and is sent to its landing page. */
    fun onParticipated() {}
}
