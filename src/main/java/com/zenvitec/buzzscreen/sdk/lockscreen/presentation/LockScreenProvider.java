/*
 * Dagger builds the provider with its context and then fills the @Inject fields, which plain
 * getters hand out unchanged. Six further objects are not injected. Synchronized getters build
 * each of them on first request and keep it for the life of the provider. Callers share whatever
 * instance the provider holds, so managers with state, such as the rolling session, are common to
 * every reader of one provider.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.presentation;

import android.content.Context;

import com.zenvitec.buzzcore.model.CampaignFilter;
import com.zenvitec.buzzcore.utils.params.ParamsBuilder;
import com.zenvitec.buzzcore.utils.params.ParamsInjector;
import com.zenvitec.buzzscreen.sdk.PreferenceStore;
import com.zenvitec.buzzscreen.sdk.config.ConfigPeriodicScheduler;
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore;
import com.zenvitec.buzzscreen.sdk.config.domain.GetConfigsUseCase;
import com.zenvitec.buzzscreen.sdk.content.domain.usecase.FetchContentChannelsUseCase;
import com.zenvitec.buzzscreen.sdk.device.domain.InitializeDeviceUseCase;
import com.zenvitec.buzzscreen.sdk.device.domain.SetDeviceConfigUseCase;
import com.zenvitec.buzzscreen.sdk.feed.network.ConfigHttpClient;
import com.zenvitec.buzzscreen.sdk.feed.network.DeviceV3HttpClient;
import com.zenvitec.buzzscreen.sdk.lockscreen.data.pool.ContentPool;
import com.zenvitec.buzzscreen.sdk.lockscreen.network.UnlockHttpClient;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.scheduler.PeriodicScheduler;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.scheduler.RestartPeriodicScheduler;
import com.zenvitec.buzzscreen.sdk.model.eventbus.CampaignEventBus;
import com.zenvitec.buzzscreen.sdk.model.session.RollingSessionManager;
import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionHelper;
import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionPreferenceHelper;
import com.zenvitec.buzzscreen.sdk.report.domain.ReportCampaignUseCase;
import com.zenvitec.buzzscreen.sdk.reward.PostRewardParamsBuilder;
import com.zenvitec.buzzscreen.sdk.reward.RewardInternalManager;
import com.zenvitec.buzzscreen.sdk.reward.domain.PostRewardUseCase;
import com.zenvitec.buzzscreen.sdk.tracker.domain.SendSimpleEventUseCase;
import com.zenvitec.buzzscreen.sdk.userreferral.domain.GetUserUseCase;
import com.zenvitec.buzzscreen.sdk.userreferral.domain.PostUserReferralUseCase;
import com.zenvitec.locker.CampaignSettings;
import com.zenvitec.locker.UnlockRequestManager;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Hands the lock screen's parts the objects of the SDK's component: HTTP clients, stores, use
 * cases and schedulers. BuzzLocker gets one filled by the component at init, and the screens,
 * workers and managers read from it.
 */
public class LockScreenProvider {
    /**
     * Kept from construction; getContext returns it, and the lazily built OverlayPermissionHelper
     * receives it.
     */
    private final Context context;

    /**
     * Field injection needs these fields to be non-private. The constructor never sets them, so
     * each plain getter returns null until members injection has run.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    DeviceV3HttpClient deviceV3HttpClient;
    @Inject
    ConfigHttpClient configHttpClient;
    @Inject
    UnlockHttpClient unlockHttpClient;
    @Inject
    PreferenceStore preferenceStore;
    @Inject
    ConfigPreferenceStore configPreferenceStore;
    @Inject
    OverlayPermissionPreferenceHelper overlayPermissionPreferenceHelper;
    @Inject
    ParamsInjector paramsInjector;
    @Inject
    ParamsBuilder paramsBuilder;
    @Inject
    InitializeDeviceUseCase initializeDeviceUseCase;
    @Inject
    PeriodicScheduler periodicScheduler;
    @Inject
    RestartPeriodicScheduler restartPeriodicScheduler;
    @Inject
    ConfigPeriodicScheduler configPeriodicScheduler;
    @Inject
    SendSimpleEventUseCase sendSimpleEventUseCase;
    @Inject
    SetDeviceConfigUseCase setDeviceConfigUsecase;
    @Inject
    ReportCampaignUseCase reportCampaignUsecase;
    @Inject
    PostRewardUseCase postRewardUseCase;
    @Inject
    PostRewardParamsBuilder postRewardBuilder;
    /**
     * Raw ContentPool: its campaign type is not fixed here, so callers of getContentPool receive
     * an unchecked pool.
     */
    @Inject
    ContentPool contentPool;
    @Inject
    CampaignSettings campaignSettings;
    @Inject
    GetConfigsUseCase getConfigsUseCase;
    @Inject
    CampaignFilter campaignFilter;
    @Inject
    GetUserUseCase getUserUserCase;
    @Inject
    PostUserReferralUseCase postUserReferralUseCase;
    @Inject
    FetchContentChannelsUseCase fetchContentChannelsUseCase;
    @Inject
    CampaignEventBus campaignEventBus;

