/*
 * Supplies VideoAdPresenter with a VAST-specific manager; all view, playback and click handling is
 * inherited.
 */
package com.zenvitec.locker;

import android.content.Context;

import com.zenvitec.buzzcore.model.creative.CreativeVastVideo;
import com.zenvitec.buzzscreen.sdk.Campaign;

/** Presenter for VAST creatives: the ad tag plays around the SDK's bundled clip. */
class VastVideoAdPresenter extends VideoAdPresenter<CreativeVastVideo> {
    VastVideoAdPresenter(CreativeVastVideo creative) {
        super(creative);
    }

    @Override
    protected VastVideoAdManager createVideoAdManager(Context context, Campaign campaign) {
        // Called from getItemView only while no manager exists, so these creative values are read
        // once per presenter.
        return new VastVideoAdManager(context, campaign, creative.getAdTagUrl(), creative.getContentId(), creative.getOverlay());
    }
}
