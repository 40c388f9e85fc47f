/*
 * Lets CampaignFilter judge any campaign type by its id, channel id and creative alone.
 */
package com.zenvitec.buzzcore.model;

import com.zenvitec.buzzcore.model.creative.Creative;

/**
 * What every campaign shown by the SDKs has: an id, a channel and a creative.
 */
public abstract class BaseCampaign {
    public abstract long getId();

    public abstract long getChannelId();

    public abstract Creative getCreative();
}
