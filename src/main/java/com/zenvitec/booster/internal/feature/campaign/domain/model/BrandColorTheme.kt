/*
 * Holds two colour strings and resolves each one to a colour int, using an SDK resource colour
 * when parsing fails. It travels as a Parcelable by writing both strings and reading them back in
 * the same order.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R

/**
 * The host app's brand colours as the server sends them ("#RRGGBB"). A colour that does not parse
 * falls back to the SDK's own.
 */
data class BrandColorTheme(
    val primaryColor: String,
    val secondaryVariantColor: String,
) : Parcelable {

    @ColorInt
    fun getPrimaryColor(context: Context): Int =
        parse(primaryColor) ?: ContextCompat.getColor(context, R.color.bst_primary)

    @ColorInt
    fun getSecondaryVariantColor(context: Context): Int =
        parse(secondaryVariantColor) ?: ContextCompat.getColor(context, R.color.bst_secondary_variant)

    /**
     * Color.parseColor throws on a malformed string, and runCatching turns that into null. For
     * example, "3D5AFE" without its '#' falls back to the resource colour.
     */
    private fun parse(color: String): Int? = runCatching { Color.parseColor(color) }.getOrNull()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryColor)
        parcel.writeString(secondaryVariantColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandColorTheme> = object : Parcelable.Creator<BrandColorTheme> {
            override fun createFromParcel(parcel: Parcel): BrandColorTheme =
                BrandColorTheme(parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<BrandColorTheme?> = arrayOfNulls(size)
        }

        val default = BrandColorTheme(primaryColor = "#3D5AFE", secondaryVariantColor = "#E8EBFF")
    }
}
