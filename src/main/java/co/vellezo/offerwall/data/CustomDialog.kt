/*
 * A server-built dialog: its message, one button's label and the URL that button goes to, each
 * null when absent.
 */
package co.vellezo.offerwall.data

import com.google.gson.annotations.SerializedName

/** A dialog the server asks to show instead of a plain error message. */
class CustomDialog {
    var message: String? = null
    @SerializedName("positive_button")
    var positiveButton: String? = null
    @SerializedName("positive_callback_url")
    var positiveCallbackUrl: String? = null
}
