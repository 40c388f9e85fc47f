/*
 * Runs a lock screen that shows over the system keyguard. onCreate builds the timer, activation,
 * landing, reward and unlock managers from the BuzzLocker provider and passes them to a
 * BaseLockerPresenter. It also picks a feed or rolling view helper, which wraps whatever layout
 * the subclass sets. The presenter calls back through the BaseLockerContract.View methods here,
 * and the lifecycle methods start and stop its clock, screen-off timer and impressions. When the
 * home button is denied, onStart and onStop manage a receiver for system-dialog closes that
 * re-attaches the lock view. Optional pieces (overlay permission guide or banner, battery banner,
 * roulette, headline news, tutorials, consent, slow-landing feedback) hang off the same presenter
 * and helper, and their Rx subscriptions are released in onDestroy.
 */
package com.zenvitec.buzzscreen.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zenvitec.LockerDependencyInjection;
import com.zenvitec.buzzbanner.BuzzBannerConfig;
import com.zenvitec.buzzcore.model.CampaignFilter;
import com.zenvitec.buzzcore.utils.AppUtils;
import com.zenvitec.buzzcore.utils.DeviceUtils;
import com.zenvitec.buzzheadlinenews.BuzzHeadlineNewsView;
import com.zenvitec.buzzheadlinenews.HeadlineNews;
import com.zenvitec.buzzscreen.sdk.battery.presentation.BatteryBannerPresenter;
import com.zenvitec.buzzscreen.sdk.battery.presentation.BatteryBannerView;
import com.zenvitec.buzzscreen.sdk.cardview.LockCardViewFragment;
import com.zenvitec.buzzscreen.sdk.cashbutton.BuzzCashButtonService;
import com.zenvitec.buzzscreen.sdk.cashbutton.BuzzCashButtonServiceFactory;
import com.zenvitec.buzzscreen.sdk.content.domain.usecase.FetchContentChannelsUseCase;
import com.zenvitec.buzzscreen.sdk.di.BuzzScreenComponent;
import com.zenvitec.buzzscreen.sdk.feed.utils.CampaignUtil;
import com.zenvitec.buzzscreen.sdk.lockscreen.ext.SystemLockScreenExtensionKt;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.BaseLockerContract;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.LockScreenProvider;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.v1.BaseLockerPresenter;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.v1.LockerContextMenuPresenter;
import com.zenvitec.buzzscreen.sdk.model.ActivationManager;
import com.zenvitec.buzzscreen.sdk.model.ChannelConfigManager;
import com.zenvitec.buzzscreen.sdk.model.NetworkManager;
import com.zenvitec.buzzscreen.sdk.model.SystemLockScreenService;
import com.zenvitec.buzzscreen.sdk.model.UnlockManager;
import com.zenvitec.buzzscreen.sdk.model.eventbus.ActivationEventBus;
import com.zenvitec.buzzscreen.sdk.model.eventbus.CampaignEventBus;
import com.zenvitec.buzzscreen.sdk.model.impression.ImpressionManager;
import com.zenvitec.buzzscreen.sdk.model.landing.LandingManager;
import com.zenvitec.buzzscreen.sdk.model.screen.ScreenManager;
import com.zenvitec.buzzscreen.sdk.model.screen.ScreenTurnOffTimer;
import com.zenvitec.buzzscreen.sdk.model.session.RollingSession;
import com.zenvitec.buzzscreen.sdk.model.session.RollingSessionManager;
import com.zenvitec.buzzscreen.sdk.navigator.WeatherNavigator;
import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionBannerPresenter;
import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionBannerView;
import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionGuideManager;
import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionHelper;
import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionPreferenceHelper;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyManager;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore;
import com.zenvitec.buzzscreen.sdk.report.domain.ReportCampaignUseCase;
import com.zenvitec.buzzscreen.sdk.report.domain.model.ReportCampaignParams;
import com.zenvitec.buzzscreen.sdk.reward.PostRewardParamsBuilder;
import com.zenvitec.buzzscreen.sdk.reward.RewardInternalManager;
import com.zenvitec.buzzscreen.sdk.reward.RewardManager;
import com.zenvitec.buzzscreen.sdk.reward.domain.PostRewardUseCase;
import com.zenvitec.buzzscreen.sdk.roulette.RouletteManager;
import com.zenvitec.buzzscreen.sdk.roulette.interactor.Roulette;
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteButton;
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteLaunchListener;
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteLockerActivity;
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteStartListener;
import com.zenvitec.buzzscreen.sdk.security.SecurityPreferenceHelper;
import com.zenvitec.buzzscreen.sdk.tracker.EventName;
import com.zenvitec.buzzscreen.sdk.tracker.EventType;
import com.zenvitec.buzzscreen.sdk.tracker.HeadlineNewsEventTracker;
import com.zenvitec.buzzscreen.sdk.tracker.LockerEventTracker;
import com.zenvitec.buzzscreen.sdk.tutorial.BaseInteractiveGuideContract;
import com.zenvitec.buzzscreen.sdk.tutorial.BaseLockerInteractiveGuideFragment;
import com.zenvitec.buzzscreen.sdk.tutorial.InteractiveGuideFactory;
import com.zenvitec.buzzscreen.sdk.tutorial.LockerInteractiveGuideFragment;
import com.zenvitec.buzzscreen.sdk.tutorial.LockerInteractiveGuideListener;
import com.zenvitec.buzzscreen.sdk.tutorial.LockerInteractiveGuidePreferenceHelper;
import com.zenvitec.buzzscreen.sdk.tutorial.LockerTutorialFragment;
import com.zenvitec.buzzscreen.sdk.tutorial.LockerTutorialPreferenceHelper;
import com.zenvitec.buzzscreen.sdk.tutorial.TutorialStep;
import com.zenvitec.buzzscreen.sdk.tutorial.TutorialType;
import com.zenvitec.buzzscreen.sdk.tutorial.UnlockType;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.locker.AutoplayState;
import com.zenvitec.locker.BuzzLocker;
import com.zenvitec.locker.BuzzLockerManager;
import com.zenvitec.locker.LandingAction;
import com.zenvitec.locker.LockscreenFinishEvent;
import com.zenvitec.locker.LockscreenStartedEvent;
import com.zenvitec.locker.LockscreenStoppedEvent;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses implement the abstract hooks below and call setContentView with their own layout.
 * That layout is nested inside the view helper's root rather than becoming the window content
 * directly.
 */
public abstract class CoreLockerActivity extends AppCompatActivity implements BaseLockerContract.View, LockerDependencyInjection, RouletteLockerActivity, SystemLockScreenService {
    private static final String TAG = "CoreLockerActivity";
    /**
     * These three strings are compared against the "reason" extra of ACTION_CLOSE_SYSTEM_DIALOGS
     * in CloseSystemDialogsReceiver.onReceive. Any other reason is ignored.
     */
    private static final String DIALOG_REASON_HOME_KEY = "homekey";
    private static final String DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String DIALOG_REASON_ASSIST = "assist";
    /**
     * Stored preference key for the one-time security warning. Changing its spelling would make
     * previously stored flags unreadable, so the warning would be attempted again.
     */
    private static final String SNACK_BAR_PREF_KEY_SECURITY_WARNING_SHOWN = "security_warning_shwon";

    private PrivacyManager privacyManager;
    private PrivacyPreferenceStore privacyPreferenceStore;
    /**
     * Set while privacyManager.obtainConsent is pending and cleared in its callback. onPostCreate
     * and onResume both call requestConsentIfNeeded, and this flag stops them from starting a
     * second request.
     */
    private boolean consentInProgress;

    protected BaseLockerContract.Presenter presenter;
    private LockerViewHelper viewHelper;
    /**
     * Iterated by the vertical swipe callback and by onResume, and handed to the presenter for
     * landing and unlock. Additions mutate the set in place, but removals swap in a copy, so a
     * loop already running over the old set is not disturbed.
     */
    protected Set<LockerActionListener> lockerActionListeners = new HashSet<>();

    /**
     * Built at field initialisation, before onCreate runs. It is only activated in onCreate when
     * isIntegrated reports true.
     */
    private BuzzCashButtonService buzzCashButtonService = new BuzzCashButtonServiceFactory().build();

    private OnTrackingListener trackingListener;

