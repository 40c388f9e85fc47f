/*
 * A preview view that is given the NativeArticle it should display.
 */
package com.zenvitec.buzzad.benefit.pop.message

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle

/**
 * A preview showing an article of the feed; a tap opens it.
 */
abstract class PopArticleMessageView(context: Context) : PopMessageView(context) {
    /**
     * Called with the article to show.
     */
    abstract fun setArticle(article: NativeArticle)
}
