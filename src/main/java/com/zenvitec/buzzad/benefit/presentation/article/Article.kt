package com.zenvitec.buzzad.benefit.presentation.article

import com.zenvitec.buzzad.benefit.core.models.Creative
import java.io.Serializable

/**
 * A content article of a feed unit (a news or content item among the ads).
 */
data class Article(
    val id: Long,
    val title: String?,
    val clickUrl: String?,
    val creative: Creative?,
) : Serializable
