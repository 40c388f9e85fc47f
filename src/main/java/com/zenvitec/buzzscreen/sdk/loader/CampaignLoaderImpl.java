/*
 * Sorts a campaign's creative by concrete type through a fixed chain of instanceof tests and
 * returns whether it has what it needs to show. Only the image branch does work beyond reading
 * fields: it starts a preload through an image loader created lazily from the injected context.
 */
package com.zenvitec.buzzscreen.sdk.loader;

import android.content.Context;

import com.zenvitec.buzzcore.model.BaseCampaign;
import com.zenvitec.buzzcore.model.creative.Creative;
import com.zenvitec.buzzcore.model.creative.CreativeImage;
import com.zenvitec.buzzcore.model.creative.CreativeSdk;
import com.zenvitec.buzzcore.model.creative.CreativeWeb;
import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.buzzscreen.sdk.image.BuzzScreenImageLoader;
import com.zenvitec.imageloader.ImageLoader;
import com.zenvitec.lib.BuzzLog;

import javax.inject.Inject;

/**
 * Readies a campaign by its creative: an image starts loading into the image cache, so it shows at
 * once on the lock screen; a web creative needs its url or HTML; an SDK creative needs the native
 * ad that was loaded for it.
 */
public class CampaignLoaderImpl<T extends BaseCampaign> implements CampaignLoader<T> {
    private static final String TAG = "CampaignLoader";

    private final Context context;
    private ImageLoader imageLoader;

    @Inject
    public CampaignLoaderImpl(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent load calls create a single loader. It is built on first use,
     * so campaigns without image creatives never create it.
     */
    private synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new BuzzScreenImageLoader(context);
        }
        return imageLoader;
    }

    @Override
    public boolean load(T campaign) {
        Creative creative = campaign.getCreative();
        if (creative == null) {
            return false;
        }
        if (creative instanceof CreativeImage) {
            String imageUrl = ((CreativeImage) creative).getImageUrl();
            if (StringUtils.isEmpty(imageUrl)) {
                BuzzLog.d(TAG, "no image: " + campaign.getId());
                return false;
            }
            // Returns true right after asking for the preload; whether the image actually arrived
            // is not checked here.
            getImageLoader().preloadImage(imageUrl);
            return true;
        }
        if (creative instanceof CreativeWeb) {
            CreativeWeb web = (CreativeWeb) creative;
            // Either field is enough; an empty url with non-empty HTML still returns true.
            return StringUtils.isNotEmpty(web.getUrl()) || StringUtils.isNotEmpty(web.getHtml());
        }
        if (creative instanceof CreativeSdk) {
            return ((CreativeSdk) creative).getNativeSdk() != null;
        }
        // A video needs its url (or, for VAST, its ad tag); the player loads it when it shows.
        if (creative instanceof com.zenvitec.buzzcore.model.creative.CreativeDirectVideo) {
            return StringUtils.isNotEmpty(((com.zenvitec.buzzcore.model.creative.CreativeDirectVideo) creative).getVideoUrl());
        }
        if (creative instanceof com.zenvitec.buzzcore.model.creative.CreativeVastVideo) {
            return StringUtils.isNotEmpty(((com.zenvitec.buzzcore.model.creative.CreativeVastVideo) creative).getAdTagUrl());
        }
        // Any creative type not matched above makes load return false.
        return false;
    }
}