    protected BaseLockerInteractiveGuideFragment interactiveGuideView;
    private LockerInteractiveGuideListener interactiveGuideListener;
    private LockerTutorialPreferenceHelper tutorialPreferenceHelper;
    private SecurityPreferenceHelper securityPreferenceHelper;

    private Snackbar landingSnackbar;
    /**
     * Weak-keyed set of campaigns whose slow landing the user has already reported through the
     * snackbar. notifySlowLanding skips the snackbar for these, and an entry drops out once
     * nothing else references that campaign object.
     */
    private Set reportedSlowLandingCampaigns = Collections.newSetFromMap(new WeakHashMap<>());

    private BaseLockerInterface baseLockerInterface;
    private RouletteButton rouletteButton;
    private OnCampaignShowListener campaignShowListener;
    /**
     * Computed once in onCreate and never recomputed. It decides between FeedViewHelper and
     * RollingViewHelper and is passed to the presenter, so granting consent later does not switch
     * modes within this activity instance.
     */
    private boolean feedEnabled;
    /**
     * Changed through setSlowLandingReport. When false, notifySlowLanding shows a short toast
     * instead of the feedback snackbar.
     */
    private boolean slowLandingReportEnabled = true; // control by Publisher
    /**
     * True only between onResume and onPause. The screen-off timer reads it through its isShowing
     * callback.
     */
    private boolean lockerVisible;

    private ReportCampaignUseCase reportCampaignUseCase;
    private FetchContentChannelsUseCase fetchContentChannelsUseCase;

    private LockerContextMenuDialog contextMenuDialog;

    private InteractiveGuideFactory interactiveGuideFactory;

    private RollingSessionManager rollingSessionManager;

    private NetworkManager networkManager;

    /**
     * Created in onCreate on the main thread. It runs the delayed receiver unregistration and the
     * deferred overlay permission guide.
     */
    private Handler handler;

    /**
     * onCreate sets at most one of these three. The guide manager is set when the guide is forced,
     * the banner when the guide period has passed, and the battery banner only when no overlay
     * information is needed.
     */
    private OverlayPermissionGuideManager overlayPermissionGuideManager;
    private OverlayPermissionBannerView overlayPermissionBannerView;
    private BatteryBannerView batteryBannerView;

    /**
     * Both receivers are created in onCreate. Their unregister methods swallow
     * IllegalArgumentException, so calling unregister on one that is not registered is harmless.
     */
    CloseSystemDialogsReceiver closeDialogsReceiver = null;
    UserPresentReceiver userPresentReceiver = null;

    private RouletteManager rouletteManager;

    /**
     * Collects the roulette and slow-landing report subscriptions so onDestroy can cancel all of
     * them at once.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dependencies are pulled from the component before super.onCreate. This is because the
        // window feature request and the view helper must be ready before any content is attached.
        BuzzScreenComponent buzzScreenComponent = BuzzLocker.getInstance().getBuzzScreenComponent();
        privacyManager = buzzScreenComponent.privacyManager();
        privacyPreferenceStore = buzzScreenComponent.privacyPreferenceStore();

        ActivationEventBus localActivationEventBus = buzzScreenComponent.activationEventBus();
        CampaignEventBus localCampaignEventBus = buzzScreenComponent.campaignEventBus();

        // rouletteManager stays null unless roulette is integrated. That null state turns
        // bindRouletteButton and isRouletteAvailable into no-ops.
        Roulette.Companion companion = Roulette.Companion;
        if(companion.isIntegrated()) {
            rouletteManager = buzzScreenComponent.rouletteManger();
        }

        BuzzLog.d(TAG, "onCreate() called");

        // The feed is used only when it is enabled and no privacy consent is still required. For
        // example, a user who has not yet consented gets the rolling helper even if the feed is
        // enabled.
        feedEnabled = BuzzScreen.getInstance().isFeedEnabled() && !privacyPreferenceStore.isConsentRequired();

        // Must run before super.onCreate and before any content is set, because it calls
        // requestWindowFeature, which Android rejects once content exists.
        showOverLockScreen();

        handler = new Handler();
        closeDialogsReceiver = new CloseSystemDialogsReceiver();
        userPresentReceiver = new UserPresentReceiver();

        networkManager = new NetworkManager(getApplicationContext());

        ScreenManager screenManager = new ScreenManager(getApplicationContext());

        // The interactor reads the presenter field at call time, so it depends on presenter being
        // assigned further down. The timer is only started after that assignment.
        ScreenTurnOffTimer screenTurnOffTimer = new ScreenTurnOffTimer(this, new Handler());
        screenTurnOffTimer.setInteractor(new ScreenTurnOffTimer.Interactor() {
            @Override
            public void finishLocker() {
                CoreLockerActivity.this.presenter.finishLocker();
            }

            @Override
            public boolean isShowing() {
                return lockerVisible;
            }
        });

        // Lets the activation manager drop a campaign by id from whatever campaign list the locker
        // manager holds when the callback fires.
        ActivationManager activationManager = new ActivationManager(screenTurnOffTimer);
        activationManager.setInteractor(new ActivationManager.Interactor() {
            @Override
            public void removeCampaign(long campaignId) {
                List<Campaign> campaignList = getCampaignList();
                CoreLockerActivity.this.presenter.removeCampaign(campaignList, campaignId);
            }
        });

        // The slow landing tracker gets its own Handler, separate from the activity's handler
        // field.
        Handler landingHandler = new Handler();
        LandingManager.SlowLandingTracker slowLandingTracker = new LandingManager.SlowLandingTracker(landingHandler);

        // Forwards the parameters of an early return from a landing straight to the presenter.
        LandingAction landingAction = new LandingAction(new LandingAction.LandingActionListener() {
            @Override
            public void onEarlyReturned(Map params) {
                CoreLockerActivity.this.presenter.onEarlyReturnedAfterLanding(params);
            }
        });

        RewardInternalManager rewardInternalManager = BuzzLocker.getInstance().getLockScreenProvider().getRewardInternalManager();
        PostRewardUseCase postRewardUseCase = BuzzLocker.getInstance().getLockScreenProvider().getPostRewardUseCase();
        PostRewardParamsBuilder postRewardParamsBuilder = BuzzLocker.getInstance().getLockScreenProvider().getPostRewardBuilder();
        RewardManager rewardManager = new RewardManager(this, networkManager, rewardInternalManager, postRewardUseCase, postRewardParamsBuilder);
        LandingManager landingManager = new LandingManager(this, landingAction, slowLandingTracker, this);

        // The unlock manager shares the reward internal manager and network manager with the
        // reward manager. Its interactor ends the lock screen through the presenter.
        UnlockManager unlockManager = new UnlockManager(this, rewardInternalManager, BuzzLocker.getInstance().getLockScreenProvider().getUnlockRequestManager(), networkManager);
        unlockManager.setInteractor(new UnlockManager.Interactor() {
            @Override
            public void finishLocker() {
                CoreLockerActivity.this.presenter.finishLocker();
            }
        });
        rollingSessionManager = BuzzLocker.getInstance().getLockScreenProvider().getRollingSessionManager();
        // Must come after feedEnabled is computed and before super.onCreate. The subclass calls
        // setContentView after this method returns, and that call needs viewHelper to exist.
        initViewHelper(rollingSessionManager);

        // unlockType() is an abstract hook called here, before the subclass's own onCreate body
        // has run. Implementations therefore must not depend on fields that the subclass sets in
        // onCreate.
        interactiveGuideFactory = new InteractiveGuideFactory(new LockerInteractiveGuidePreferenceHelper(BuzzScreen.getInstance().getPreferenceStore()), unlockType(), getApplicationContext(), privacyPreferenceStore);

        reportCampaignUseCase = BuzzLocker.getInstance().getLockScreenProvider().getReportCampaignUsecase();
        fetchContentChannelsUseCase = BuzzLocker.getInstance().getLockScreenProvider().getFetchContentChannelsUseCase();

        super.onCreate(savedInstanceState);

        // Besides returning the presenter, createPresenter assigns tutorialPreferenceHelper and
        // securityPreferenceHelper. onTutorialFinished and the checkSecurityOn methods rely on
        // those two fields.
        presenter = createPresenter(screenTurnOffTimer, activationManager, landingManager, rewardManager, unlockManager, screenManager, localCampaignEventBus, localActivationEventBus);

        presenter.initClock();
        presenter.initEventBus();
        presenter.startScreenTurnOffTimer();

        // Fans each vertical page index out to every registered action listener. The interactive
        // guide's listener reacts to pages 0 and 1.
        viewHelper.setVerticalSwipeListener(new VerticalSwipeListener() {
            @Override
            public void onPageSelected(int position) {
                for (LockerActionListener listener : lockerActionListeners) {
                    listener.onPageSelected(position);
                }
            }
        });

        BuzzScreenApi.pullContentConfigsIfNecessary(this);
        presenter.refreshSession();

        // finish() only schedules the close, so the rest of onCreate still runs even when the
        // locker service is not running.
        if (!BuzzLocker.getInstance().isRunning()) {
            BuzzLog.d(TAG, "finish - service is NOT running");
            finish();
        }

        OverlayPermissionPreferenceHelper overlayPermissionPreferenceHelper = BuzzLocker.getInstance().getLockScreenProvider().getOverlayPermissionPreferenceHelper();
        OverlayPermissionHelper overlayPermissionHelper = BuzzLocker.getInstance().getLockScreenProvider().getOverlayPermissionHelper();

        // Worked example: if overlay permission is needed, the guide is not forced and the guide
        // period has passed, the banner is built. If no permission is needed, the battery banner
        // is built instead, unless isBatteryGuideEnabled returns false.
        boolean isOverlayPermissionInfoNeeded = overlayPermissionHelper.needOverlayPermission() &&
                (overlayPermissionPreferenceHelper.isGuideForced() || overlayPermissionPreferenceHelper.isGuidePeriodPassed());

        if (isOverlayPermissionInfoNeeded) {
            if (overlayPermissionPreferenceHelper.isGuideForced()) {
                overlayPermissionGuideManager = BuzzLocker.getInstance().getLockScreenProvider().getOverlayPermissionGuideManager();

            } else if (overlayPermissionPreferenceHelper.isGuidePeriodPassed()) {
                overlayPermissionBannerView = new OverlayPermissionBannerView(
                        this,
                        new OverlayPermissionBannerPresenter(overlayPermissionHelper, overlayPermissionPreferenceHelper),
                        BuzzLocker.getInstance().getLockScreenProvider().getOverlayPermissionSettingsMonitor()
                );
            }
        } else if (isBatteryGuideEnabled()) {
            batteryBannerView = new BatteryBannerView(
                    this,
                    new BatteryBannerPresenter(BuzzScreen.getInstance().getPreferenceStore())
            );
        }

        if (buzzCashButtonService.isIntegrated()) {
            buzzCashButtonService.activate(this);
        }

        // Tells BuzzLocker that the locker was shown, once all setup in this method has completed.
        BuzzLocker.getInstance().onShowLocker();
    }

    protected abstract void onTimeUpdated(Calendar calendar);

    protected abstract boolean isLandingWithCardView();

    /**
     * Defaults to true. Subclasses can override it to suppress the battery banner, which is only
     * considered when no overlay permission information is needed.
     */
    protected boolean isBatteryGuideEnabled() {
        return true;
    }

