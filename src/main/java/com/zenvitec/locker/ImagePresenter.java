/*
 * Builds the page for one image creative: a FrameLayout holding a center-cropped, full-size image
 * and, drawn above it at the top right, an ad-choice view when one is created. The image loads
 * through an AdaptiveScreenImageLoader kept in the inherited screenImageLoader field.
 */
package com.zenvitec.locker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvitec.buzzcore.model.creative.CreativeImage;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.lockscreen.ext.SystemLockScreenExtensionKt;
import com.zenvitec.buzzscreen.sdk.model.session.RollingSession;

/** A full-screen image campaign; a click opens its click url outside, the lock stepping aside. */
public class ImagePresenter extends CampaignPresenter<CreativeImage> {

    public ImagePresenter(CreativeImage creative) {
        super(creative);
    }

    @Override
    public View getItemView(Activity activity, Campaign campaign, boolean prefetching) {
        FrameLayout layout = new FrameLayout(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View adchoiceView = createAdchoiceView(activity, campaign, creative.getAdchoiceUrl());
        if (adchoiceView != null) {
            layout.addView(adchoiceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
        // The loader gets the inverse of prefetching, and displayImage starts the load before the
        // view is returned.
        screenImageLoader = new AdaptiveScreenImageLoader(creative.getImageUrl(), imageView, !prefetching);
        screenImageLoader.displayImage();
        return layout;
    }

    @Override
    public boolean canHandleClick() {
        return true;
    }

    @Override
    public void click(Activity activity, Campaign campaign, RollingSession session) {
        // The keyguard is dismissed before the landing, so the user leaves the lock screen for the
        // creative's click url; the browser preference comes from the campaign.
        SystemLockScreenExtensionKt.dismissKeyguard(activity);
        BuzzLocker.getInstance().landingToExternal(creative.getClickUrl(), campaign.getPreferredBrowser());
    }
}
