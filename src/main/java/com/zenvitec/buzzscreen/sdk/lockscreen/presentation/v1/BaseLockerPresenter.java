/*
 * Mediates between the lock screen view and BuzzLockerManager. It loads the manager's campaigns,
 * gives each one a creative presenter, and tells the view when the list changes. Event bus
 * listeners close the view on deactivation and trim campaigns when the pool changes. Landing and
 * unlock actions notify listeners, track the event, and route any earned points to the campaign
 * event bus and the optional point listener. campaignsEnabled gates every campaign load, and
 * releaseEventBus undoes only what initEventBus registered.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.presentation.v1;

import com.zenvitec.buzzscreen.sdk.AdvertisingIdManager;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.CoreLockerActivity;
import com.zenvitec.buzzscreen.sdk.LockerActionListener;
import com.zenvitec.buzzscreen.sdk.LockerClock;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.BaseLockerContract;
import com.zenvitec.buzzscreen.sdk.model.UnlockManager;
import com.zenvitec.buzzscreen.sdk.model.conversion.ConversionTracker;
import com.zenvitec.buzzscreen.sdk.model.eventbus.ActivationEventBus;
import com.zenvitec.buzzscreen.sdk.model.eventbus.CampaignEventBus;
import com.zenvitec.buzzscreen.sdk.model.landing.LandingManager;
import com.zenvitec.buzzscreen.sdk.model.screen.ScreenManager;
import com.zenvitec.buzzscreen.sdk.model.screen.ScreenTurnOffTimer;
import com.zenvitec.buzzscreen.sdk.model.session.RollingSession;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyManager;
import com.zenvitec.buzzscreen.sdk.reward.RewardInternalManager;
import com.zenvitec.buzzscreen.sdk.reward.RewardManager;
import com.zenvitec.buzzscreen.sdk.tracker.EventType;
import com.zenvitec.buzzscreen.sdk.tracker.LockerEventTracker;
import com.zenvitec.buzzscreen.sdk.tutorial.LockerInteractiveGuidePreferenceHelper;
import com.zenvitec.buzzscreen.sdk.tutorial.LockerTutorialPreferenceHelper;
import com.zenvitec.buzzscreen.sdk.tutorial.TutorialType;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.locker.BuzzLockerManager;
import com.zenvitec.locker.CampaignPresenterFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The lock screen's decisions: which campaigns show, what a landing or an unlock does (reward
 * requests, landing tracking), when the screen closes, and which tutorial the user sees first.
 */
public class BaseLockerPresenter implements BaseLockerContract.Presenter {
    private static final String TAG = "BaseLockerPresenter";

    private final BuzzLockerManager buzzLockerManager;
    private final BaseLockerContract.View view;
    private final LockerClock clock;
    private final ActivationEventBus activationEventBus;
    private final boolean feedEnabled;
    private final CampaignEventBus campaignEventBus;
    private final AdvertisingIdManager advertisingIdManager;
    private final BuzzScreen.OnPointListener pointListener;
    private final LandingManager landingManager;
    private final RewardManager rewardManager;
    private final ScreenTurnOffTimer screenTurnOffTimer;
    private final ScreenManager screenManager;
    private final UnlockManager unlockManager;
    private final LockerInteractiveGuidePreferenceHelper interactiveGuidePreferenceHelper;
    private final LockerTutorialPreferenceHelper tutorialPreferenceHelper;
    private final RewardInternalManager rewardInternalManager;

    /**
     * Null until initEventBus runs; releaseEventBus checks for null, so it may run before
     * initEventBus.
     */
    private CompositeDisposable activationDisposables;
    private CompositeDisposable campaignDisposables;
    /**
     * Starts true; while false, initCampaigns returns at once, so the current list stays as it is.
     */
    private boolean campaignsEnabled = true;