    protected abstract void onCardViewOpen(Campaign campaign);

    protected abstract void onCurrentCampaignUpdated(Campaign campaign);

    protected abstract UnlockType unlockType();

    /**
     * Records the tutorial as shown and tells the helper it is hidden. Overrides should call
     * super, or the tutorial flag would not be persisted.
     */
    protected void onTutorialFinished() {
        tutorialPreferenceHelper.setTutorialShown(true);
        viewHelper.onTutorialVisibilityChanged(false);
    }

    /**
     * Empty hook called through the interactive guide interactor before a step. Subclasses can
     * adjust their views for that step here.
     */
    protected void prepareTutorialStep(TutorialStep tutorialStep) {

    }

    /**
     * Counterpart of prepareTutorialStep, called when a guide step is undone.
     */
    protected void unprepareTutorialStep(TutorialStep tutorialStep) {

    }

    /**
     * Builds the presenter's collaborators and stores the tutorial and security preference helpers
     * in fields as a side effect.
     */
    private BaseLockerContract.Presenter createPresenter(ScreenTurnOffTimer screenTurnOffTimer,
                                                         ActivationManager activationManager,
                                                         LandingManager landingManager,
                                                         RewardManager rewardManager,
                                                         UnlockManager unlockManager,
                                                         ScreenManager screenManager,
                                                         CampaignEventBus localCampaignEventBus,
                                                         ActivationEventBus localActivationEventBus) {
        LockerClock clock = new LockerClock();
        AdvertisingIdManager advertisingIdManager = BuzzScreen.getInstance().getAdvertisingIdManager();
        BuzzScreen.OnPointListener pointListener = BuzzScreen.getInstance().getPointListener();
        // Impression counting is capped by both the total and the daily limits reported by
        // BuzzLocker.
        ImpressionManager impressionManager = new ImpressionManager(BuzzLocker.getInstance().getTotalImpressionCap(), BuzzLocker.getInstance().getDailyImpressionCap());
        LockerInteractiveGuidePreferenceHelper interactiveGuidePreferenceHelper = new LockerInteractiveGuidePreferenceHelper(BuzzScreen.getInstance().getPreferenceStore());
        tutorialPreferenceHelper = new LockerTutorialPreferenceHelper(BuzzScreen.getInstance().getPreferenceStore());

        LockScreenProvider lockScreenProvider = BuzzLocker.getInstance().getLockScreenProvider();
        securityPreferenceHelper = new SecurityPreferenceHelper(BuzzScreen.getInstance().getPreferenceStore(), lockScreenProvider.getConfigPreferenceStore());
        // This manager is what presenter.getBuzzLockerManager() returns. Campaign queries, pager
        // adapters and lifecycle forwarding throughout this class all go through it.
        BuzzLockerManager buzzLockerManager = new BuzzLockerManager(this, impressionManager, landingManager, activationManager);

        return new BaseLockerPresenter(
                buzzLockerManager,
                this,
                clock,
                localActivationEventBus,
                feedEnabled,
                localCampaignEventBus,
                advertisingIdManager,
                pointListener,
                landingManager,
                rewardManager,
                screenTurnOffTimer,
                screenManager,
                unlockManager,
                interactiveGuidePreferenceHelper,
                tutorialPreferenceHelper,
                lockScreenProvider.getRewardInternalManager());
    }

    /**
     * Example: onPostCreate starts a request and sets the flag; onResume then arrives before the
     * result, so no second request starts. The callback clears the flag and forwards the state to
     * the presenter.
     */
    private void requestConsentIfNeeded() {
        if (!consentInProgress && privacyPreferenceStore.isConsentRequired()) {
            consentInProgress = true;

            privacyManager.obtainConsent(this, BuzzScreen.getInstance().getUnitId(), new PrivacyManager.OnObtainConsentListener() {
                @Override
                public void onResult(PrivacyManager.ObtainState obtainState) {
                    consentInProgress = false;
                    presenter.onConsentResult(obtainState);
                }
            });
        }
    }

    /**
     * Protected so subclasses can supply a different helper. The interactors read presenter
     * lazily, because presenter is not created until after this runs in onCreate.
     */
    protected void initViewHelper(RollingSessionManager rollingSessionManager) {
        if (feedEnabled) {
            viewHelper = new FeedViewHelper(CoreLockerActivity.this, new FeedViewHelper.ViewInteractor() {
                @Override
                public View getCurrentCampaignView() {
                    return presenter.getBuzzLockerManager().getCurrentCampaignView();
                }

                @Override
                public void campaignUnselected() {
                    presenter.getBuzzLockerManager().currentCampaignUnselected();
                }
            });
        } else {
            viewHelper = new RollingViewHelper(CoreLockerActivity.this, rollingSessionManager, new RollingViewHelper.ViewInteractor() {
                @Override
                public androidx.viewpager.widget.PagerAdapter createPagerAdapter() {
                    return presenter.getBuzzLockerManager().createPagerAdapter();
                }

                // Example: with 3 campaigns and position 5, no campaign is found, so the id stays
                // -1. The session and manager are still told about position 5.
                @Override
                public void currentCampaignChanged(int currentCampaignPosition) {
                    long currentCampaignId = -1;
                    List<Campaign> campaigns = presenter.getBuzzLockerManager().getCampaigns();
                    Campaign currentCampaign = null;
                    if (campaigns != null && campaigns.size() > 0) {
                        if (campaigns.size() > currentCampaignPosition) {
                            currentCampaign = campaigns.get(currentCampaignPosition);
                        }
                    }
                    if (currentCampaign != null) {
                        currentCampaignId = currentCampaign.getId();
                    }
                    rollingSessionManager.updatePage(currentCampaignPosition, currentCampaignId);
                    presenter.getBuzzLockerManager().currentCampaignChanged(currentCampaignPosition);
                }

                @Override
                public boolean hasNextPage() {
                    return presenter.getBuzzLockerManager().hasNextPage();
                }

                @Override
                public boolean hasPreviousPage() {
                    return presenter.getBuzzLockerManager().hasPreviousPage();
                }
            });
        }
    }

