/*
 * Lets a cache read travel as a value, holding either the record it read or its error, so the
 * caller can choose what follows.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord

/** What reading the feed layout cache gave: a record, or the error that kept it from being read. */
internal sealed class CacheResponse {
    data class Success(val record: FeedRemoteConfigRecord) : CacheResponse()

    data class Error(val throwable: Throwable) : CacheResponse()
}
