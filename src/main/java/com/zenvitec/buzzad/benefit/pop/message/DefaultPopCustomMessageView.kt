/*
 * Provides a default pop message view with a title, a description, a button area and a logo. It
 * reports the title text as its message and always uses a fixed five-second duration. The button
 * area follows the image loader's callbacks, so it is visible only after a logo load succeeds.
 */
package com.zenvitec.buzzad.benefit.pop.message

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.imageloader.Options
import com.zenvitec.imageloader.imageLoaderOptions

/**
 * Built only from code with a Context, so the lint check for the missing XML-inflation constructor
 * is suppressed.
 */
@SuppressLint("ViewConstructor")
internal class DefaultPopCustomMessageView(context: Context) : PopCustomMessageView(context) {
    private lateinit var titleText: TextView
    private lateinit var descriptionText: TextView
    private lateinit var buttonLayout: ViewGroup
    private lateinit var logoImage: ImageView

    /**
     * The layout is inflated into this view itself, so every lateinit field is bound before any
     * override can read it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.buzz_pop_view_custom_preview_message, this)
        titleText = findViewById(R.id.textTitle) as TextView
        descriptionText = findViewById(R.id.textDescription) as TextView
        buttonLayout = findViewById(R.id.layoutButton) as ViewGroup
        logoImage = findViewById(R.id.logoImage) as ImageView
    }

    override val message: String
        get() = titleText.text.toString()

    override val durationInSeconds: Int
        get() = 5

    /**
     * The button is hidden when loading starts and on error, and shown only on success, so it
     * never sits beside a failed logo.
     */
    override fun updateIcon(iconUrl: String?) {
        val options = imageLoaderOptions {
            setImageLoaderListener(object : Options.ImageLoaderListener {
                override fun onSuccess() {
                    buttonLayout.visibility = VISIBLE
                }

                override fun onStart() {
                    buttonLayout.visibility = GONE
                }

                override fun onError(e: Exception) {
                    buttonLayout.visibility = GONE
                }

            })

        }
        BuzzImageLoader(context).displayImage(iconUrl, logoImage, options)
    }

    /**
     * The description fills the string resource with seconds, e.g. 5 puts 5 into that template; a
     * null message leaves the title empty.
     */
    override fun updateView(message: String?, seconds: Int) {
        titleText.text = message
        descriptionText.text =
            context.getString(R.string.buzz_pop_message_view_description, seconds)
    }
}
