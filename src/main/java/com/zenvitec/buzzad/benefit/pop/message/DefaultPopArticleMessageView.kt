/*
 * Default article preview: the article's title on top, and the seconds left of the countdown below
 * it.
 */
package com.zenvitec.buzzad.benefit.pop.message

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle

@SuppressLint("ViewConstructor")
class DefaultPopArticleMessageView(context: Context) : PopArticleMessageView(context) {
    private val titleText: TextView
    private val descriptionText: TextView

    init {
        // Inflated into this view itself, so the two text views are its own children.
        LayoutInflater.from(context).inflate(R.layout.buzz_pop_view_message_preview, this)
        titleText = findViewById(R.id.textTitle)
        descriptionText = findViewById(R.id.textDescription)
    }

    /**
     * Five seconds, the same as the other default previews.
     */
    override val durationInSeconds: Int
        get() = 5

    override fun setArticle(article: NativeArticle) {
        // Shows the title of the wrapped article object, replacing any earlier one.
        titleText.text = article.article.title
    }

    override fun updateView(seconds: Int) {
        descriptionText.text = context.getString(R.string.buzz_pop_message_view_description, seconds)
    }
}
