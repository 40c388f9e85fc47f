/*
 * Base builder for the offerwall's alert dialogs.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The offerwall's message dialogs (the app's own prompt class). */
open class OfwDialog {
    /**
     * A null context fails at once with IllegalArgumentException "no context", before AlertDialog
     * sees it.
     */
    open class Builder(context: Context?) : AlertDialog.Builder(requireNotNull(context) { "no context" })
}
