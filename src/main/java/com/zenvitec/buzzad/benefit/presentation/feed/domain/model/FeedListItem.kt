/*
 * Models the feed's rows as a closed set of ad and article items, each keyed by the id of what it
 * wraps.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.model

import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/** One row of the feed. */
sealed class FeedListItem {
    /**
     * The id is taken from the wrapped ad or article and is not assigned here.
     */
    abstract val id: Long

    data class AdItem(val nativeAd: NativeAd) : FeedListItem() {
        override val id: Long
            get() = nativeAd.id
    }

    /** An article (news or content) the layout asks to list after the ads. */
    data class ArticleItem(val nativeArticle: NativeArticle) : FeedListItem() {
        override val id: Long
            get() = nativeArticle.article.id
    }
}
