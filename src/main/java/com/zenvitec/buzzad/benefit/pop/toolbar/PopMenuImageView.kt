/*
 * A toolbar menu icon view that inflates its layout into itself and holds an icon with two badges:
 * a plain notification dot and a count badge. The constructor sets the icon and applies a tint
 * color resource unless tintResId is RESOURCE_ID_NOT_SET. Callers toggle each badge with its show
 * and hide methods. changeTint recolors only an icon that already has a tint list.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.zenvitec.buzzad.benefit.pop.R

/**
 * The lint check is suppressed because this view has only a custom three-argument constructor, so
 * it cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal class PopMenuImageView(
    context: Context,
    val itemImageResId: Int,
    val tintResId: Int,
) : RelativeLayout(context) {
    /**
     * With this view passed as root, the layout is attached and the root is returned, so every
     * findViewById below searches this view's own children.
     */
    private val contentView: View = inflate(context, R.layout.buzz_pop_view_pop_menu, this)
    private val notificationBadge: ImageView = contentView.findViewById(R.id.notificationBadge)
    private val countNotificationBadgeLayout: LinearLayout =
        contentView.findViewById(R.id.countNotificationBadgeLayout)
    private val countNotificationBadgeNinePlus: ImageView =
        contentView.findViewById(R.id.countNotificationBadgeNinePlus)
    private val countNotificationBadge: TextView = contentView.findViewById(R.id.countNotificationBadge)

    private val iconImageView: ImageView = contentView.findViewById(R.id.imageMenuItem)

    companion object {
        const val RESOURCE_ID_NOT_SET = -1
    }

    init {
        iconImageView.setImageResource(itemImageResId)
        if (tintResId != RESOURCE_ID_NOT_SET) {
            ImageViewCompat.setImageTintList(iconImageView, ColorStateList.valueOf(ContextCompat.getColor(context, tintResId)))
        }
    }

    private fun hasIconTint() = ImageViewCompat.getImageTintList(iconImageView) != null

    fun showNotificationBadge() {
        notificationBadge.visibility = View.VISIBLE
    }

    fun hideNotificationBadge() {
        notificationBadge.visibility = View.GONE
    }

    fun showCountNotificationBadge(count: Int) {
        countNotificationBadgeLayout.visibility = View.VISIBLE
        // For example, a count of 12 shows the nine-plus image and hides the text, while 3 shows
        // the text "3". Zero and negative counts also appear as text.
        if (count > 9) {
            countNotificationBadgeNinePlus.visibility = View.VISIBLE
            countNotificationBadge.visibility = View.GONE
        } else {
            countNotificationBadgeNinePlus.visibility = View.GONE
            countNotificationBadge.visibility = View.VISIBLE
            countNotificationBadge.text = count.toString()
        }
    }

    fun hideCountNotificationBadge() {
        // Hiding the layout hides both count children and leaves their individual visibility and
        // text untouched.
        countNotificationBadgeLayout.visibility = View.GONE
    }

    fun setIconTint(color: Int) {
        ImageViewCompat.setImageTintList(iconImageView, ColorStateList.valueOf(color))
    }

    fun changeTint(tintColor: Int) {
        if (hasIconTint()) {
            setIconTint(tintColor)
        }
    }
}
