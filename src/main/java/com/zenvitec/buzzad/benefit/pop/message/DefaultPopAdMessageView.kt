/*
 * Default ad preview: the title shows the points left to earn, and the description shows the
 * seconds left of its countdown.
 */
package com.zenvitec.buzzad.benefit.pop.message

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.R

@SuppressLint("ViewConstructor")
class DefaultPopAdMessageView(context: Context) : PopAdMessageView(context) {
    private val titleText: TextView
    private val descriptionText: TextView

    init {
        // The preview layout is inflated into this view itself, so textTitle and textDescription
        // are found as its own children.
        LayoutInflater.from(context).inflate(R.layout.buzz_pop_view_message_preview, this)
        titleText = findViewById(R.id.textTitle)
        descriptionText = findViewById(R.id.textDescription)
    }

    /**
     * The base countdown shows 5, 4, 3, 2, 1 and then finishes after five seconds.
     */
    override val durationInSeconds: Int
        get() = 5

    override fun setReward(reward: Int) {
        // The reward fills the title string's format argument; for example, 30 is formatted into
        // the title.
        titleText.text = context.getString(R.string.buzz_pop_ad_message_view_title, reward)
    }

    override fun updateView(seconds: Int) {
        descriptionText.text = context.getString(R.string.buzz_pop_message_view_description, seconds)
    }
}
