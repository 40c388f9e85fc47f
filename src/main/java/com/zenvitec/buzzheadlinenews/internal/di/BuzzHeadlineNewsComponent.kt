/*
 * Dagger component that builds its graph from BuzzHeadlineNewsModule and injects into
 * BuzzHeadlineNewsView.
 */
package com.zenvitec.buzzheadlinenews.internal.di

import com.zenvitec.buzzheadlinenews.BuzzHeadlineNewsView
import dagger.Component

@Component(
    modules = [ BuzzHeadlineNewsModule::class],
)
interface BuzzHeadlineNewsComponent {

    fun inject(input: BuzzHeadlineNewsView)
}
