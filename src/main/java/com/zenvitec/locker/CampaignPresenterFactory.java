/*
 * Chooses the presenter class for a creative from its type. HTML and JS both use WebAdPresenter,
 * SDK creatives are handed to SdkAdPresenterFactory, and the video, VAST and native types each get
 * their own presenter.
 */
package com.zenvitec.locker;

import com.zenvitec.buzzcore.model.creative.Creative;
import com.zenvitec.buzzcore.model.creative.CreativeDirectVideo;
import com.zenvitec.buzzcore.model.creative.CreativeImage;
import com.zenvitec.buzzcore.model.creative.CreativeJS;
import com.zenvitec.buzzcore.model.creative.CreativeNative;
import com.zenvitec.buzzcore.model.creative.CreativeSdk;
import com.zenvitec.buzzcore.model.creative.CreativeVastVideo;
import com.zenvitec.buzzcore.model.creative.CreativeWeb;
import com.zenvitec.lib.BuzzLog;

public class CampaignPresenterFactory {
    private static final String TAG = "CampaignPresenterFactory";

    public static CampaignPresenter create(Creative creative) {
        BuzzLog.d(TAG, "create CampaignPresenter for creative : " + creative.getType());
        switch (creative.getType()) {
            case HTML:
                return new WebAdPresenter((CreativeWeb) creative);
            case JS:
                return new WebAdPresenter((CreativeJS) creative);
            case SDK:
                return new SdkAdPresenterFactory().create((CreativeSdk) creative);
            case VIDEO:
                return new DirectVideoAdPresenter((CreativeDirectVideo) creative);
            case VAST:
                return new VastVideoAdPresenter((CreativeVastVideo) creative);
            case NATIVE:
                return new NativeAdPresenter((CreativeNative) creative);
            // Every type not listed above, including image, ends up here, and the cast requires
            // the creative to be a CreativeImage.
            default:
                return new ImagePresenter((CreativeImage) creative);
        }
    }
}