    /**
     * Each of these stays null until its getter first runs; read them only through the getters,
     * which create and cache them.
     */
    private UnlockRequestManager unlockRequestManager;
    private RollingSessionManager rollingSessionManager;
    private OverlayPermissionHelper overlayPermissionHelper;
    private com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionSettingsMonitor overlayPermissionSettingsMonitor;
    private com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionGuideManager overlayPermissionGuideManager;
    private RewardInternalManager rewardInternalManager;

    @Inject
    public LockScreenProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public DeviceV3HttpClient getDeviceV3HttpClient() {
        return deviceV3HttpClient;
    }

    public ConfigHttpClient getConfigHttpClient() {
        return configHttpClient;
    }

    public UnlockHttpClient getUnlockHttpClient() {
        return unlockHttpClient;
    }

    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    public ConfigPreferenceStore getConfigPreferenceStore() {
        return configPreferenceStore;
    }

    public OverlayPermissionPreferenceHelper getOverlayPermissionPreferenceHelper() {
        return overlayPermissionPreferenceHelper;
    }

    public ParamsInjector getParamsInjector() {
        return paramsInjector;
    }

    public ParamsBuilder getParamsBuilder() {
        return paramsBuilder;
    }

    public InitializeDeviceUseCase getInitializeDeviceUseCase() {
        return initializeDeviceUseCase;
    }

    public PeriodicScheduler getPeriodicScheduler() {
        return periodicScheduler;
    }

    public RestartPeriodicScheduler getRestartPeriodicScheduler() {
        return restartPeriodicScheduler;
    }

    public ConfigPeriodicScheduler getConfigPeriodicScheduler() {
        return configPeriodicScheduler;
    }

    public SendSimpleEventUseCase getSendSimpleEventUseCase() {
        return sendSimpleEventUseCase;
    }

    public SetDeviceConfigUseCase getSetDeviceConfigUsecase() {
        return setDeviceConfigUsecase;
    }

    public ReportCampaignUseCase getReportCampaignUsecase() {
        return reportCampaignUsecase;
    }

    public PostRewardUseCase getPostRewardUseCase() {
        return postRewardUseCase;
    }

    public PostRewardParamsBuilder getPostRewardBuilder() {
        return postRewardBuilder;
    }

    public ContentPool getContentPool() {
        return contentPool;
    }

    public CampaignSettings getCampaignSettings() {
        return campaignSettings;
    }

    public GetConfigsUseCase getGetConfigsUseCase() {
        return getConfigsUseCase;
    }

    public CampaignFilter getCampaignFilter() {
        return campaignFilter;
    }

    public GetUserUseCase getGetUserUserCase() {
        return getUserUserCase;
    }

    public PostUserReferralUseCase getPostUserReferralUseCase() {
        return postUserReferralUseCase;
    }

    public FetchContentChannelsUseCase getFetchContentChannelsUseCase() {
        return fetchContentChannelsUseCase;
    }

    public CampaignEventBus getCampaignEventBus() {
        return campaignEventBus;
    }

    /** One per provider: it signs and sends the unlock reward requests. */
    public synchronized UnlockRequestManager getUnlockRequestManager() {
        if (unlockRequestManager == null) {
            unlockRequestManager = new UnlockRequestManager();
        }
        return unlockRequestManager;
    }

    /**
     * The same locked, create-once pattern, so every caller of one provider shares a single
     * RollingSessionManager and its session state.
     */
    public synchronized RollingSessionManager getRollingSessionManager() {
        if (rollingSessionManager == null) {
            rollingSessionManager = new RollingSessionManager();
        }
        return rollingSessionManager;
    }

    /** One per provider: the device-side reward limits, kept in the shared PreferenceStore. */
    public synchronized RewardInternalManager getRewardInternalManager() {
        // Built from the injected preferenceStore field, so the first call must come after field
        // injection, or the manager is made with null.
        if (rewardInternalManager == null) {
            rewardInternalManager = new RewardInternalManager(preferenceStore);
        }
        return rewardInternalManager;
    }

    public synchronized com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionSettingsMonitor getOverlayPermissionSettingsMonitor() {
        if (overlayPermissionSettingsMonitor == null) {
            // The SettingsMonitorManager made here belongs to this one monitor.
            overlayPermissionSettingsMonitor = new com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionSettingsMonitor(new com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitorManager());
        }
        return overlayPermissionSettingsMonitor;
    }

    public synchronized com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionGuideManager getOverlayPermissionGuideManager() {
        if (overlayPermissionGuideManager == null) {
            // Calls the other two synchronized getters while holding the same provider lock. Java
            // monitors are reentrant, so this cannot block itself, and the guide receives the very
            // monitor and helper that those getters cache.
            overlayPermissionGuideManager = new com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionGuideManager(getOverlayPermissionSettingsMonitor(), getOverlayPermissionHelper(), new com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionGuideDialogViewBuilder());
        }
        return overlayPermissionGuideManager;
    }

    public synchronized OverlayPermissionHelper getOverlayPermissionHelper() {
        if (overlayPermissionHelper == null) {
            // Uses the constructor's context rather than an injected field, so it works even
            // before field injection.
            overlayPermissionHelper = new OverlayPermissionHelper(context);
        }
        return overlayPermissionHelper;
    }
}
