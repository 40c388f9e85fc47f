/*
 * Exposes the slider's child views and a listener hook, so callers can style the texts, icons and
 * pointer and learn which side was picked.
 */
package com.zenvitec.buzzscreen.sdk.widget.internal.image_view_slider

import android.widget.ImageView
import android.widget.TextView

import com.zenvitec.buzzscreen.sdk.widget.OnSelectListener

interface ISlider {

    fun setOnSelectListener(listener: OnSelectListener)

    fun getLeftIconImageView(): ImageView

    fun getRightIconImageView(): ImageView

    fun getLeftTextView(): TextView

    fun getRightTextView(): TextView

    fun getPointerImageView(): ImageView
}
