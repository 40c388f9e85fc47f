/*
 * Declares the two sides of the lock screen as nested interfaces. View covers what is drawn and
 * the notifications it receives, and Presenter covers clocks, timers, the event bus, campaign
 * lists, landing and unlock. Several Presenter methods come in matched pairs, such as startClock
 * and stopClock, initEventBus and releaseEventBus, and startScreenTurnOffTimer and
 * stopScreenTurnOffTimer.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.presentation;

import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.CoreLockerActivity;
import com.zenvitec.buzzscreen.sdk.LockerActionListener;
import com.zenvitec.buzzscreen.sdk.model.session.RollingSession;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyManager;
import com.zenvitec.buzzscreen.sdk.tutorial.BaseInteractiveGuideContract;
import com.zenvitec.buzzscreen.sdk.tutorial.TutorialType;
import com.zenvitec.locker.AutoplayState;
import com.zenvitec.locker.BuzzLockerManager;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The lock screen: what its activity shows, and what its presenter decides. */
public interface BaseLockerContract {

    /**
     * Every method except getBaseInteractiveGuidePresenter returns void, so calls into the View
     * pass data one way and get nothing back.
     */
    interface View {
        void updateTime(Calendar calendar);

        void showContextMenuDialog(Campaign campaign);

        void closeContextMenuDialog();

        BaseInteractiveGuideContract.Presenter getBaseInteractiveGuidePresenter();

        void openCardView(Campaign campaign);

        void notifyCallTrackingUrls(List<String> trackingUrls);

        void notifyCampaignListChanged(boolean reloadView);

        void notifyCurrentCampaignUpdated(Campaign campaign, boolean isCampaignChanged);

        void notifyCampaignShowListener();

        void notifyAutoplayStateChanged(AutoplayState state);

        void notifyImpression(Campaign campaign);

        void notifyLanding(Campaign campaign, RollingSession rollingSession);

        void notifySlowLanding(Campaign campaign);

        void showTutorial(TutorialType tutorialType);

        void dismissKeyguard();

        void finishActivity();

        void finishView();

        void showToast(int messageId);
    }

    /**
     * Landing and unlock methods return void and take the LockerActionListener set and tracking
     * listener as arguments, so any outcome reaches callers through those arguments or the View.
     */
    interface Presenter {
        BuzzLockerManager getBuzzLockerManager();

        void initClock();

        void startClock();

        void stopClock();

        void initEventBus();

        void releaseEventBus();

        void startScreenTurnOffTimer();

        void stopScreenTurnOffTimer();

        void setPreventScreenTurnOffTimer(boolean prevent);

        void setUserStateActive();

        void notifyUserInteraction();

        void refreshSession();

        void initCampaigns();

        void retryInitIfNeeded();

        void enableCampaigns(boolean enable);

        void onConsentResult(PrivacyManager.ObtainState obtainState);

        void finishLocker();

        /**
         * campaigns is a raw List, so the element type is not checked when compiling calls to this
         * overload or removeCampaignsWithChannel.
         */
        void removeCampaign(List campaigns, long campaignId);

        void removeCampaign(Campaign campaign);

        boolean removeCampaignsWithChannel(List campaigns, long channelId);

        /**
         * params is a raw Map, so its keys and values are untyped.
         */
        void onEarlyReturnedAfterLanding(Map params);

        void stopSlowLandingTracker();

        void stopLandingAction();

        void landing(String url, String preferredBrowser);

        void initRewardLimitIfNeeded();

        void onCurrentCampaignShow();

        void impressCurrentCampaign();

        void handleLandingEvent(Set<LockerActionListener> listeners, Campaign campaign, CoreLockerActivity.OnTrackingListener trackingListener, boolean withCardView);

        /**
         * Takes the same listeners, tracking listener and withCardView flag as handleLandingEvent,
         * plus the RollingSession that getLandingUrlForCardView also needs.
         */
        void startLandingProcess(Set<LockerActionListener> listeners, CoreLockerActivity.OnTrackingListener trackingListener, boolean withCardView, Campaign campaign, RollingSession rollingSession);

        String getLandingUrlForCardView(Campaign campaign, RollingSession rollingSession);

        void unlock(Set<LockerActionListener> listeners, Campaign campaign);

        void updateUnit();

        void requestContextMenu(Campaign campaign);

        void tryTutorialOrInteractiveGuide();

        void checkConversion();
    }
}