    /**
     * These delegates rely on viewHelper having been created in onCreate, so subclasses should
     * call them only after super.onCreate.
     */
    protected void setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        viewHelper.setPageTransformer(pageTransformer);
    }

    protected void setPageIndicators(View batteryIndicator, View contentIndicator) {
        viewHelper.setPageIndicators(batteryIndicator, contentIndicator);
    }

    protected void addOnScrollListener(OnScrollListener onScrollListener) {
        viewHelper.addOnScrollListener(onScrollListener);
    }

    /**
     * Forwards to addOnScrollListener and is kept only as an alias.
     */
    @Deprecated
    protected void setOnScrollListener(OnScrollListener onScrollListener) {
        addOnScrollListener(onScrollListener);
    }

    protected boolean isUseFeed() {
        return feedEnabled;
    }

    /**
     * lockerVisible is cleared first so the timer's isShowing check sees the locker as hidden. The
     * timer is then blocked and stopped, and the clock and slow landing tracker are halted. Any
     * open context menu or landing snackbar is dismissed so it does not remain on return.
     */
    @Override
    protected void onPause() {
        lockerVisible = false;
        presenter.getBuzzLockerManager().onPause();
        presenter.setPreventScreenTurnOffTimer(true);
        presenter.stopScreenTurnOffTimer();
        viewHelper.onPause();
        presenter.stopClock();
        presenter.stopSlowLandingTracker();
        closeContextMenuDialog();
        if (landingSnackbar != null) {
            landingSnackbar.dismiss();
        }

        super.onPause();
    }

    /**
     * The dialog and its presenter are built once, on first request, and then reused. Later calls
     * only swap in the new campaign and show it. The interactor reads the current campaign list
     * when an action runs, not when the dialog is built.
     */
    @Override
    public void showContextMenuDialog(Campaign campaign) {
        if (contextMenuDialog == null) {
            contextMenuDialog = new LockerContextMenuDialog(this, R.style.LockerContextMenuDialog);
            CampaignFilter campaignFilter = new CampaignFilter(getApplicationContext());
            LockerContextMenuDialog.Interactor interactor = new LockerContextMenuDialog.Interactor() {
                @Override
                public boolean removeCampaignsWithChannel(long channelId) {
                    return CoreLockerActivity.this.presenter.removeCampaignsWithChannel(getCampaignList(), channelId);
                }

                @Override
                public void removeCurrentCampaign() {
                    CoreLockerActivity.this.presenter.removeCampaign(getCurrentCampaign());
                }

                @Override
                public void landing(String url, String targetBrowser) {
                    CoreLockerActivity.this.presenter.landing(url, targetBrowser);
                }
            };
            NetworkManager networkManager = new NetworkManager(getApplicationContext());
            ChannelConfigManager channelConfigManager = new ChannelConfigManager(getApplicationContext());

            LockerContextMenuPresenter contextMenuPresenter = new LockerContextMenuPresenter(contextMenuDialog, campaignFilter, interactor, networkManager, channelConfigManager, reportCampaignUseCase, fetchContentChannelsUseCase);
            contextMenuDialog.setPresenter(contextMenuPresenter);
        }
        contextMenuDialog.updateCampaign(campaign);
        contextMenuDialog.show();
    }

    @Override
    public void closeContextMenuDialog() {
        if (contextMenuDialog != null) {
            contextMenuDialog.hideLoading();
            contextMenuDialog.closeAllInnerDialog();
            if (contextMenuDialog.isShowing()) {
                contextMenuDialog.dismiss();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            presenter.setUserStateActive();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        // The steps mirror onPause in reverse: visibility is set true, the screen-off timer is
        // unblocked and restarted, and the clock resumes.
        super.onResume();

        SystemLockScreenExtensionKt.blockTurningOnScreenWhenLockscreenShows(this);

        lockerVisible = true;
        presenter.setPreventScreenTurnOffTimer(false);
        presenter.startScreenTurnOffTimer();
        presenter.startClock();

        presenter.getBuzzLockerManager().onResume();
        presenter.initRewardLimitIfNeeded();
        viewHelper.onResume();

        // Landing cleanup, impressions, the show listener, warnings, banners and the roulette
        // badge all run only when the screen is on. A resume with the screen off records no
        // impression.
        if (DeviceUtils.isScreenOn(this)) {
            presenter.stopLandingAction();

            presenter.onCurrentCampaignShow();
            presenter.impressCurrentCampaign();

            if (campaignShowListener != null) {
                campaignShowListener.onShow();
            }

            showSecurityWarningIfNeeded();

            if (overlayPermissionGuideManager != null) {
                // Posted rather than called directly, so the guide dialog opens after onResume has
                // returned. When the guide manager is in use, neither banner is resumed.
                handler.postDelayed(this::showOverlayPermissionGuide, 1);
            } else {
                if (overlayPermissionBannerView != null) {
                    overlayPermissionBannerView.resume();
                } else if (batteryBannerView != null) {
                    batteryBannerView.resume();
                }
            }

            updateRouletteBadge();
        }

        requestConsentIfNeeded();

        for (LockerActionListener listener : lockerActionListeners) {
            listener.onResume();
        }

        // Runs after every other resume step, including the listener notifications.
        presenter.retryInitIfNeeded();
    }

    @Override
    public void onUserInteraction() {
        presenter.notifyUserInteraction();
        presenter.setUserStateActive();
        super.onUserInteraction();
    }

    protected void setOnCampaignShowListener(OnCampaignShowListener listener) {
        campaignShowListener = listener;
    }

    /**
     * Campaigns are initialised and the receiver is reset on every start. Example: if onStop
     * queued the 500 ms unregister and onStart follows 300 ms later, removeCallbacks cancels that
     * task so the fresh registration is not undone.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.initCampaigns();
        closeDialogsReceiver.unregister();
        if (BuzzLocker.getInstance().isDenyHomeButton()) {
            if (BuzzScreen.getInstance().isSecurityEnabled()) {
                EventBus.getDefault().post(new LockscreenStartedEvent());
            } else {
                handler.removeCallbacks(closeDialogsUnregisterTask);
                closeDialogsReceiver.register();
            }
        }
    }

    /**
     * Posted with a delay by onStop and cancelled by onStart and onDestroy.
     */
    private Runnable closeDialogsUnregisterTask = new Runnable() {
        @Override
        public void run() {
            closeDialogsReceiver.unregister();
        }
    };

    @Override
    protected void onStop() {
        // With security enabled, the stop is announced on the event bus instead of managing the
        // receiver here.
        if (BuzzLocker.getInstance().isDenyHomeButton()) {
            if (BuzzScreen.getInstance().isSecurityEnabled()) {
                EventBus.getDefault().post(new LockscreenStoppedEvent());
            } else {
                // Unregister CloseSystemDialogsReceiver shortly after the lock screen stops.
                handler.postDelayed(closeDialogsUnregisterTask, 500);
            }
        }
        super.onStop();
    }

    /**
     * Does nothing when there is no current campaign. Otherwise the presenter handles the card
     * view landing with the current listeners and tracking listener.
     */
    protected void handleCardViewLandingEvent() {
        Campaign campaign = getCurrentCampaign();
        if (campaign == null) {
            return;
        }

        presenter.handleLandingEvent(lockerActionListeners, campaign, trackingListener, isLandingWithCardView());
    }

    @Override
    protected void onDestroy() {
        // The pending unregister task is cancelled before both receivers are unregistered
        // directly, so no delayed task runs after the activity is gone.
        handler.removeCallbacks(closeDialogsUnregisterTask);
        closeDialogsReceiver.unregister();
        userPresentReceiver.unregister();

        presenter.getBuzzLockerManager().onDestroy();
        // Presenter teardown, including releasing the event bus, runs before disposables are
        // cancelled and the headline news set is cleared.
        presenter.updateUnit();
        presenter.stopScreenTurnOffTimer();
        viewHelper.onDestroy();
        presenter.stopSlowLandingTracker();
        presenter.releaseEventBus();

        disposables.dispose();
        shownHeadlineNews.clear();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the lock view refresh done in onPostCreate. Any existing lock view is cleared,
        // and a new one is attached only when security is enabled.
        presenter.getBuzzLockerManager().onNewIntent(intent);
        if (BuzzLocker.getInstance().isDenyHomeButton()) {
            if (BuzzScreen.getInstance().getBuzzLockView() != null) {
                BuzzScreen.getInstance().clearBuzzLockView();
            }
            if (BuzzScreen.getInstance().isSecurityEnabled()) {
                attachBuzzLockView();
            }
        }
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS (home key, recent apps, assist).
     * Registered in onStart() and unregistered shortly after onStop().
     */
    class CloseSystemDialogsReceiver extends BroadcastReceiver {
        /**
         * Unregistering first keeps repeated register calls from leaving the receiver registered
         * twice. API 34 and up use the overload with the RECEIVER_NOT_EXPORTED flag, while older
         * releases use the two-argument form.
         */
        public void register() {
            this.unregister();
            if (android.os.Build.VERSION.SDK_INT >= 34) {
                registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            }
        }

        public void unregister() {
            try {
                unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                //already unregisterd.
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing reason extra ends handling. Each recognised reason runs its own security
            // check.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (reason == null)
                    return;
                if (reason.equals(DIALOG_REASON_HOME_KEY)) {
                    checkSecurityOnHomeKey();
                } else if (reason.equals(DIALOG_REASON_RECENT_APPS)) {
                    checkSecurityOnRecentApps();
                } else if (reason.equals(DIALOG_REASON_ASSIST)) {
                    checkSecurityOnAssist();
                }
            }
        }
    }

    /**
     * && binds tighter than ||, so nothing is attached when security is enabled, or when the
     * opt-out is enabled, the device is secure and the user opted out. In every other case the
     * lock view is re-attached. The keyguard is dismissed in both branches.
     */
    private void checkSecurityOnAssist() {
        if (BuzzScreen.getInstance().isSecurityEnabled() || securityPreferenceHelper.isSTUOptOutEnabled() && DeviceUtils.isDeviceSecure(this) && securityPreferenceHelper.isSTUOptOut()) {
            // do actually nothing.
        } else {
            attachBuzzLockView();
        }
        dismissKeyguard();
    }

    /**
     * Same skip rule as the assist check. If the device is still locked, attaching waits for
     * ACTION_USER_PRESENT through userPresentReceiver; otherwise it attaches at once. The keyguard
     * is dismissed in every branch.
     */
    private void checkSecurityOnHomeKey() {
        if (BuzzScreen.getInstance().isSecurityEnabled() || securityPreferenceHelper.isSTUOptOutEnabled() && DeviceUtils.isDeviceSecure(this) && securityPreferenceHelper.isSTUOptOut()) {
            // do actually nothing.
        } else {
            if (DeviceUtils.isLocked(this)) {
                userPresentReceiver.register();
            } else {
                attachBuzzLockView();
            }
        }
        dismissKeyguard();
    }

    /**
     * Same rule as the assist check, but without dismissing the keyguard.
     */
    private void checkSecurityOnRecentApps() {
        if (BuzzScreen.getInstance().isSecurityEnabled() || securityPreferenceHelper.isSTUOptOutEnabled() && DeviceUtils.isDeviceSecure(this) && securityPreferenceHelper.isSTUOptOut()) {
            // do actually nothing.
        } else {
            attachBuzzLockView();
        }
    }

    // Re-attaches the lock view once the user unlocks the device.
    class UserPresentReceiver extends BroadcastReceiver {

        /**
         * Unregisters first so that repeated home-key presses while locked leave only one
         * registration.
         */
        public void register() {
            this.unregister();
            registerReceiver(this, new IntentFilter(Intent.ACTION_USER_PRESENT));
        }

        public void unregister() {
            try {
                unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                //already unregisterd
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                // get here by having received Intent.ACTION_USER_PRESENT after pressing HomeKey and unlocking.
                BuzzLog.d(TAG, "receiverUnlock onReceive");
                // One-shot: it unregisters itself before attaching, so a later unlock does not
                // attach again.
                unregister();
                attachBuzzLockView();
            }
        }
    }

    protected void enableCampaigns(boolean enable) {
        presenter.enableCampaigns(enable);
    }

    /**
     * Tracker requests carry the current rolling session id and page position. Without a session
     * they carry a null id and position 0.
     */
    protected void callTrackingUrls(List<String> trackers) {
        RollingSession currentSession = rollingSessionManager.getCurrentSession();
        if (currentSession != null) {
            CampaignUtil.getInstance().requestTrackers(trackers, currentSession.getSessionId(), currentSession.getCurrentPosition());
        } else {
            CampaignUtil.getInstance().requestTrackers(trackers, null, 0);
        }
    }

    @Override
    public void bindRouletteButton(RouletteButton rouletteButton, RouletteLaunchListener rouletteLaunchListener, RouletteStartListener rouletteIconClickListener) {
        // The button starts hidden and only becomes visible in onRouletteLaunched. Without a
        // rouletteManager it stays hidden and neither listener is called.
        rouletteButton.setVisibility(View.GONE);

        if(rouletteManager == null) {
            BuzzLog.d(TAG, "BuzzRoulette is NOT integrated.");
            return;
        }

        this.rouletteButton = rouletteButton;
        launchRouletteWithListeners(rouletteLaunchListener, rouletteIconClickListener);
    }

    public void bindBuzzHeadlineNews(BuzzHeadlineNewsView buzzHeadlineView) {
        // The view observes this activity's lifecycle. Show events are counted once per
        // HeadlineNews through shownHeadlineNews, which relies on HeadlineNews equality, while
        // every click is tracked.
        getLifecycle().addObserver(buzzHeadlineView);
        buzzHeadlineView.setLandingOnLockscreen(true);
        buzzHeadlineView.addEventListener(new BuzzHeadlineNewsView.BuzzHeadlineEventListener() {
            @Override
            public void onHeadlineNewsShown(HeadlineNews headlineNews) {
                if(shownHeadlineNews.contains(headlineNews))
                    return;

                HeadlineNewsEventTracker.INSTANCE.trackEvent(EventType.HEADLINE_NEWS_SHOW, EventName.HEADLINE_NEWS.toString());
                shownHeadlineNews.add(headlineNews);
            }

            @Override
            public void onHeadlineNewsClicked() {
                HeadlineNewsEventTracker.INSTANCE.trackEvent(EventType.HEADLINE_NEWS_CLICK, EventName.HEADLINE_NEWS.toString());
            }
        });
        buzzHeadlineView.loadHeadlineNews(BuzzScreen.getInstance().getBuzzHeadlineNewsConfig());
    }

    /**
     * Cleared in onDestroy, so duplicate suppression lasts for the life of this activity instance.
     */
    HashSet shownHeadlineNews = new HashSet<HeadlineNews>();

    @Override
    public void updateTime(Calendar calendar) {
        onTimeUpdated(calendar);
    }

    /**
     * Looks in the attached window first, then falls back to the publisher root held by the view
     * helper. This lets subclasses find their own views through the usual call.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        View targetView = super.findViewById(id);
        if (targetView != null) {
            return (T) targetView;
        }
        return (T) viewHelper.getPublisherRootView().findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied.
        // The helper's root, not the inflated view, becomes the window content.
        viewHelper.setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
        applyContentView(viewHelper.getRootView());
    }

    @Override
    public void setContentView(View view) {
        viewHelper.setContentView(view);
        applyContentView(viewHelper.getRootView());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        viewHelper.setContentView(view, params);
        applyContentView(viewHelper.getRootView());
    }

    /**
     * On any failure it switches to an AppCompat NoActionBar theme and tries once more. A second
     * failure propagates to the caller.
     */
    private void applyContentView(View view) {
        try {
            super.setContentView(view);
        } catch (Throwable t) {
            // retry with a fallback theme
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.setContentView(view);
        }
    }

    @Override
    public BaseInteractiveGuideContract.Presenter getBaseInteractiveGuidePresenter() {
        return interactiveGuideFactory.getPresenter();
    }

    /**
     * Can return null when no campaign is current, which is why landing and
     * handleCardViewLandingEvent check for it.
     */
    protected Campaign getCurrentCampaign() {
        return (Campaign) presenter.getBuzzLockerManager().getCurrentCampaign();
    }

    protected int getCurrentCampaignPosition() {
        return presenter.getBuzzLockerManager().getCurrentCampaignPosition();
    }

    protected boolean hasNextPage() {
        return presenter.getBuzzLockerManager().hasNextPage();
    }

    protected boolean hasPreviousPage() {
        return presenter.getBuzzLockerManager().hasPreviousPage();
    }

    /**
     * Only asks the presenter. The dialog appears when the presenter calls showContextMenuDialog
     * back.
     */
    protected void showLockerContextMenu() {
        presenter.requestContextMenu(getCurrentCampaign());
    }

    /**
     * An active interactive guide gets the first chance to consume the landing. Only if it
     * declines does the presenter start the landing with the current rolling session.
     */
    protected void landing() {
        if (getCurrentCampaign() == null) {
            return;
        }
        if (interactiveGuideView != null && interactiveGuideView.tryConsumeLanding(isLandingWithCardView())) {
            // consume event from interactive guide
        } else {
            presenter.startLandingProcess(lockerActionListeners, trackingListener, isLandingWithCardView(), getCurrentCampaign(), rollingSessionManager.getCurrentSession());
        }
    }

    /**
     * Computes the URL synchronously from the current campaign and session, then hands it to the
     * listener.
     */
    protected void loadUrlFromCardView(LockCardViewFragment.OnLandingListener onLandingListener) {
        onLandingListener.onLanding(presenter.getLandingUrlForCardView(getCurrentCampaign(), rollingSessionManager.getCurrentSession()));
    }

    @Override
    public void openCardView(Campaign campaign) {
        onCardViewOpen(campaign);
    }

    protected LockerViewHelper getViewHelper() {
        return viewHelper;
    }

    protected void setInteractiveGuideListener(LockerInteractiveGuideListener listener) {
        this.interactiveGuideListener = listener;
    }

    protected BuzzBannerConfig getDefaultBuzzBannerConfig() {
        return BuzzScreen.getInstance().getDefaultBuzzBannerConfig();
    }

    protected void setBaseLockerInterface(BaseLockerInterface stateInterface) {
        this.baseLockerInterface = stateInterface;
    }

    /**
     * Empty hook, called by notifyAutoplayStateChanged whenever the presenter reports a new
     * autoplay state.
     */
    protected void onVideoAutoplay(AutoplayState autoplayState) {

    }

    /**
     * As with landing, an active interactive guide may consume the unlock before the presenter
     * handles it.
     */
    protected void unlock() {
        if (interactiveGuideView != null && interactiveGuideView.tryConsumeUnlock()) {
            // consume event from interactive guide
        } else {
            presenter.unlock(lockerActionListeners, getCurrentCampaign());
        }
    }

    protected void setSlowLandingReport(boolean isReport) {
        this.slowLandingReportEnabled = isReport;
    }

    protected void setOnTrackingListener(OnTrackingListener listener) {
        this.trackingListener = listener;
    }

    /**
     * onCampaignListChanged fires before the view helper is updated. onSlowLanding fires on every
     * slow landing, whatever the report setting.
     */
    protected interface BaseLockerInterface {
        void onCampaignListChanged();

        void onSlowLanding();
    }

    @Override
    protected void onUserLeaveHint() {
        BuzzLog.d(TAG, "onUserLeaveHint");
        super.onUserLeaveHint();
    }

    /**
     * Example: on a 2000 px tall screen the bottom margin is 400 px, and 26 dp at density 3 gives
     * 78 px side margins. The action label is always the security settings button text, whatever
     * the message.
     */
    protected void showSnackbar(String message, View.OnClickListener onClickListener) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        Point screenSize = DeviceUtils.getScreenSize(this);
        // set bottom margin 20% of screen height
        int bottom = (int) (screenSize.y * 0.2f);
        // set horizontal margin 26dp
        int horizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
        params.setMargins(horizontal, 0, horizontal, bottom);
        snackbarView.setLayoutParams(params);
        TextView snackbarTextView = (TextView) snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        snackbarTextView.setMaxLines(5);
        snackbarView.setBackgroundResource(R.drawable.bs_snackbar_background);
        snackbar.setActionTextColor(getResources().getColor(android.R.color.holo_green_light));
        snackbar.setAction(R.string.buzzscreen_security_banner_setting_button, onClickListener);
        snackbar.show();
    }

    protected interface OnCampaignShowListener {
        void onShow();
    }

    /**
     * Passed to the view helper through addOnScrollListener.
     */
    public interface OnScrollListener {
        void onTouchDown();

        void onTouchUp(boolean isSwipeUp);

        void onPageScrollStateChanged(int scrollState);

        void onSettled();
    }

    /**
     * onImpression is called from notifyImpression. The listener is also passed into the
     * presenter's landing calls.
     */
    public interface OnTrackingListener {
        void onImpression(Campaign campaign);

        void onClick(Campaign campaign);
    }

    @Override
    public void notifyCallTrackingUrls(List<String> trackingUrls) {
        callTrackingUrls(trackingUrls);
    }

    /**
     * The subclass interface hears of the change first, then the helper gets the new list, current
     * campaign and position. Only a reload resets the views and lets the presenter try a tutorial
     * or guide.
     */
    @Override
    public void notifyCampaignListChanged(boolean reloadView) {
        if (baseLockerInterface != null) {
            baseLockerInterface.onCampaignListChanged();
        }

        viewHelper.onCampaignChanged(getCampaignList(), getCurrentCampaign(), getCurrentCampaignPosition());

        if (reloadView) {
            viewHelper.resetViews();
            presenter.tryTutorialOrInteractiveGuide();
        }
    }

    @Override
    public void notifyCurrentCampaignUpdated(Campaign campaign, boolean isExist) {
        onCurrentCampaignUpdated(campaign);
    }

    @Override
    public void notifyCampaignShowListener() {
        if (campaignShowListener != null) {
            campaignShowListener.onShow();
        }
    }

    @Override
    public void notifyAutoplayStateChanged(AutoplayState state) {
        onVideoAutoplay(state);
    }

    @Override
    public void notifyImpression(Campaign campaign) {
        // Read into a local so the same reference is both null-checked and called.
        OnTrackingListener trackingListener = CoreLockerActivity.this.trackingListener;
        if (trackingListener != null) {
            trackingListener.onImpression(campaign);
        }
    }

    @Override
    public void notifyLanding(Campaign campaign, RollingSession rollingSession) {
        // The click itself is delegated to the campaign's own presenter, together with the rolling
        // session.
        campaign.getCampaignPresenter().click(this, campaign, rollingSession);
    }

    @Override
    public void notifySlowLanding(Campaign campaign) {
        if (baseLockerInterface != null) {
            baseLockerInterface.onSlowLanding();
        }
        if (slowLandingReportEnabled) {
            if (!reportedSlowLandingCampaigns.contains(campaign)) {
                landingSnackbar = Snackbar.make(viewHelper.getRootView(), R.string.buzzscreen_landing_timeout_warning, Snackbar.LENGTH_LONG);
                landingSnackbar.setAction(R.string.buzzscreen_landing_timeout_feedback_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reportedSlowLandingCampaigns.add(campaign);
                        ReportCampaignParams reportCampaignParams = new ReportCampaignParams(campaign.getId(), campaign.getName(), campaign.isAd(), CampaignReporter.ReportReason.SLOW_LANDING.getValue(), campaign.getAdReportData());
                        // Completion is ignored and errors are only logged. The disposable is kept
                        // so onDestroy can cancel a report still in flight.
                        Disposable disposable = reportCampaignUseCase.execute(reportCampaignParams, campaign.getCreative().getExtraData()).subscribe(new io.reactivex.functions.Action() {
                            @Override
                            public void run() {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                BuzzLog.e(TAG, throwable);
                            }
                        });
                        disposables.add(disposable);

                        Snackbar.make(viewHelper.getRootView(), R.string.buzzscreen_feedback_has_been_sent, Snackbar.LENGTH_SHORT).show();

                        if (landingSnackbar != null) {
                            landingSnackbar.dismiss();
                        }
                    }
                });
                landingSnackbar.show();
            }
        } else {
            Toast.makeText(this, R.string.buzzscreen_landing_timeout_warning, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showTutorial(TutorialType tutorialType) {
        // Each tutorial gets a fresh preference helper. A type matching neither case is ignored.
        switch (tutorialType) {
            case Interactive:
                showInteractiveGuide(new LockerInteractiveGuidePreferenceHelper(BuzzScreen.getInstance().getPreferenceStore()));
                break;
            case ImageTutorial:
                showImageTutorial(new LockerTutorialPreferenceHelper(BuzzScreen.getInstance().getPreferenceStore()));
                break;
        }
    }

    protected void showWeatherWidget(String latitude, String longitude) {
        // The weather screen is placed in the container returned by getContentRootId.
        WeatherNavigator weatherNavigator = new WeatherNavigator(this, getContentRootId(), latitude, longitude);
        weatherNavigator.navigate();
    }

    protected void showImageTutorial(LockerTutorialPreferenceHelper tutorialPreferenceHelper) {
        LockerTutorialFragment lockerTutorialFragment = LockerTutorialFragment.newInstance(tutorialPreferenceHelper.getTutorialImageResIds(), tutorialPreferenceHelper.getTutorialButtonResId());
        lockerTutorialFragment.setListener(new LockerTutorialFragment.Listener() {
            @Override
            public void onTutorialFinished() {
                CoreLockerActivity.this.onTutorialFinished();
            }
        });
        // Replaces whatever is in the helper's root container. commitAllowingStateLoss avoids an
        // exception after state is saved, at the cost of losing the transaction if the state is
        // later restored.
        getSupportFragmentManager().beginTransaction().replace(viewHelper.getRootView().getId(), lockerTutorialFragment).commitAllowingStateLoss();
        viewHelper.onTutorialVisibilityChanged(true);
    }

    protected void showInteractiveGuide(LockerInteractiveGuidePreferenceHelper interactiveGuidePreferenceHelper) {
        int layoutResId = interactiveGuideFactory.getFragmentLayoutId();
        // Stops when the factory has no layout (0) or the network is down, so no guide starts
        // offline.
        if (layoutResId == 0 || !networkManager.isNetworkConnected()) {
            return;
        }

        BaseInteractiveGuideContract.Presenter interactiveGuidePresenter = interactiveGuideFactory.getPresenter();

        // An existing fragment with this tag, for example one restored after recreation, is
        // reused. Otherwise the configured view provider's fragment is used, falling back to the
        // default fragment.
        interactiveGuideView = (BaseLockerInteractiveGuideFragment) getSupportFragmentManager().findFragmentByTag("LockerInteractiveGuideFragment");
        if (interactiveGuideView == null) {
            if (BuzzScreen.getInstance().getInteractiveGuideConfig() != null && BuzzScreen.getInstance().getInteractiveGuideConfig().getViewProvider() != null) {
                interactiveGuideView = BuzzScreen.getInstance().getInteractiveGuideConfig().getViewProvider().newFragment();
            } else {
                interactiveGuideView = LockerInteractiveGuideFragment.newInstance(layoutResId, interactiveGuidePreferenceHelper.getLandingImageUrl(), interactiveGuidePreferenceHelper.getLandingImageResourceId());
            }
        }
        // Relays locker events to the guide. The first screen is only reported while the fragment
        // is attached, and every callback is a no-op once the guide has been detached.
        LockerActionListener listener = new LockerActionListener() {
            @Override
            public void onLanding(boolean adLanding) {
                if (interactiveGuideView != null) {
                    interactiveGuideView.onLanding(adLanding);
                }
            }

            @Override
            public void onUnlock() {
                if (interactiveGuideView != null) {
                    interactiveGuideView.onUnlock();
                }
            }

            @Override
            public void onResume() {
                if (interactiveGuideView == null) {
                    return;
                }

                View verticalSwipeTargetView = viewHelper.getVerticalSwipeTargetView();
                if (verticalSwipeTargetView instanceof VerticalViewPager) {
                    VerticalViewPager windowPager = (VerticalViewPager) verticalSwipeTargetView;
                    int pageIndex = windowPager.getCurrentItem();
                    if (pageIndex == 0 && interactiveGuideView.getActivity() != null) {
                        interactiveGuideView.onFirstScreenSelected();
                    }
                }
            }

            @Override
            public void onPageSelected(int index) {
                if (interactiveGuideView == null)
                    return;

                switch (index) {
                    case 0:
                        if (interactiveGuideView.getActivity() != null) {
                            interactiveGuideView.onFirstScreenSelected();
                        }
                        break;
                    case 1:
                        interactiveGuideView.onContentSelected();
                        break;
                }
            }
        };

        // Relays guide progress to the subclass listener, read at call time, so a listener set
        // later is still reached.
        interactiveGuidePresenter.setListener(new LockerInteractiveGuideListener() {
            @Override
            public void onInteractiveGuideComplete() {
                if (interactiveGuideListener != null) {
                    interactiveGuideListener.onInteractiveGuideComplete();
                }
            }

            @Override
            public void onInteractiveGuideStepDone(int step) {
                if (interactiveGuideListener != null) {
                    interactiveGuideListener.onInteractiveGuideStepDone(step);
                }
            }

        });
        interactiveGuideView.setInteractor(new BaseInteractiveGuideContract.Interactor() {
            @Override
            public void attachToLockscreen(BaseInteractiveGuideContract.View view) {
                // Adds the fragment to the helper's root with the fragment's own tag. This differs
                // from the content-root add at the end of the method.
                getSupportFragmentManager().beginTransaction().add(viewHelper.getRootView().getId(), interactiveGuideView, interactiveGuideView.getTag()).commitAllowingStateLoss();
            }

            @Override
            public void unlock() {
                CoreLockerActivity.this.unlock();
            }

            @Override
            public void detachFromLockscreen(BaseInteractiveGuideContract.View view) {
                getSupportFragmentManager().beginTransaction().remove(interactiveGuideView).commitAllowingStateLoss();
                removeLockerActionListener(listener);
                interactiveGuideView = null;
            }

            @Override
            public void landingCurrentCampaign() {
                CoreLockerActivity.this.landing();
            }

            @Override
            public void landing(String url) {
                // Opens the URL with the current campaign's preferred browser.
                presenter.landing(url, getCurrentCampaign().getPreferredBrowser());
            }

            @Override
            public void selectPage(int page) {
                // Only takes effect when the helper's vertical swipe target is a
                // VerticalViewPager.
                View verticalSwipeTargetView = viewHelper.getVerticalSwipeTargetView();
                if (verticalSwipeTargetView instanceof VerticalViewPager) {
                    VerticalViewPager windowPager = (VerticalViewPager) verticalSwipeTargetView;
                    windowPager.setCurrentItem(page, true);
                }
            }

            @Override
            public void clearLockscreen() {
                clearStackedFragments();
            }

            @Override
            public void prepareLockscreenForTutorial(TutorialStep tutorialStep) {
                prepareTutorialStep(tutorialStep);
            }

            @Override
            public void unprepareLockscreenForTutorial(TutorialStep tutorialStep) {
                unprepareTutorialStep(tutorialStep);
            }
        });
        addLockerActionListener(listener);

        // Only adds the fragment when it is not attached yet. The tag must match the lookup above
        // for reuse to work.
        if (interactiveGuideView.getActivity() == null) {
            getSupportFragmentManager().beginTransaction().add(getContentRootId(), interactiveGuideView, "LockerInteractiveGuideFragment").commitAllowingStateLoss();
        }
    }

    protected void clearStackedFragments() {
        // popBackStackImmediate is not allowed after state is saved, so in that case nothing is
        // popped. Otherwise the whole back stack is cleared.
        if (!getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    protected void addLockerActionListener(LockerActionListener listener) {
        lockerActionListeners.add(listener);
    }

    protected void removeLockerActionListener(LockerActionListener listener) {
        // Copy-on-remove, so a loop over lockerActionListeners that triggers a detach keeps
        // iterating the old set.
        Set<LockerActionListener> copiedListeners = new HashSet<>(lockerActionListeners);
        copiedListeners.remove(listener);
        lockerActionListeners = copiedListeners;
    }

    @Override
    public void onBackPressed() {
        // Back-stack entries are popped normally. Otherwise the helper handles back, and the
        // default behaviour, which would finish the activity, is skipped.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            viewHelper.onBackPressed();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after the subclass's onCreate has set its content, which is why the banners can
        // attach to the publisher root here but not in onCreate.
        super.onPostCreate(savedInstanceState);
        viewHelper.onPostCreate(savedInstanceState);
        if (BuzzLocker.getInstance().isDenyHomeButton()) {
            if (BuzzScreen.getInstance().getBuzzLockView() != null) {
                BuzzScreen.getInstance().clearBuzzLockView();
            }
            if (BuzzScreen.getInstance().isSecurityEnabled()) {
                attachBuzzLockView();
            }
        }

        requestConsentIfNeeded();

        if (overlayPermissionBannerView != null) {
            overlayPermissionBannerView.registerView((ViewGroup) viewHelper.getPublisherRootView());
        } else if (batteryBannerView != null) {
            batteryBannerView.registerView((ViewGroup) viewHelper.getPublisherRootView());
        }
    }

    private boolean isOverlayPermissionMissingOnApi25() {
        // True only on API 25 when the overlay permission has not been granted.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && !BuzzLocker.getInstance().getLockScreenProvider().getOverlayPermissionHelper().hasOverlayPermission();
    }

    private void showOverlayPermissionGuide() {
        // Cancelling the guide closes the lock screen, while continuing needs no extra action
        // here.
        overlayPermissionGuideManager.showGuideDialogIfNeeded(
                this, true, false, 1531,
                new OverlayPermissionGuideManager.Listener() {
                    @Override
                    public void onCancel() {
                        finishActivity();
                    }

                    @Override
                    public void onContinue() {
                    }
                });
    }

    /**
     * Records the click, starts roulette with the caller's start listener, then dismisses the
     * keyguard.
     */
    private void onRouletteClicked(RouletteStartListener rouletteStartListener, View itemView) {
        LockerEventTracker.trackEvent(EventType.LOCKSCREEN_CLICK, "roulette");
        rouletteManager.startRoulette(this, rouletteStartListener);
        dismissKeyguard();
    }

    private void onRouletteLaunched(RouletteLaunchListener rouletteLaunchListener) {
        BuzzLog.d(TAG, "launchRoulette SUCCESS");

        // Observed on the main thread, so the button can be shown and the badge refreshed
        // directly.
        rouletteButton.setVisibility(View.VISIBLE);

        updateRouletteBadge();

        if(rouletteLaunchListener != null) {
            rouletteLaunchListener.onSuccess();
        }
    }

    /**
     * The button stays hidden after a failure, and the caller is only told through onFailure.
     */
    private static void onRouletteLaunchFailed(RouletteLaunchListener rouletteLaunchListener, Throwable t) {
        BuzzLog.d(TAG, "launchRoulette FAILED > " + t.getMessage());

        if(rouletteLaunchListener != null) {
            rouletteLaunchListener.onFailure();
        }
    }

    private void updateRouletteBadge() {
        // Returns until both the manager and a bound button exist. It is called from onResume and
        // after a successful launch.
        if(!isRouletteAvailable()) {
            return;
        }

        // The count is fetched on the IO scheduler and applied to the badge on the main thread.
        Disposable disposable = rouletteManager.getNotificationCount()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(rouletteButton::updateNotificationBadge, CoreLockerActivity::logNotificationCountFailure);

        disposables.add(disposable);
    }

    private static void logNotificationCountFailure(Throwable e) {
        BuzzLog.d(TAG, "updateRouletteNotificationCount FAILED: " + e.getMessage());
    }

    private void launchRouletteWithListeners(RouletteLaunchListener rouletteLaunchListener, RouletteStartListener rouletteStartListener) {
        if(!isRouletteAvailable()) {
            return;
        }

        // Identity values are read at launch time and passed to the roulette manager.
        String appKey = BuzzScreen.getInstance().getAppKey();
        String unitId = BuzzScreen.getInstance().getUnitId();
        String userId = BuzzScreen.getInstance().userProfile.getUserId();
        String gadid = BuzzScreen.getInstance().getAdvertisingIdManager().getAdid();

        Disposable disposable = rouletteManager.launchRoulette(this, appKey, unitId, userId, gadid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        () -> onRouletteLaunched(rouletteLaunchListener),
                        t -> onRouletteLaunchFailed(rouletteLaunchListener, t)
                );

        disposables.add(disposable);

        // The click listener is set straight away, but the button stays hidden until the launch
        // succeeds.
        rouletteButton.setOnClickListener(itemView -> onRouletteClicked(rouletteStartListener, itemView));
    }

    private boolean isRouletteAvailable() {
        return rouletteManager != null && rouletteButton != null;
    }

    private List getCampaignList() {
        return presenter.getBuzzLockerManager().getCampaigns();
    }

    @Override
    public void dismissKeyguard() {
        SystemLockScreenExtensionKt.dismissKeyguard(this);
    }

    @Override
    public void finishActivity() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void finish() {
        if (BuzzLocker.getInstance().isDenyHomeButton() && BuzzScreen.getInstance().isSecurityEnabled()) {
            EventBus.getDefault().post(new LockscreenFinishEvent());
        }
        super.finish();
        overridePendingTransition(0, 0);
    }

    // Replaces any existing BuzzLockView with a freshly attached one.
    private void attachBuzzLockView() {
        if (BuzzScreen.getInstance().getBuzzLockView() != null) {
            BuzzScreen.getInstance().clearBuzzLockView();
        }
        BuzzScreen.getInstance().attachBuzzLockView();
    }

    /**
     * Uses the parent's id when the helper root sits inside a ViewGroup, and the root's own id
     * otherwise.
     */
    private int getContentRootId() {
        if (viewHelper.getRootView().getParent() instanceof ViewGroup) {
            return ((ViewGroup) viewHelper.getRootView().getParent()).getId();
        } else {
            return viewHelper.getRootView().getId();
        }
    }

    private void showOverLockScreen() {
        SystemLockScreenExtensionKt.showOverSystemLockScreen(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void showSecurityWarningIfNeeded() {
        // The flag is set before any condition is checked, so only one attempt is ever made. If
        // the first screen-on resume meets neither condition, no warning is shown later either.
        if (!BuzzScreen.getInstance().getPreferenceStore().getBoolean(SNACK_BAR_PREF_KEY_SECURITY_WARNING_SHOWN, false)) {
            BuzzScreen.getInstance().getPreferenceStore().putBoolean(SNACK_BAR_PREF_KEY_SECURITY_WARNING_SHOWN, true);
            // Shown when security is enabled but no security type is set. The action opens the
            // security settings.
            if (BuzzScreen.getInstance().isSecurityEnabled() && BuzzScreen.getInstance().getSecurityType() == BuzzScreen.SecurityType.NONE) {
                showSnackbar(this.getString(R.string.buzzscreen_security_banner_text), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuzzScreen.getInstance().showSecuritySettingsActivity(CoreLockerActivity.this.getApplicationContext());
                    }
                });
            } else if (!BuzzScreen.getInstance().isSecurityEnabled() &&
                    isOverlayPermissionMissingOnApi25()) {
                // The app name is formatted into the message. The action opens the overlay
                // permission settings.
                showSnackbar(this.getString(R.string.buzzscreen_security_permission_banner_text, AppUtils.getApplicationName(this)), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuzzLocker.getInstance().getLockScreenProvider().getOverlayPermissionSettingsMonitor().openOverlayPermissionSettings(CoreLockerActivity.this, 0);
                    }
                });
            }
        }
    }

    @Override
    public void showToast(int messageId) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
    }
}
