/*
 * Draws an outlined button for a TransparentButtonComponent. The typed renderView sets the title,
 * brand colour, outline and tap handler. The ComponentView override only checks the component type
 * and delegates to it, so both paths give the same result.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.ui.toPxInt

/**
 * A button with a clear background and a brand-coloured outline and title. A tap reports
 * OpenDeepLink with the component's deep link.
 */
internal class TransparentButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : AppCompatButton(context, attributeSet), ComponentView {

    fun renderView(
        component: TransparentButtonComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        val color = brandColorTheme.getPrimaryColor(context)
        text = component.title
        setTextColor(color)
        isAllCaps = false
        // The outline is a 1 dp stroke in the primary colour with 8 dp corners over a transparent
        // fill.
        background = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setStroke(1.toPxInt(context), color)
            cornerRadius = 8.toPxInt(context).toFloat()
        }
        // With null, the layout params already on the view stay as they are.
        if (layoutParams != null) {
            this.layoutParams = layoutParams
        }
        // The listener is set anew on each render and captures that render's deep link, so a
        // rerender replaces the old target.
        setOnClickListener {
            actionListener?.onAction(ComponentView.Action.OpenDeepLink(component.deeplink))
        }
    }

    override fun renderView(
        component: CampaignComponent,
        params: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        listener: ComponentView.ActionListener?,
    ) {
        // Any other component type throws instead of being drawn.
        if (component !is TransparentButtonComponent) {
            throw Exception("TransparentButton needs TransparentButtonComponent")
        }
        renderView(component, params, brandColorTheme, listener)
    }
}
