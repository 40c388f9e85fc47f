/*
 * Builds a horizontal bar in code: a 48dp icon on the left and a title filling the rest, at least
 * 56dp high, on the default background. The owner supplies the title and the icon's click action,
 * and a campaign component can later override the title and background.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToolbarComponent

/**
 * The SDK screens' top bar: a back icon and a title. A campaign's toolbar component can replace
 * the title and colour.
 */
internal class CampaignToolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attributeSet, defStyle) {
    private val iconView = ImageView(context).apply {
        setImageResource(R.drawable.bst_ic_back)
        contentDescription = context.getString(R.string.bst_back)
        // 12dp of padding inside a 48dp box leaves 24dp for the icon drawing, while the whole 48dp
        // stays tappable.
        val padding = 12.toPxInt(context)
        setPadding(padding, padding, padding, padding)
    }
    private val titleTextView = TextView(context).apply {
        textSize = 18f
        setTextColor(ContextCompat.getColor(context, R.color.bst_text_primary))
        gravity = Gravity.CENTER_VERTICAL
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = 56.toPxInt(context)
        setBackgroundColor(ContextCompat.getColor(context, R.color.bst_background_default))
        addView(iconView, LayoutParams(48.toPxInt(context), 48.toPxInt(context)))
        // Width 0 with weight 1 gives the title all the width left after the icon.
        addView(titleTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setTitle(@StringRes titleResId: Int) {
        titleTextView.setText(titleResId)
    }

    fun setTitle(title: String) {
        titleTextView.text = title
    }

    fun setIconOnClickListener(listener: OnClickListener) {
        iconView.setOnClickListener(listener)
    }

    /** Shows the campaign's title; a valid background colour in the component repaints the bar. */
    fun setToolbarComponent(toolbarComponent: ToolbarComponent) {
        titleTextView.text = toolbarComponent.title
        toolbarComponent.backgroundColor?.let {
            // parseColor throws on a string it cannot read, such as "#12". runCatching drops that
            // error and the bar keeps its current colour, as it also does when the colour is null.
            runCatching { Color.parseColor(it) }.onSuccess { color -> setBackgroundColor(color) }
        }
    }
}
