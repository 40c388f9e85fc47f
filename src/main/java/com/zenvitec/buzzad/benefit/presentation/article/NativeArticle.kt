/*
 * Pairs an Article with the id of the unit it came from, and prints only the id, title and unit.
 */
package com.zenvitec.buzzad.benefit.presentation.article

/**
 * An article of a feed unit as the pop's preview shows it.
 */
class NativeArticle(val unitId: String, val article: Article) {
    override fun toString(): String = "NativeArticle(id=${article.id}, title=${article.title}, unitId=$unitId)"
}
