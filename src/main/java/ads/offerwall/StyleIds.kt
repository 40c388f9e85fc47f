/*
 * Exposes the offerwall theme's style resource id to its screens.
 */
package ads.offerwall

/** The offerwall's styles. */
object StyleIds {
    val offerwallTheme: Int = R.style.OfferwallTheme
}
