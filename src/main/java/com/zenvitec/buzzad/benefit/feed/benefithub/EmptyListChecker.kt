/*
 * Wraps the emptiness of a list in an immediate Single: an empty list yields true, otherwise
 * false.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/**
 * 아이템 리스트가 비어 있는지 여부
 */
internal object EmptyListChecker : (List<FeedListItem>) -> Single<Boolean> {

    override fun invoke(it: List<FeedListItem>): Single<Boolean> {
        return Single.just(it.isEmpty())
    }
}
