package com.zenvitec.buzzscreen.sdk;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * The feed lock screen: one campaign under the publisher's view, the feed taking over below it.
 * The listener is told when the feed holds the screen, so vertical sliding can pause meanwhile.
 */
public class FeedViewHelper extends LockerViewHelper {

    public interface ViewInteractor {
        View getCurrentCampaignView();

        void campaignUnselected();
    }

    public interface OnFeedStatusListener {
        void onFeedStatusChanged(boolean contains);
    }

    private final ViewInteractor viewInteractor;
    private OnFeedStatusListener feedStatusListener;
    private View campaignView;

    public FeedViewHelper(Activity activity, ViewInteractor viewInteractor) {
        super(activity);
        this.viewInteractor = viewInteractor;
    }

    public void setOnFeedStatusListener(OnFeedStatusListener listener) {
        this.feedStatusListener = listener;
    }

    @Override
    public View getVerticalSwipeTargetView() {
        return null;
    }

    @Override
    public void onCampaignChanged(List campaigns, Campaign currentCampaign, int currentPosition) {
    }

    @Override
    public void resetViews() {
        if (campaignView != null) {
            rootView.removeView(campaignView);
            viewInteractor.campaignUnselected();
        }
        campaignView = viewInteractor.getCurrentCampaignView();
        if (campaignView != null) {
            rootView.addView(campaignView, 0);
        }
        if (feedStatusListener != null) {
            feedStatusListener.onFeedStatusChanged(false);
        }
    }
}
