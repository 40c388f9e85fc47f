/*
 * Holds resource ids for an SDK screen theme, starts from bundled defaults, and resolves the ids
 * against a Context only when a color or toolbar height is requested. Chaining setters store an id
 * and return this, cast to the subclass type T, so a subclass keeps its own type through a chain.
 * apply copies another theme's values into this one. The toolbar height uses -1 as a no-value
 * marker, which makes getToolbarHeight fall back to the action bar size.
 */
package com.zenvitec.buzzad.benefit.presentation.theme;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.zenvitec.buzzresource.R;

import java.io.Serializable;



/**
 * Theme settings for colors, icons and toolbar height.
 * @param <T> the concrete theme type returned by the chaining setters
 */
public class ZenvitecTheme<T extends ZenvitecTheme<?>> implements Serializable {
    /**
     * Stored as a color resource id, not a color; colorPrimary(Context) turns it into a color
     * value.
     */
    @ColorRes
    private int colorPrimary;
    @ColorRes
    private int colorPrimaryLight;
    @DrawableRes
    private int rewardIcon;
    @DrawableRes
    private int participatedIcon;
    /**
     * Final, so apply cannot copy it; it always keeps the indicator drawable set in the
     * constructor.
     */
    @Deprecated @DrawableRes private final int tabDefaultIndicatorSelector;
    /**
     * A dimension resource id, or any value of zero or below meaning no height was set; the
     * constructor uses -1.
     */
    @Deprecated @DimenRes private int toolbarHeight;
    private boolean usePrimaryColorInFilter;

    public ZenvitecTheme() {
        colorPrimary = R.color.zenvitec_benefit_hub_brand_primary;
        colorPrimaryLight = R.color.zenvitec_benefit_hub_brand_primary_light;
        rewardIcon = R.drawable.zenvitec_ic_reward;
        participatedIcon = com.zenvitec.buzzad.benefit.base.R.drawable.buzz_base_ic_default_cta_participated;
        tabDefaultIndicatorSelector = com.zenvitec.buzzad.benefit.base.R.drawable.buzz_base_tab_indicator;
        toolbarHeight = -1;
        usePrimaryColorInFilter = false;
    }

    /**
     * Copies every field of the given theme except the final tab indicator selector. The argument
     * is a raw type, so a theme of any subclass can be applied, and a null argument throws
     * NullPointerException on the first read.
     */
    public void apply(ZenvitecTheme zenvitecTheme) {
        colorPrimary = zenvitecTheme.colorPrimary;
        colorPrimaryLight = zenvitecTheme.colorPrimaryLight;
        rewardIcon = zenvitecTheme.rewardIcon;
        participatedIcon = zenvitecTheme.participatedIcon;
        usePrimaryColorInFilter = zenvitecTheme.usePrimaryColorInFilter;

        toolbarHeight = zenvitecTheme.toolbarHeight;
    }

    /**
     * Returns the primary color value.
     * @param context Context
     * @return the primary color value
     */
    public int colorPrimary(Context context) {
        // Looks up colorPrimary as a color resource in the given context, so the stored id must
        // name a color resource or the lookup throws Resources.NotFoundException.
        return ContextCompat.getColor(context, colorPrimary);
    }

    /**
     * Returns the light primary color value.
     * @param context Context
     * @return the light primary color value
     */
    public int colorPrimaryLight(Context context) {
        return ContextCompat.getColor(context, colorPrimaryLight);
    }

    /**
     * Returns the raw resource id, unlike colorPrimary(Context), which returns the resolved color.
     */
    public int getColorPrimary() {
        return this.colorPrimary;
    }

    public int getColorPrimaryLight() {
        return colorPrimaryLight;
    }

    public int getParticipatedIcon() {
        return this.participatedIcon;
    }

    public int getRewardIcon() {
        return this.rewardIcon;
    }

    @Deprecated
    public int getTabDefaultIndicatorSelector() {
        return this.tabDefaultIndicatorSelector;
    }

    /**
     * Returns the height of toolbar. Falls back to the theme attribute when no height was set.
     * @param context Context
     * @return the toolbar height in pixels
     */
    @Deprecated
    public int getToolbarHeight(Context context) {
        // Any value of zero or below counts as unset, so both the default -1 and an explicit 0
        // take this fallback.
        if (toolbarHeight <= 0) {
            // Reads the current theme's actionBarSize attribute; if the theme lacks it, the SDK's
            // default toolbar dimension is used instead, so the result is always a pixel size.
            final TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.actionBarSize});
            int toolbarHeight = styledAttributes.getDimensionPixelSize(0, context.getResources().getDimensionPixelSize(com.zenvitec.buzzad.benefit.base.R.dimen.buzz_base_default_toolbar_size));
            // The height is copied to a local before the TypedArray is recycled, so it stays valid
            // after the recycle.
            styledAttributes.recycle();

            return toolbarHeight;
        }

        // A positive value is treated as a dimension resource id and converted to pixels for the
        // context's display.
        return context.getResources().getDimensionPixelSize(toolbarHeight);
    }

    public boolean getUsePrimaryColorInFilter() {
        return this.usePrimaryColorInFilter;
    }

    /**
     * Sets participated icon.
     * @param participatedIcon participated icon resource id
     * @return this Theme
     */
    public T participatedIcon(int participatedIcon) {
        // Each setter changes only its own field and returns the same object, so calls such as
        // rewardIcon(a).participatedIcon(b) chain on one theme.
        this.participatedIcon = participatedIcon;

        //noinspection unchecked
        return (T) this;
    }

    /**
     * Sets reward icon.
     * @param rewardIcon ad reward icon resource id
     * @return this Theme
     */
    public T rewardIcon(int rewardIcon) {
        this.rewardIcon = rewardIcon;

        //noinspection unchecked
        return (T) this;
    }

    /**
     * @param toolbarHeight The height of the toolbar.
     * @return The Theme. You can chain functions.
     */
    @Deprecated
    public T toolbarHeight(@DimenRes int toolbarHeight) {
        // Passing 0 or a negative value brings back the action bar size fallback in
        // getToolbarHeight.
        this.toolbarHeight = toolbarHeight;

        //noinspection unchecked
        return (T) this;
    }

    /**
     * @param usePrimaryColorInFilter If true, we use primary color in filter.
     * @return The Theme. You can chain functions.
     */
    public T usePrimaryColorInFilter(boolean usePrimaryColorInFilter) {
        this.usePrimaryColorInFilter = usePrimaryColorInFilter;

        //noinspection unchecked
        return (T) this;
    }

    /**
     * Sets primary color.
     * @param colorPrimary primary color
     * @return this theme
     */
    public T colorPrimary(int colorPrimary) {
        // colorPrimary(Context) later uses this value as a color resource id, not as a packed
        // color.
        this.colorPrimary = colorPrimary;

        //noinspection unchecked
        return (T) this;
    }

    public T colorPrimaryLight(int colorPrimaryLight) {
        this.colorPrimaryLight = colorPrimaryLight;

        //noinspection unchecked
        return (T) this;
    }
}
