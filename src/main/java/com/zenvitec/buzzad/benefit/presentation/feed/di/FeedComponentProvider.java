/*
 * Maps a feed's FeedConfig to the FeedComponent that serves that feed unit.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

/** Registered in Injection under "BuzzAdBenefit"; gives each feed unit its component. */
public interface FeedComponentProvider {
    FeedComponent getFeedComponent(FeedConfig feedConfig);
}
