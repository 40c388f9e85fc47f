/*
 * Builds a vertical, centered, black LinearLayout with a center-cropped image on top and three
 * text views below: the creative's title in white at 20sp, its description in light gray, and the
 * campaign's call-to-action in white. The image loads through an AdaptiveScreenImageLoader kept in
 * the inherited screenImageLoader field. A click dismisses the keyguard and opens the creative's
 * click url externally.
 */
package com.zenvitec.locker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitec.buzzcore.model.creative.CreativeNative;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.lockscreen.ext.SystemLockScreenExtensionKt;
import com.zenvitec.buzzscreen.sdk.model.session.RollingSession;

/** A native ad the lock screen draws from its parts: image, title, text and button. */
public class NativeAdPresenter extends CampaignPresenter<CreativeNative> {

    public NativeAdPresenter(CreativeNative creative) {
        super(creative);
    }

    @Override
    public View getItemView(Activity activity, Campaign campaign, boolean prefetching) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Height 0 with weight 1 gives the image all the height left over once the text views take
        // their wrap-content height.
        layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView title = new TextView(activity);
        title.setText(creative.getTitle());
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        layout.addView(title);
        TextView description = new TextView(activity);
        description.setText(creative.getDescription());
        description.setTextColor(Color.LTGRAY);
        layout.addView(description);
        TextView callToAction = new TextView(activity);
        // The button text comes from the campaign, not the creative, and is read with the activity
        // passed in.
        callToAction.setText(campaign.getCallToAction(activity));
        callToAction.setTextColor(Color.WHITE);
        layout.addView(callToAction);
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
        // The keyguard is dismissed first, then the landing starts with the campaign's preferred
        // browser.
        SystemLockScreenExtensionKt.dismissKeyguard(activity);
        BuzzLocker.getInstance().landingToExternal(creative.getClickUrl(), campaign.getPreferredBrowser());
    }
}
