/*
 * Exposes the theme colour resource id to the offerwall's screens.
 */
package ads.offerwall

/** Colour resources of the offerwall's theme. */
object SdkColors {
    val theme: Int = R.color.ofw_theme
}
