/*
 * Shares the preview layout with the other default previews, but its title is a fixed string set
 * once at creation.
 */
package com.zenvitec.buzzad.benefit.pop.message

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.R

/**
 * The preview for a user who has not signed in: it invites them to the feed.
 */
@SuppressLint("ViewConstructor")
class DefaultPopAnonymousMessageView(context: Context) : PopMessageView(context) {
    private val descriptionText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.buzz_pop_view_message_preview, this)
        findViewById<TextView>(R.id.textTitle).setText(R.string.buzz_pop_anonymous_message_view_title)
        descriptionText = findViewById(R.id.textDescription)
    }

    /**
     * Five seconds, after which the base countdown tells its listener to finish.
     */
    override val durationInSeconds: Int
        get() = 5

    /**
     * Only the description changes while counting down; the title stays as set in init.
     */
    override fun updateView(seconds: Int) {
        descriptionText.text = context.getString(R.string.buzz_pop_message_view_description, seconds)
    }
}
