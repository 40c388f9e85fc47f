/*
 * Maps the call-to-action text colours to the app's resource ids.
 */
package ads.offerwall

/** Colours of the list's call-to-action button text. */
object ColorIds {
    val textEnabled: Int = R.color.button_text_enabled
    val textDisabled: Int = R.color.button_text_disabled
}
