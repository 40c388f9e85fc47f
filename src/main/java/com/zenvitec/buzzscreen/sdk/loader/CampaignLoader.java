package com.zenvitec.buzzscreen.sdk.loader;

import com.zenvitec.buzzcore.model.BaseCampaign;

/**
 * Gets a campaign ready to show before it enters a pool.
 */
public interface CampaignLoader<T extends BaseCampaign> {
    /** True when the campaign can be shown; false keeps it out of the pool's result. */
    boolean load(T campaign);
}
