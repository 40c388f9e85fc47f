/*
 * Shows short toasts with the context of the view passed in. The resource overload looks the text
 * up and shows it the same way.
 */
package com.zenvitec.booster.internal.library.ui

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes

/** Short toast messages shown from a screen's view. */
internal class CustomToast(private val view: View) {
    fun show(message: String) {
        Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
    }

    fun show(@StringRes messageResId: Int) {
        show(view.context.getString(messageResId))
    }
}
