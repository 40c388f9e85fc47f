/*
 * Presenter for direct-URL video creatives. It logs the title and URL when logging is enabled and
 * supplies a DirectVideoAdManager built from the creative's video URL.
 */
package com.zenvitec.locker;

import android.content.Context;

import com.zenvitec.buzzcore.model.creative.CreativeDirectVideo;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.lib.BuzzLog;

class DirectVideoAdPresenter extends VideoAdPresenter {
    DirectVideoAdPresenter(CreativeDirectVideo creative) {
        super(creative);
        if (BuzzLog.isEnabled()) {
            BuzzLog.v("DirectVideoAdPresenter", "title:" + creative.getTitle());
            BuzzLog.v("DirectVideoAdPresenter", "videoUrl:" + creative.getVideoUrl());
        }
    }

    @Override
    protected DirectVideoAdManager createVideoAdManager(Context context, Campaign campaign) {
        // The constructor hands super only a CreativeDirectVideo, and this cast relies on that.
        CreativeDirectVideo creative = (CreativeDirectVideo) this.creative;
        return new DirectVideoAdManager(context, campaign, creative.getVideoUrl());
    }
}
