/*
 * Shows the pop icon as an image over an oval background, using a context wrapped in the pop icon
 * theme so styles resolve against that theme. `setIcon` checks for three negative sentinel values
 * and maps each to a built-in drawable: the host app's launcher icon, the theme's reward icon, or
 * the selected default icon. Any other value is loaded as a drawable resource. Assigning `theme`
 * repaints the background in that theme's primary color, but the idle sentinel clears the
 * background to transparent, so whichever of the two calls runs last decides the background.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class PopIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(ContextThemeWrapper(context, R.style.BuzzAdPopIconTheme), attrs, defStyleAttr) {
    /**
     * The sentinels are negative, and `setIcon` checks for them before treating a value as a
     * drawable resource id.
     */
    companion object {
        const val DEFAULT_IDLE = -1
        const val DEFAULT_REWARD_READY = -2
        const val DEFAULT_CLOSE = -3
    }

    /**
     * The initial value does not run the setter, so no themed background is drawn until `theme` is
     * assigned.
     */
    var theme: ZenvitecTheme<*> = BuzzAdTheme.globalTheme
        set(value) {
            field = value
            setBackgroundDrawable(value.colorPrimary(context))
            invalidate()
        }

    init {
        scaleType = ImageView.ScaleType.CENTER
        val elevation = resources.getDimension(R.dimen.buzz_pop_elevation)
        setElevation(elevation)
    }

    private fun createSelectedDefaultIcon(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.buzz_pop_default_pop_icon_selected)
    }


    /**
     * Draws the drawable into a new ARGB_8888 bitmap of width by height and wraps the result. It
     * returns null when the resource cannot be resolved, and `setImageDrawable(null)` then clears
     * the image.
     */
    private fun createScaledDrawable(@DrawableRes id: Int, width: Int, height: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, id) ?: return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)

        return BitmapDrawable(
            resources,
            Bitmap.createScaledBitmap(bitmap, width, height, true)
        )
    }

    /**
     * Uses the host application's own launcher icon, sized as a square from one dimension
     * resource.
     */
    private fun createAppLauncherIcon(): Drawable? {
        return createScaledDrawable(
            context.applicationInfo.icon,
            resources.getDimensionPixelSize(R.dimen.buzz_pop_icon_app_launcher_drawable_size),
            resources.getDimensionPixelSize(R.dimen.buzz_pop_icon_app_launcher_drawable_size)
        )
    }

    /**
     * Reads the reward icon from the current theme, so changing `theme` only affects the next
     * `setIcon(DEFAULT_REWARD_READY)` call, not the image already shown.
     */
    private fun createRewardIcon(): Drawable? {
        return createScaledDrawable(
            theme.rewardIcon,
            resources.getDimensionPixelSize(R.dimen.buzz_pop_icon_reward_drawable_size),
            resources.getDimensionPixelSize(R.dimen.buzz_pop_icon_reward_drawable_size)
        )
    }

    /**
     * Builds a new oval `GradientDrawable` on every call instead of recoloring the existing
     * background.
     */
    private fun setBackgroundDrawable(@ColorInt color: Int) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setColor(color)
        background = shape
    }

    /**
     * Only the idle branch touches the background. For example, after `theme` is set and then
     * `setIcon(DEFAULT_REWARD_READY)` is called, the themed oval stays. After
     * `setIcon(DEFAULT_IDLE)`, the background is transparent until `theme` is assigned again.
     */
    fun setIcon(@DrawableRes icon: Int) {
        if (icon == DEFAULT_IDLE) {
            setBackgroundDrawable(ContextCompat.getColor(context, android.R.color.transparent))
            setImageDrawable(createAppLauncherIcon())
        } else if (icon == DEFAULT_REWARD_READY) {
            setImageDrawable(createRewardIcon())
        } else if (icon == DEFAULT_CLOSE) {
            setImageDrawable(createSelectedDefaultIcon())
        } else {
            setImageResource(icon)
        }
    }
}
