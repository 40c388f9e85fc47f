/*
 * Success callback that pushes a loaded list into the view model as a state. An initial load
 * yields InitialListLoaded and ignores scrollTo; later loads yield ListLoaded with scrollTo. Both
 * store a toList() copy.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/**
 * 불러온 아이템 리스트로 목록 로드 상태를 갱신
 */
internal class ItemListLoadedHandler(
    private val isInitialLoad: Boolean,
    private val model: BenefitHubFragmentViewModel,
    private val scrollTo: BenefitHubFragment.ScrollTo,
) : (List<FeedListItem>) -> Unit {

    override fun invoke(itemList: List<FeedListItem>) {
        if (isInitialLoad) {
            model.updateState(BenefitHubState.InitialListLoaded(itemList.toList()))
        } else {
            model.updateState(BenefitHubState.ListLoaded(itemList.toList(), scrollTo))
        }
    }
}
