/*
 * Turns each emitted view-model state into a call on the view: update the headline, open a
 * browser, or hide.
 */
package com.zenvitec.buzzheadlinenews

import androidx.lifecycle.Lifecycle
import com.zenvitec.buzzheadlinenews.internal.presentation.HeadlineNewsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class HeadlineNewsStateCollector(
    private val view: BuzzHeadlineNewsView
) : FlowCollector<HeadlineNewsViewModel.ViewState> {

    override suspend fun emit(value: HeadlineNewsViewModel.ViewState) {
        handleState(value)
    }

    /**
     * Init is ignored and Error hides the view, so a later ShowNews makes it visible again.
     */
    private suspend fun handleState(state: HeadlineNewsViewModel.ViewState) {
        when (state) {
            is HeadlineNewsViewModel.ViewState.Init -> {} // Do nothing.
            is HeadlineNewsViewModel.ViewState.ShowNews -> {
                with(view) {
                    showNews(state.headlineNews)
                    // Text updates whatever the state, but listeners hear of it only when RESUMED.
                    // For example, an emission while STARTED changes the title without calling
                    // onHeadlineNewsShown.
                    if (view.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        eventListeners.forEach { it.onHeadlineNewsShown(state.headlineNews) }
                    }
                }
            }
            is HeadlineNewsViewModel.ViewState.OpenBrowser -> view.openBrowser(state.newsUrl, state.landingOnLockScreen)
            is HeadlineNewsViewModel.ViewState.Error -> view.hideView()
        }
    }
}
