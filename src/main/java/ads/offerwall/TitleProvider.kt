package ads.offerwall

import android.graphics.drawable.Drawable
import co.vellezo.offerwall.ui.DefaultPrepareView

/** The app's wording and look for the offerwall screens. */
open class TitleProvider {
    /** Shown on the prepare view and the detail page when the app sets it. */
    var title: String? = null
    /** Whether the app wants its title shown (set by the app; the offerwall screens show a set title in any case). */
    var titleVisible: Boolean = true
    /** The list screen's action bar title. */
    var actionBarTitle: String? = "리워드"
    /** Replaces the back button's image and animates on the prepare view. */
    var icon: Drawable? = null
    /** The view shown while the list first loads; needs a (Context) constructor. */
    var prepareViewClass: Class<*> = DefaultPrepareView::class.java

    /** URL scheme to the package that must open it (e.g. "market" to the store app); null for none. */
    open fun packageMap(): Map<String, String>? = null
}
