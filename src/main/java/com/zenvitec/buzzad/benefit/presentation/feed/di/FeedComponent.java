/*
 * Gives one feed unit's dependencies: it takes a BenefitHubFragmentViewModelFactory to inject and
 * hands out that unit's FeedHandler.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;

/** The object graph of one feed unit. */
public interface FeedComponent {
    void inject(BenefitHubFragmentViewModelFactory factory);

    FeedHandler feedHandler();
}
