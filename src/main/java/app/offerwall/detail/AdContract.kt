/*
 * Lets a detail presenter implement only its own four steps: the default methods forward each
 * DetailPresenter call, e.g. subscribe to onResume and reload(from) to loadAd(from).
 */
package app.offerwall.detail

/** The detail presenter's own steps; the screen's requests map onto them. */
interface AdContract : DetailPresenter {
    fun onResume()
    fun onPause()
    fun loadAd(from: String)
    fun requestParticipation()

    override fun subscribe() = onResume()
    override fun unsubscribe() = onPause()
    override fun reload(from: String) = loadAd(from)
    override fun participate() = requestParticipation()
}
