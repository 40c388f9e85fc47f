package com.zenvitec.buzzad.benefit.feed.benefithub

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/**
 * 목록 끝에 도달했으면 다음 아이템 리스트를 불러옴
 */
internal class ScrollToEndHandler(
    private val filterIndex: Int,
    private val model: BenefitHubFragmentViewModel,
) : (List<FeedListItem>) -> Single<*> {

    override fun invoke(itemList: List<FeedListItem>): Single<*> {
        return when {
            // An empty list never starts a fetch and ends as an exception.
            itemList.isEmpty() -> {
                Single.error<List<FeedListItem>>(
                    Exception(
                        "The list can not be scrolled because it is empty."
                    )
                )
            }
            // filterIndex is the last visible position: a fetch starts once it reaches the last
            // index, e.g. 3 items (last index 2) with filterIndex 2. The fetch uses
            // model.selectedFilterIndex.
            itemList.size - 1 <= filterIndex -> {
                model.updateState(BenefitHubState.ListLoading)
                model.fetchItemList(model.selectedFilterIndex, false)
            }
            else -> {
                Single.error<List<FeedListItem>>(Exception("Not reached to the end of the list"))
            }
        }
    }
}
