/*
 * Maps the enabled and disabled call-to-action backgrounds to resource ids.
 */
package ads.offerwall

/** Backgrounds of the list's call-to-action button. */
object DrawableIds {
    val ctaEnabled: Int = R.drawable.bg_button_enabled
    val ctaDisabled: Int = R.drawable.bg_button_disabled
}
