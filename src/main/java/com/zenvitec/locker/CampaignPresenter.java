/*
 * Base for the views that show a campaign's creative and handle its clicks, impressions and
 * ad-choice icon. Subclasses supply getItemView, canHandleClick and click. This class holds the
 * creative plus an optional image loader, a nofill listener and a screen turn-off listener, all of
 * which destroyItemView clears. onActivate shows the image through the loader when one is set.
 */
package com.zenvitec.locker;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.zenvitec.buzzcore.model.NofillListener;
import com.zenvitec.buzzcore.model.ScreenTurnOffEventListener;
import com.zenvitec.buzzcore.model.creative.Creative;
import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.model.session.RollingSession;
import com.zenvitec.lib.BuzzLog;

/**
 * 유저가 실제 눈으로 보게되는 콘텐츠에 해당하는 CampaignPresenter. 광고의
 * click/impression/ad-choice 처리를 담당한다.
 */
public abstract class CampaignPresenter<T extends Creative> {
    /**
     * The generic type ties each subclass to one creative class.
     */
    protected T creative;
    protected ScreenImageLoader screenImageLoader;
    protected NofillListener nofillListener;
    protected ScreenTurnOffEventListener screenTurnOffEventListener;

    public CampaignPresenter(T creative) {
        this.creative = creative;
        // The getters are called only when BuzzLog is enabled.
        if (BuzzLog.isEnabled()) {
            BuzzLog.v("CampaignPresenter", "type:" + creative.getType());
            BuzzLog.v("CampaignPresenter", "adchoiceUrl:" + creative.getAdchoiceUrl());
            BuzzLog.v("CampaignPresenter", "cta:" + creative.getCallToAction());
            BuzzLog.v("CampaignPresenter", "landingType:" + creative.getLandingType());
            BuzzLog.v("CampaignPresenter", "clickUrl:" + creative.getClickUrl());
            BuzzLog.v("CampaignPresenter", "creativeString:" + creative.getCreativeString());
        }
    }

    public abstract View getItemView(Activity activity, Campaign campaign, boolean prefetching);

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void impression() {

    }

    /**
     * Returns null when the URL is empty or BuzzLocker has no ad-choice image (resource id 0), so
     * callers must handle a missing view. Otherwise, tapping the icon opens the URL externally
     * with the campaign's preferred browser.
     */
    View createAdchoiceView(Activity activity, final Campaign campaign, final String adchoiceUrl) {
        if (StringUtils.isEmpty(adchoiceUrl)) {
            return null;
        }

        int imageResourceId = BuzzLocker.getInstance().getImageResourceOnAdchoice();

        if (imageResourceId == 0) {
            return null;
        }

        ImageView imageView = new ImageView(activity);

        imageView.setImageResource(imageResourceId);
        imageView.setBackgroundColor(Color.parseColor("#E3E4E4"));
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BuzzLocker.getInstance().landingToExternal(adchoiceUrl, campaign.getPreferredBrowser());
            }

        });

        return imageView;
    }

    void onPrepare() {
    }

    /**
     * Does nothing when no listener is set, which includes any time after destroyItemView.
     */
    void cancelScreenTurnOffEvent() {
        if (screenTurnOffEventListener != null) {
            screenTurnOffEventListener.cancel();
        }
    }

    void requestScreenTurnOffEvent() {
        if (screenTurnOffEventListener != null) {
            screenTurnOffEventListener.request();
        }
    }

    public abstract boolean canHandleClick();

    public abstract void click(Activity activity, Campaign campaign, RollingSession session);

    /**
     * Drops the loader and listener references, so later onActivate and screen turn-off calls do
     * nothing.
     */
    public void destroyItemView() {
        screenImageLoader = null;
        nofillListener = null;
        screenTurnOffEventListener = null;
    }

    public void onActivate() {
        BuzzLog.d(this.getClass().getSimpleName(), "onActivate");
        if (screenImageLoader != null) {
            screenImageLoader.displayImage();
        }
    }

    /**
     * The base version only logs the flag.
     */
    public void onDeactivate(boolean closeActivity) {

        BuzzLog.d(this.getClass().getSimpleName(), "onDeactivate:" + closeActivity);

    }

    public void setNofillListener(NofillListener nofillListener) {
        this.nofillListener = nofillListener;
    }

    public void setScreenTurnOffEventListener(ScreenTurnOffEventListener screenTurnOffEventListener) {
        this.screenTurnOffEventListener = screenTurnOffEventListener;
    }

}
