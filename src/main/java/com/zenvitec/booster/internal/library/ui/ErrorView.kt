/*
 * Centres a single message inside 24dp of padding, at 15sp in the supportive text colour. Callers
 * set the text by resource id or by string.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R

/** A centred message shown in place of content that could not be loaded. */
internal class ErrorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attributeSet, defStyle) {
    private val messageTextView = TextView(context).apply {
        // This gravity centres the lines within the text view, while the layout's own gravity
        // centres the text view itself.
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.bst_text_supportive))
        textSize = 15f
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = 24.toPxInt(context)
        setPadding(padding, padding, padding, padding)
        addView(messageTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Both setters replace the whole message; the last call wins.
     */
    fun setMessage(@StringRes messageResId: Int) {
        messageTextView.setText(messageResId)
    }

    fun setMessage(message: String) {
        messageTextView.text = message
    }
}