    /**
     * Only stores its arguments; no listener is registered and no campaign is loaded until
     * initEventBus and initCampaigns are called. pointListener may be null.
     */
    public BaseLockerPresenter(BuzzLockerManager buzzLockerManager, BaseLockerContract.View view, LockerClock clock,
                               ActivationEventBus activationEventBus, boolean feedEnabled, CampaignEventBus campaignEventBus,
                               AdvertisingIdManager advertisingIdManager, BuzzScreen.OnPointListener pointListener,
                               LandingManager landingManager, RewardManager rewardManager, ScreenTurnOffTimer screenTurnOffTimer,
                               ScreenManager screenManager, UnlockManager unlockManager,
                               LockerInteractiveGuidePreferenceHelper interactiveGuidePreferenceHelper,
                               LockerTutorialPreferenceHelper tutorialPreferenceHelper, RewardInternalManager rewardInternalManager) {
        this.buzzLockerManager = buzzLockerManager;
        this.view = view;
        this.clock = clock;
        this.activationEventBus = activationEventBus;
        this.feedEnabled = feedEnabled;
        this.campaignEventBus = campaignEventBus;
        this.advertisingIdManager = advertisingIdManager;
        this.pointListener = pointListener;
        this.landingManager = landingManager;
        this.rewardManager = rewardManager;
        this.screenTurnOffTimer = screenTurnOffTimer;
        this.screenManager = screenManager;
        this.unlockManager = unlockManager;
        this.interactiveGuidePreferenceHelper = interactiveGuidePreferenceHelper;
        this.tutorialPreferenceHelper = tutorialPreferenceHelper;
        this.rewardInternalManager = rewardInternalManager;
    }

    @Override
    public BuzzLockerManager getBuzzLockerManager() {
        return buzzLockerManager;
    }

