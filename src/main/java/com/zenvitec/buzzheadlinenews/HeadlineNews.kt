/*
 * An immutable headline item: title and category are displayed, and newsUrl is carried along.
 */
package com.zenvitec.buzzheadlinenews

data class HeadlineNews(
    val title: String,
    val newsUrl: String,
    val category: String
)