    @Override
    public void initClock() {
        // Every clock tick is forwarded to the view. startClock and stopClock only control the
        // clock, so ticks reach the view only after initClock has run.
        clock.setOnTimeChangedListener(new LockerClock.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(Calendar calendar) {
                view.updateTime(calendar);
            }
        });
    }

    @Override
    public void startClock() {
        clock.start();
    }

    @Override
    public void stopClock() {
        clock.stop();
    }

    @Override
    public void initEventBus() {
        // The registrations return disposables, which releaseEventBus later hands back to each
        // bus.
        activationDisposables = activationEventBus.register(new BuzzScreen.OnActivationListener() {
            @Override
            public void onActivated() {
            }

            @Override
            public void onDeactivated() {
                // The lock screen is switched off: it closes at once.
                view.finishView();
            }
        });
        campaignDisposables = campaignEventBus.register(new CampaignEventBus.CampaignEventListener() {
            @Override
            public void onUpdateCampaignPoint(long points) {
            }

            @Override
            public void onCampaignPoolChanged(ArrayList<Long> campaignIds) {
                // The view refreshes only when retainCampaigns returns true, so an unchanged list
                // causes no redraw.
                if (buzzLockerManager.retainCampaigns(campaignIds)) {
                    view.notifyCampaignListChanged(true);
                }
            }
        });
    }

    @Override
    public void releaseEventBus() {
        if (activationDisposables != null) {
            activationEventBus.unregister(activationDisposables);
        }
        if (campaignDisposables != null) {
            campaignEventBus.unregister(campaignDisposables);
        }
        // The reward manager is released on every call, even when no bus was ever registered.
        rewardManager.release();
    }

    @Override
    public void startScreenTurnOffTimer() {
        screenTurnOffTimer.start();
    }

    @Override
    public void stopScreenTurnOffTimer() {
        screenTurnOffTimer.stop();
    }

    @Override
    public void setPreventScreenTurnOffTimer(boolean prevent) {
        screenTurnOffTimer.setPrevented(prevent);
    }

    @Override
    public void setUserStateActive() {
        // Unlike notifyUserInteraction, this also clears the prevent flag before restarting the
        // countdown.
        screenTurnOffTimer.setPrevented(false);
        screenTurnOffTimer.restart();
    }

    @Override
    public void notifyUserInteraction() {
        // Restarts the countdown without touching the prevent flag.
        screenTurnOffTimer.restart();
    }

    @Override
    public void refreshSession() {
        buzzLockerManager.resetImpressionSession();
    }

    @Override
    public void initCampaigns() {
        if (!campaignsEnabled) {
            return;
        }
        // The change flag is kept until presenters are attached, so the view hears of new
        // campaigns only once they have presenters.
        boolean changed = buzzLockerManager.loadCampaigns();
        // Each campaign gets the presenter that shows its creative, once.
        for (Campaign campaign : buzzLockerManager.getCampaigns()) {
            // The null check makes repeated loads reuse existing presenters; a campaign without a
            // creative gets none.
            if (campaign.getCampaignPresenter() == null && campaign.getCreative() != null) {
                campaign.setCampaignPresenter(CampaignPresenterFactory.create(campaign.getCreative()));
            }
        }
        if (changed) {
            view.notifyCampaignListChanged(true);
        }
    }

    @Override
    public void retryInitIfNeeded() {
        // Reloads only when the manager holds no campaigns; with campaigns disabled, initCampaigns
        // still returns at once.
        if (buzzLockerManager.getCampaigns().isEmpty()) {
            initCampaigns();
        }
    }

    @Override
    public void enableCampaigns(boolean enable) {
        // Disabling only sets the flag; campaigns already loaded stay in place.
        campaignsEnabled = enable;
        if (enable) {
            initCampaigns();
        }
    }

    @Override
    public void onConsentResult(PrivacyManager.ObtainState obtainState) {
        // Without consent the lock screen shows nothing; it closes.
        if (obtainState == PrivacyManager.ObtainState.CONSENT || obtainState == PrivacyManager.ObtainState.DISPENSABLE) {
            initCampaigns();
        } else {
            // Any other state, including null, takes this branch.
            view.finishActivity();
        }
    }

    @Override
    public void finishLocker() {
        view.finishActivity();
    }

    @Override
    public void removeCampaign(List campaigns, long campaignId) {
        // The manager removes by id; the view refreshes only when removeCampaign returns true.
        if (buzzLockerManager.removeCampaign(campaignId)) {
            view.notifyCampaignListChanged(true);
        }
    }

    @Override
    public void removeCampaign(Campaign campaign) {
        // A null campaign is ignored; otherwise removal goes through the manager's current list
        // and the campaign's id.
        if (campaign != null) {
            removeCampaign(buzzLockerManager.getCampaigns(), campaign.getId());
        }
    }

    @Override
    public boolean removeCampaignsWithChannel(List campaigns, long channelId) {
        // The caller gets the manager's result, so it learns whether any campaign of that channel
        // was removed.
        boolean removed = buzzLockerManager.removeCampaignsWithChannel(channelId);
        if (removed) {
            view.notifyCampaignListChanged(true);
        }
        return removed;
    }

    @Override
    public void onEarlyReturnedAfterLanding(Map params) {
        // Only logs the params; no state changes after an early return.
        BuzzLog.d(TAG, "early return from landing: " + params);
    }

    @Override
    public void stopSlowLandingTracker() {
        landingManager.stopSlowLandingTracker();
    }

    @Override
    public void stopLandingAction() {
        landingManager.stopLandingAction();
    }

    @Override
    public void landing(String url, String preferredBrowser) {
        landingManager.landing(url, preferredBrowser);
    }

    @Override
    public void initRewardLimitIfNeeded() {
        rewardInternalManager.initRewardLimitIfNeeded();
    }

    @Override
    public void onCurrentCampaignShow() {
        Campaign campaign = buzzLockerManager.getCurrentCampaign();
        // Nothing happens when no campaign is current.
        if (campaign != null) {
            view.notifyCurrentCampaignUpdated(campaign, false);
        }
    }

    @Override
    public void impressCurrentCampaign() {
        Campaign campaign = buzzLockerManager.getCurrentCampaign();
        // impress runs only for a current campaign, and the view hears of an impression only when
        // impress returns true.
        if (campaign != null && buzzLockerManager.impress(campaign)) {
            view.notifyImpression(campaign);
        }
    }

    @Override
    public void handleLandingEvent(Set<LockerActionListener> listeners, Campaign campaign, CoreLockerActivity.OnTrackingListener trackingListener, boolean withCardView) {
        // Order matters: listeners hear first, then the optional tracking listener, then the
        // tracked LANDING event, then the reward request. Points arrive later through onRewarded;
        // errors are only logged.
        for (LockerActionListener listener : listeners) {
            listener.onLanding(campaign.isAd());
        }
        if (trackingListener != null) {
            trackingListener.onClick(campaign);
        }
        // The id is sent as text; for example, campaign 42 is tracked as "42".
        LockerEventTracker.trackEvent(EventType.LANDING, String.valueOf(campaign.getId()));
        rewardManager.requestLandingReward(campaign, new RewardManager.OnRewardListener() {
            @Override
            public void onRewarded(Campaign rewardedCampaign, int points) {
                onPointReceived(points);
            }

            @Override
            public void onError(Campaign rewardedCampaign, Throwable throwable) {
                BuzzLog.e(TAG, throwable);
            }
        });
    }

    @Override
    public void startLandingProcess(Set<LockerActionListener> listeners, CoreLockerActivity.OnTrackingListener trackingListener, boolean withCardView, final Campaign campaign, RollingSession rollingSession) {
        if (withCardView) {
            // The card view's own landing raises the landing event (handleCardViewLandingEvent).
            view.openCardView(campaign);
            return;
        }
        handleLandingEvent(listeners, campaign, trackingListener, false);
        Map<String, Object> params = new HashMap<>();
        params.put("campaign_id", campaign.getId());
        // A missing rolling session puts a null session_id in the map rather than leaving the key
        // out.
        params.put("session_id", rollingSession == null ? null : rollingSession.getSessionId());
        landingManager.startLandingAction(params);
        // The tracker's callback tells the view when landing takes long; stopSlowLandingTracker
        // ends it.
        landingManager.startSlowLandingTracker(new Runnable() {
            @Override
            public void run() {
                view.notifySlowLanding(campaign);
            }
        });
        view.notifyLanding(campaign, rollingSession);
    }

    @Override
    public String getLandingUrlForCardView(Campaign campaign, RollingSession rollingSession) {
        // Yields an empty string when the campaign or its creative is null; otherwise the
        // creative's click URL as it is.
        return campaign == null || campaign.getCreative() == null ? "" : campaign.getCreative().getClickUrl();
    }

    @Override
    public void unlock(Set<LockerActionListener> listeners, Campaign campaign) {
        // Listeners are told before the unlock request, so they fire even if the request later
        // fails.
        for (LockerActionListener listener : listeners) {
            listener.onUnlock();
        }
        // A failed unlock reward is only logged as a warning; no retry is made.
        unlockManager.unlock(campaign, new BuzzLockerManager.OnPointListener() {
            @Override
            public void onReceived(int point) {
                onPointReceived(point);
            }

            @Override
            public void onError() {
                BuzzLog.w(TAG, "unlock reward request failed");
            }
        });
    }

    /**
     * Shared sink for landing and unlock points: the campaign event bus always gets them, the
     * point listener only when one was supplied.
     */
    private void onPointReceived(int points) {
        campaignEventBus.updateCampaignPoints(points);
        if (pointListener != null) {
            pointListener.onReceived(points);
        }
    }

    @Override
    public void updateUnit() {
        // Persists the manager's impression counts; the view is not touched.
        buzzLockerManager.saveImpressions();
    }

    @Override
    public void requestContextMenu(Campaign campaign) {
        if (campaign != null) {
            view.showContextMenuDialog(campaign);
        }
    }

    /**
     * The interactive guide comes on the first lock screens until the user finished it; then the
     * publisher's image tutorial, once, when it has one.
     */
    @Override
    public void tryTutorialOrInteractiveGuide() {
        // No tutorial appears while there are no campaigns, so it never covers an empty lock
        // screen.
        if (buzzLockerManager.getCampaigns().isEmpty()) {
            return;
        }
        // Example: guide not completed gives Interactive whatever the image tutorial state; guide
        // completed with an unseen image tutorial gives ImageTutorial; guide completed and image
        // tutorial seen or absent shows nothing.
        if (!interactiveGuidePreferenceHelper.isCompleted()) {
            view.showTutorial(TutorialType.Interactive);
        } else if (tutorialPreferenceHelper.hasTutorial() && !tutorialPreferenceHelper.isTutorialShown()) {
            view.showTutorial(TutorialType.ImageTutorial);
        }
    }

    @Override
    public void checkConversion() {
        Campaign campaign = buzzLockerManager.getCurrentCampaign();
        ConversionTracker conversionTracker = BuzzScreen.getInstance().getConversionTracker();
        // Returns quietly when no campaign is current or BuzzScreen has no conversion tracker.
        if (campaign == null || conversionTracker == null) {
            return;
        }
        // On success the view shows the completion toast; a failure is only logged.
        conversionTracker.checkConversion(campaign, new ConversionTracker.EventRequestListener() {
            @Override
            public void onSuccess() {
                view.showToast(R.string.buzzscreen_participate_completed);
            }

            @Override
            public void onFailure(Throwable e) {
                BuzzLog.w(TAG, e);
            }
        });
    }
}
