/*
 * Builds the SDK's object graph and hands it out. A factory takes the Context, app id, unit id and
 * unit device token, rejects nulls and returns a component. That component gives out shared
 * services and fills the fields of SDK objects passed to its inject methods. Long-lived services
 * such as PreferenceStore, UserProfile, AdvertisingIdManager, Retrofit, PrivacyManager, the
 * schedulers, CampaignFilter and RouletteManager sit behind DoubleCheck providers set up in
 * initialize, so each exists once per component. Most other objects are built fresh by the private
 * get methods on every call, chaining HTTP client, data source, mapper, repository and use case,
 * with every HTTP client made from that one Retrofit. Request parameters come from a ParamsBuilder
 * over a ParamsInjector over a set of 35 collectors that read the ids, the Context, UserProfile,
 * PreferenceStore and AdvertisingIdManager.
 */
package com.zenvitec.buzzscreen.sdk.di;

// Lines starting with //LATER wire the feed's tab views and video player, and LockScreenProvider's feed
// fields, which the code does not hold (see README, "Left out of the build"); drop the prefix when they come in.

import android.content.Context;

import com.zenvitec.buzzcore.model.CampaignFilter;
import com.zenvitec.buzzcore.model.CampaignFilter_Factory;
import com.zenvitec.buzzcore.utils.params.ParamsBuilder;
import com.zenvitec.buzzcore.utils.params.ParamsBuilder_Factory;
import com.zenvitec.buzzcore.utils.params.ParamsInjector;
import com.zenvitec.buzzcore.utils.params.ParamsInjector_Factory;
import com.zenvitec.buzzscreen.sdk.AdvertisingIdManager;
import com.zenvitec.buzzscreen.sdk.AdvertisingIdManager_Factory;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.BuzzScreen_MembersInjector;
import com.zenvitec.buzzscreen.sdk.CoreLockerActivity;
import com.zenvitec.buzzscreen.sdk.LockerService;
import com.zenvitec.buzzscreen.sdk.LockerService_MembersInjector;
import com.zenvitec.buzzscreen.sdk.PreferenceStore;
import com.zenvitec.buzzscreen.sdk.PreferenceStore_Factory;
import com.zenvitec.buzzscreen.sdk.UserProfile;
import com.zenvitec.buzzscreen.sdk.UserProfile_Factory;
import com.zenvitec.buzzscreen.sdk.allocation.data.datasource.AllocationV1DataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.allocation.data.mapper.AllocationParamsMapper;
import com.zenvitec.buzzscreen.sdk.allocation.data.repository.AllocationV1RepositoryImpl;
import com.zenvitec.buzzscreen.sdk.allocation.domain.AllocationUseCase;
import com.zenvitec.buzzscreen.sdk.allocation.network.AllocationV1HttpClient;
import com.zenvitec.buzzscreen.sdk.cardview.LockCardViewFragment;
import com.zenvitec.buzzscreen.sdk.cardview.LockCardViewFragment_MembersInjector;
import com.zenvitec.buzzscreen.sdk.config.ConfigPeriodicScheduler;
import com.zenvitec.buzzscreen.sdk.config.ConfigPeriodicScheduler_Factory;
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore;
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore_Factory;
import com.zenvitec.buzzscreen.sdk.config.data.ConfigDataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.config.data.ConfigRepositoryImpl;
import com.zenvitec.buzzscreen.sdk.config.domain.GetConfigsUseCase;
import com.zenvitec.buzzscreen.sdk.content.ContentV1HttpClient;
import com.zenvitec.buzzscreen.sdk.content.data.mapper.ContentChannelMapper;
import com.zenvitec.buzzscreen.sdk.content.data.repository.ContentV1RepositoryImpl;
import com.zenvitec.buzzscreen.sdk.content.data.source.ContentV1DataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.content.data.source.ContentsDataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.content.domain.usecase.FetchContentChannelsUseCase;
import com.zenvitec.buzzscreen.sdk.device.data.datasource.DeviceV1DataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.device.data.datasource.DeviceV3DataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.device.data.mapper.DeviceMapper;
import com.zenvitec.buzzscreen.sdk.device.data.repository.DeviceV1RepositoryImpl;
import com.zenvitec.buzzscreen.sdk.device.data.repository.DeviceV3RepositoryImpl;
import com.zenvitec.buzzscreen.sdk.device.domain.InitializeDeviceUseCase;
import com.zenvitec.buzzscreen.sdk.device.domain.SetDeviceConfigUseCase;
import com.zenvitec.buzzscreen.sdk.device.network.DeviceV1HttpClient;
import com.zenvitec.buzzscreen.sdk.externalprofile.data.datasource.ExternalProfileDataSourceRetrofit_Factory;
import com.zenvitec.buzzscreen.sdk.externalprofile.data.repository.ExternalProfileRepositoryImpl_Factory;
import com.zenvitec.buzzscreen.sdk.externalprofile.domain.ExternalProfileUseCase_Factory;
import com.zenvitec.buzzscreen.sdk.feed.Feed;
import com.zenvitec.buzzscreen.sdk.feed.Feed_MembersInjector;
import com.zenvitec.buzzscreen.sdk.feed.data.cache.ChannelCachePreferenceStore;
import com.zenvitec.buzzscreen.sdk.feed.data.cache.SessionCachePreferenceStore;
import com.zenvitec.buzzscreen.sdk.feed.data.cache.SettingsCachePreferenceStore;
import com.zenvitec.buzzscreen.sdk.feed.data.model.mapper.AdDataMapper;
import com.zenvitec.buzzscreen.sdk.feed.data.model.mapper.ContentChannelResponseDataMapper;
import com.zenvitec.buzzscreen.sdk.feed.data.model.mapper.ReportCampaignParamsMapper;
import com.zenvitec.buzzscreen.sdk.feed.data.repository.CampaignRepositoryImpl;
import com.zenvitec.buzzscreen.sdk.feed.data.repository.FeedChannelRepository;
import com.zenvitec.buzzscreen.sdk.feed.data.repository.FeedSessionRepository;
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.AdsDataSourceV3Retrofit;
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.CategoryDataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.ChannelDataSourceCache;
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.ChannelDataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.SessionDataSourceCache;
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.SessionDataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.FetchCategoriesUseCase;
import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.FetchChannelsUseCase;
import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.FetchContentsUseCase;
import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.InitializeSessionUsecase;
import com.zenvitec.buzzscreen.sdk.feed.network.CampaignHttpClient;
import com.zenvitec.buzzscreen.sdk.feed.network.CategoryHttpClient;
import com.zenvitec.buzzscreen.sdk.feed.network.ChannelHttpClient;
import com.zenvitec.buzzscreen.sdk.feed.network.ConfigHttpClient;
import com.zenvitec.buzzscreen.sdk.feed.network.DeviceV3HttpClient;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedChannelPageView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedChannelPageView_MembersInjector;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedLandingView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedLandingView_MembersInjector;
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.VideoPlayerActivity;
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.VideoPlayerActivity_MembersInjector;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list.FeedCategoriesListView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list.FeedCategoriesListView_MembersInjector;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list.FeedChannelsListView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list.FeedChannelsListView_MembersInjector;
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.BookmarkView;
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.BookmarkView_MembersInjector;
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.ExploreView;
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.ExploreView_MembersInjector;
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.FollowingView;
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.FollowingView_MembersInjector;
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.ForYouView;
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.ForYouView_MembersInjector;
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.VideosView;
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.VideosView_MembersInjector;
import com.zenvitec.buzzscreen.sdk.loader.CampaignLoaderImpl;
import com.zenvitec.buzzscreen.sdk.lockscreen.data.pool.ContentPool;
import com.zenvitec.buzzscreen.sdk.lockscreen.network.UnlockHttpClient;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.LockScreenProvider;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.LockScreenProvider_Factory;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.LockScreenProvider_MembersInjector;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.scheduler.PeriodicScheduler;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.scheduler.PeriodicScheduler_Factory;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.scheduler.RestartPeriodicScheduler;
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.scheduler.RestartPeriodicScheduler_Factory;
import com.zenvitec.buzzscreen.sdk.model.conversion.ConversionTracker;
import com.zenvitec.buzzscreen.sdk.model.conversion.data.ConversionRepositoryImpl;
import com.zenvitec.buzzscreen.sdk.model.conversion.data.ConversionServiceApi;
import com.zenvitec.buzzscreen.sdk.model.conversion.data.source.ConversionDataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.model.conversion.domain.RequestRewardCheckStatusUseCase;
import com.zenvitec.buzzscreen.sdk.model.eventbus.ActivationEventBus;
import com.zenvitec.buzzscreen.sdk.model.eventbus.CampaignEventBus;
import com.zenvitec.buzzscreen.sdk.network.BuzzScreenHttpClient;
import com.zenvitec.buzzscreen.sdk.network.RequestByUrlUseCase;
import com.zenvitec.buzzscreen.sdk.params.collector.AdIdCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.AdIdCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.AddressCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.AddressCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.AppIdCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.AppIdCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.AppVersionCodeCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.AppVersionCodeCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.AppVersionNameCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.AppVersionNameCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.CarrierCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.CarrierCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.ClientUnitDeviceTokenCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.ClientUnitDeviceTokenCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.DeviceIdCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.DeviceIdCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.DeviceNameCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.DeviceNameCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.DeviceOsCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.DeviceOsCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.DeviceTimeStampCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.DeviceTimeStampCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.GenderCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.GenderCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.HasOverlayPermissionCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.HasOverlayPermissionCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.IfaCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.IfaCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.IsBackgroundRestrictedCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.IsBackgroundRestrictedCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.IsIfaLimitAdTrackingEnabledCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.IsIfaLimitAdTrackingEnabledCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.IsInBatteryOptimizationsCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.IsInBatteryOptimizationsCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.LocaleCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.LocaleCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.ManufacturerCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.ManufacturerCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.MccMncCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.MccMncCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.NetworkTypeCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.NetworkTypeCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.OsVersionCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.OsVersionCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.PackageCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.PackageCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.PlaceTypeCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.PlaceTypeCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.RegionCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.RegionCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.ResolutionCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.ResolutionCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.SdkVersionCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.SdkVersionCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.SessionKeyCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.SessionKeyCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.SexCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.SexCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.TimezoneCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.TimezoneCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.UnitDeviceTokenCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.UnitDeviceTokenCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.UnitIdCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.UnitIdCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.UserAgentCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.UserAgentCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.UserIdCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.UserIdCollector_Factory;
import com.zenvitec.buzzscreen.sdk.params.collector.YearOfBirthCollector;
import com.zenvitec.buzzscreen.sdk.params.collector.YearOfBirthCollector_Factory;
import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionHelper;
import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionHelper_Factory;
import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionPreferenceHelper;
import com.zenvitec.buzzscreen.sdk.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzscreen.sdk.permission.notification.PostNotificationPreferenceStore;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyGrantConsentDialog;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyGrantConsentDialog_MembersInjector;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyManager;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore_Factory;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyRevokeConsentDialog;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyRevokeConsentDialog_MembersInjector;
import com.zenvitec.buzzscreen.sdk.privacy.data.datasource.PrivacyDataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.privacy.data.datasource.PrivacyDataSourceRetrofit_Factory;
import com.zenvitec.buzzscreen.sdk.privacy.data.mapper.PrivacyPolicyMapper;
import com.zenvitec.buzzscreen.sdk.privacy.data.mapper.PrivacyPolicyMapper_Factory;
import com.zenvitec.buzzscreen.sdk.privacy.data.mapper.PrivacyPolicyTranslationMapper;
import com.zenvitec.buzzscreen.sdk.privacy.data.mapper.PrivacyPolicyTranslationMapper_Factory;
import com.zenvitec.buzzscreen.sdk.privacy.data.network.PrivacyHttpClient;
import com.zenvitec.buzzscreen.sdk.privacy.data.repository.PrivacyRepositoryImpl;
import com.zenvitec.buzzscreen.sdk.privacy.data.repository.PrivacyRepositoryImpl_Factory;
import com.zenvitec.buzzscreen.sdk.privacy.domain.FetchPrivacyPolicyUseCase_Factory;
import com.zenvitec.buzzscreen.sdk.privacy.domain.PostPrivacyPolicyUseCase;
import com.zenvitec.buzzscreen.sdk.report.data.datasource.ReportDataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.report.data.repository.ReportRepositoryImpl;
import com.zenvitec.buzzscreen.sdk.report.domain.ReportCampaignUseCase;
import com.zenvitec.buzzscreen.sdk.report.network.ReportHttpClient;
import com.zenvitec.buzzscreen.sdk.reward.PostRewardParamsBuilder;
import com.zenvitec.buzzscreen.sdk.reward.data.datasource.RewardDataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.reward.data.mapper.PostRewardParamsMapper;
import com.zenvitec.buzzscreen.sdk.reward.data.repository.RewardRepositoryImpl;
import com.zenvitec.buzzscreen.sdk.reward.domain.PostRewardUseCase;
import com.zenvitec.buzzscreen.sdk.reward.network.RewardHttpClient;
import com.zenvitec.buzzscreen.sdk.roulette.RouletteManager;
import com.zenvitec.buzzscreen.sdk.tracker.data.datasource.EventDataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.tracker.data.repository.EventRepositoryImpl;
import com.zenvitec.buzzscreen.sdk.tracker.domain.SendSimpleEventUseCase;
import com.zenvitec.buzzscreen.sdk.tracker.network.EventHttpClient;
import com.zenvitec.buzzscreen.sdk.userreferral.data.datasource.UserReferralDataSourceRetrofit;
import com.zenvitec.buzzscreen.sdk.userreferral.data.mapper.DeviceUserMapper;
import com.zenvitec.buzzscreen.sdk.userreferral.data.mapper.RewardConfigMapper;
import com.zenvitec.buzzscreen.sdk.userreferral.data.mapper.UserMapper;
import com.zenvitec.buzzscreen.sdk.userreferral.data.repository.UserReferralRepositoryImpl;
import com.zenvitec.buzzscreen.sdk.userreferral.domain.GetUserUseCase;
import com.zenvitec.buzzscreen.sdk.userreferral.domain.PostUserReferralUseCase;
import com.zenvitec.buzzscreen.sdk.userreferral.network.UserReferralHttpClient;
import com.zenvitec.lib.errortracker.BuzzErrorTracker;
import com.zenvitec.locker.BuzzLocker;
import com.zenvitec.locker.BuzzLocker_MembersInjector;
import com.zenvitec.locker.CampaignPool;
import com.zenvitec.locker.CampaignPool_MembersInjector;
import com.zenvitec.locker.CampaignSettings;
import com.zenvitec.locker.CampaignSettings_Factory;
import com.zenvitec.permission.BuzzPermission;
import com.google.gson.Gson;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SetFactory;

import retrofit2.Retrofit;

/**
 * Holds no state of its own; callers reach a component only through factory(). Each component
 * created is independent of the others, so two create calls yield two separate sets of scoped
 * objects, for example two Retrofit instances, two UserProfile objects and two PrivacyManager
 * objects that never see each other.
 */
public final class DaggerBuzzScreenComponent {
  /**
   * Returns a new Factory on each call; the Factory keeps no fields, so it does not matter whether
   * a caller reuses one or asks again.
   */
  public static BuzzScreenComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The only route to ComponentImpl, whose constructor is private, so every component passes the
   * null checks in create before any provider exists.
   */
  private static final class Factory implements BuzzScreenComponent.Factory {
    /**
     * Returns a component that is already fully wired, because the ComponentImpl constructor runs
     * initialize before returning; inject calls and accessors can be used straight away.
     */
    @Override
    public BuzzScreenComponent create(Context context, String appId, String unitId, String unitDeviceToken) {
      // Each Preconditions.checkNotNull throws NullPointerException on a null argument. The checks
      // run in argument order, so with both context and appId null the failure reports the
      // context. Nothing is constructed until all four pass, and an empty string passes the check.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(appId);
      Preconditions.checkNotNull(unitId);
      Preconditions.checkNotNull(unitDeviceToken);
      return new ComponentImpl(context, appId, unitId, unitDeviceToken);
    }
  }

  /**
   * Dependencies live here in two forms. The first is provider fields, set once in initialize and
   * read by later calls. The second is private get and inject methods that build a new object
   * chain on each call from those providers and the three stored values. Only providers wrapped in
   * DoubleCheck keep an instance between calls.
   */
  private static final class ComponentImpl implements BuzzScreenComponent {
    private final ComponentImpl buildComponent = this;

    /**
     * Read directly by the get methods that need a Context, such as the collectors,
     * CampaignLoaderImpl, OverlayPermissionHelper and LockScreenProvider_Factory. contextProvider
     * wraps the same object for the provider-built half of the graph.
     */
    private final Context context;

    /**
     * Read by getAppIdCollector, getPostRewardParamsBuilder and injectCampaignPool; appIdProvider
     * wraps the same string for the collector set and the auth manager built in initialize.
     */
    private final String appId;

    /**
     * Read only by getUnitIdCollector, so every ParamsBuilder built by the get methods sees the
     * unit id given to create.
     */
    private final String unitId;

    /**
     * InstanceFactory wrapper that returns the same Context on every get; most factories in
     * initialize capture it, which is why it is the first field assigned there.
     */
    private Provider<Context> contextProvider;

    /**
     * Scoped with DoubleCheck, so every preference-backed store the get methods build, such as
     * SessionCachePreferenceStore, SettingsCachePreferenceStore, ConfigPreferenceStore and
     * PostNotificationPreferenceStore, wraps this one PreferenceStore, and a value one of them
     * writes is stored in the same underlying object the others read.
     */
    private Provider<PreferenceStore> preferenceStoreProvider;

    /**
     * Scoped; one UserProfile per component is shared by the profile-based collectors,
     * PostRewardParamsBuilder, BuzzScreen, CampaignPool and PrivacyGrantConsentDialog, so a change
     * made through one of them is seen by all.
     */
    private Provider<UserProfile> userProfileProvider;

    /**
     * Scoped; every NetworkModule provide call in this class is handed this one Retrofit, so all
     * HTTP clients share the configuration it was built with from the Context and
     * privacyPreferenceStoreProvider.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<PrivacyHttpClient> privacyHttpClientProvider;

    private Provider<String> unitIdProvider;

    private Provider<UnitIdCollector> unitIdCollectorProvider;

    private Provider<AdvertisingIdManager> advertisingIdManagerProvider;

    private Provider<AdIdCollector> adIdCollectorProvider;

    private Provider<IsIfaLimitAdTrackingEnabledCollector> ifaLimitAdTrackingCollectorProvider;

    private Provider<DeviceIdCollector> deviceIdCollectorProvider;

    private Provider<GenderCollector> genderCollectorProvider;

    private Provider<MccMncCollector> mccMncCollectorProvider;

    private Provider<NetworkTypeCollector> networkTypeCollectorProvider;

    private Provider<PackageCollector> packageCollectorProvider;

    private Provider<SessionKeyCollector> sessionKeyCollectorProvider;

    private Provider<String> appIdProvider;

    private Provider<AppIdCollector> appIdCollectorProvider;

    private Provider<UserIdCollector> userIdCollectorProvider;

    private Provider<ResolutionCollector> resolutionCollectorProvider;

    private Provider<AppVersionCodeCollector> appVersionCodeCollectorProvider;

    private Provider<AppVersionNameCollector> appVersionNameCollectorProvider;

    private Provider<CarrierCollector> carrierCollectorProvider;

    private Provider<IsBackgroundRestrictedCollector> backgroundRestrictedCollectorProvider;

    private Provider<IsInBatteryOptimizationsCollector> batteryOptimizationsCollectorProvider;

    private Provider<OverlayPermissionHelper> overlayPermissionHelperProvider;

    private Provider<HasOverlayPermissionCollector> hasOverlayPermissionCollectorProvider;

    private Provider<SexCollector> sexCollectorProvider;

    private Provider<YearOfBirthCollector> yearOfBirthCollectorProvider;

    private Provider<AddressCollector> addressCollectorProvider;

    private Provider<RegionCollector> regionCollectorProvider;

    private Provider<ClientUnitDeviceTokenCollector> clientUnitDeviceTokenCollectorProvider;

    /**
     * Raw Provider over the 35-collector set assembled in initialize; only paramsInjectorProvider
     * reads it, while the get methods assemble their own sets through getParamsCollectors.
     */
    private Provider paramsCollectorSetProvider;

    private Provider<ParamsInjector> paramsInjectorProvider;

    private Provider<ParamsBuilder> paramsBuilderProvider;

    private Provider<PrivacyDataSourceRetrofit> privacyDataSourceProvider;

    private Provider<PrivacyPolicyMapper> privacyPolicyMapperProvider;

    private Provider<PrivacyRepositoryImpl> privacyRepositoryProvider;

    private Provider fetchPrivacyPolicyUseCaseProvider;

    /**
     * Scoped; BuzzScreen, PrivacyRevokeConsentDialog, LockerService and privacyManager() all
     * receive the same PrivacyManager instance.
     */
    private Provider<PrivacyManager> privacyManagerProvider;

    private Provider<BuzzErrorTracker> buzzErrorTrackerProvider;

    /**
     * Not scoped: each get builds a new PrivacyPreferenceStore over the shared PreferenceStore.
     * retrofitProvider and privacyManagerProvider take this provider rather than an instance.
     */
    private Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider;

    private Provider<BuzzPermission> buzzPermissionProvider;

    /**
     * This and the two scheduler providers below are scoped, so repeated getLockScreenProvider
     * calls hand each new LockScreenProvider the same three scheduler instances.
     */
    private Provider<PeriodicScheduler> periodicSchedulerProvider;

    private Provider<RestartPeriodicScheduler> restartPeriodicSchedulerProvider;

    private Provider<ConfigPeriodicScheduler> configPeriodicSchedulerProvider;

    /**
     * Scoped; the same CampaignFilter goes into every ContentPool and is also injected straight
     * into LockScreenProvider, so the pool and the provider filter with one object.
     */
    private Provider<CampaignFilter> campaignFilterProvider;

    private Provider<CampaignSettings> campaignSettingsProvider;

    /**
     * Scoped Gson; its only consumer among the get methods is ChannelCachePreferenceStore.
     */
    private Provider<Gson> gsonProvider;

    /**
     * This provider and the four raw providers below it exist only to feed rouletteManagerProvider
     * in the last step of initialize.
     */
    private Provider rouletteProvider;

    private Provider authManagerProvider;

    private Provider externalProfileHttpClientProvider;

    private Provider externalProfileDataSourceProvider;

    private Provider externalProfileRepositoryProvider;

    private Provider externalProfileUseCaseProvider;

    private Provider<ConfigPreferenceStore> configPreferenceStoreProvider;

    /**
     * Scoped; built on the first rouletteManger() call, which is the first time the roulette, auth
     * manager and external profile providers are asked for anything.
     */
    private Provider<RouletteManager> rouletteManagerProvider;

    /**
     * Stores the context, unit id and app id first, then builds the providers. initialize reads
     * only its parameters, so the stored fields are needed only by the get and inject methods
     * afterwards. The unit device token is not kept in a field.
     */
    private ComponentImpl(Context contextParam, String appIdParam, String unitIdParam,
        String unitDeviceTokenParam) {

      this.context = contextParam;
      this.unitId = unitIdParam;
      this.appId = appIdParam;
      // Must finish before any get or inject method runs, because those dereference provider
      // fields that stay null until initialize assigns them.
      initialize(contextParam, appIdParam, unitIdParam, unitDeviceTokenParam);

    }

    /**
     * Builds a new CampaignHttpClient, SettingsCachePreferenceStore and ParamsBuilder on each
     * call; getCampaignRepositoryImpl is its only caller.
     */
    private AdsDataSourceV3Retrofit adsDataSourceV3Retrofit() {
      return new AdsDataSourceV3Retrofit(getCampaignHttpClient(), getSettingsCachePreferenceStore(), getParamsBuilder());
    }

    /**
     * Wraps the scoped AdvertisingIdManager, so this collector reads the same manager as the
     * limit-ad-tracking collector, PostRewardParamsBuilder, BuzzScreen and CampaignPool.
     */
    private AdIdCollector getAdIdCollector() {
      return new AdIdCollector(advertisingIdManagerProvider.get());
    }

    private AddressCollector getAddressCollector() {
      return new AddressCollector(userProfileProvider.get());
    }

    /**
     * Builds the whole allocation chain of HTTP client, data source with its own ParamsBuilder,
     * mapper and repository on each call; injectCampaignPool is its only caller.
     */
    private AllocationUseCase getAllocationUseCase() {
      return new AllocationUseCase(getAllocationV1Repository());
    }

    private AllocationV1DataSourceRetrofit getAllocationV1DataSourceRetrofit() {
      return new AllocationV1DataSourceRetrofit(getAllocationV1HttpClient(), getParamsBuilder());
    }

    /**
     * The NetworkModule method turns the shared Retrofit into a client. Every *HttpClient get
     * method here follows this pattern, so each call returns a client object made from the same
     * Retrofit.
     */
    private AllocationV1HttpClient getAllocationV1HttpClient() {
      return NetworkModule_ProvideAllocationV1HttpClientFactory.provideAllocationV1HttpClient(retrofitProvider.get());
    }

    /**
     * AllocationParamsMapper takes no dependencies, so it is created inline rather than through a
     * get method.
     */
    private AllocationV1RepositoryImpl getAllocationV1Repository() {
      return new AllocationV1RepositoryImpl(getAllocationV1DataSourceRetrofit(), new AllocationParamsMapper());
    }

    private AppIdCollector getAppIdCollector() {
      return new AppIdCollector(appId);
    }

    private AppVersionCodeCollector getAppVersionCodeCollector() {
      return new AppVersionCodeCollector(context);
    }

    private AppVersionNameCollector getAppVersionNameCollector() {
      return new AppVersionNameCollector(context);
    }

    private BuzzScreenHttpClient getBuzzScreenHttpClient() {
      return NetworkModule_ProvideBuzzScreenHttpClientFactory.provideBuzzScreenHttpClient(retrofitProvider.get());
    }

    private CampaignHttpClient getCampaignHttpClient() {
      return NetworkModule_ProvideCampaignHttpClientFactory.provideCampaignHttpClient(retrofitProvider.get());
    }

    /**
     * Same body as getPoolCampaignLoader. This one feeds CampaignRepositoryImpl and the other
     * feeds CampaignPool, so the repository and the pool never share a loader instance.
     */
    private CampaignLoaderImpl getCampaignLoaderImpl() {
      return new CampaignLoaderImpl<>(context);
    }

    /**
     * Separate method for CampaignPool's loader; each call gives CampaignPool its own
     * CampaignLoaderImpl over the component's Context.
     */
    private CampaignLoaderImpl getPoolCampaignLoader() {
      return new CampaignLoaderImpl<>(context);
    }

    /**
     * One call builds three ParamsBuilders: one for ads, one for contents and one for reports.
     * That is 3 x 35 = 105 collector objects, plus two CampaignHttpClients. All of them reach the
     * same Retrofit, PreferenceStore and UserProfile. The feed mapper AdDataMapper and the feed
     * ReportCampaignParamsMapper are created inline.
     */
    private CampaignRepositoryImpl getCampaignRepositoryImpl() {
      return new CampaignRepositoryImpl(context, adsDataSourceV3Retrofit(), getContentsDataSourceRetrofit(), getCategoryDataSourceRetrofit(), getChannelDataSourceCache(), new AdDataMapper(), getCampaignLoaderImpl(), getReportDataSourceRetrofit(), new ReportCampaignParamsMapper());
    }

    private CarrierCollector getCarrierCollector() {
      return new CarrierCollector(context);
    }

    /**
     * The category data source takes only its HTTP client and no ParamsBuilder, unlike most
     * Retrofit data sources here.
     */
    private CategoryDataSourceRetrofit getCategoryDataSourceRetrofit() {
      return new CategoryDataSourceRetrofit(getCategoryHttpClient());
    }

    private CategoryHttpClient getCategoryHttpClient() {
      return NetworkModule_ProvideCategoryHttpClientFactory.provideCategoryHttpClient(retrofitProvider.get());
    }

    /**
     * Combines the shared PreferenceStore with the shared Gson. Both CampaignRepositoryImpl and
     * FeedChannelRepository get their own cache wrapper, but the preferences underneath are the
     * same.
     */
    private ChannelCachePreferenceStore getChannelCachePreferenceStore() {
      return new ChannelCachePreferenceStore(preferenceStoreProvider.get(), gsonProvider.get());
    }

    private ChannelDataSourceCache getChannelDataSourceCache() {
      return new ChannelDataSourceCache(getChannelCachePreferenceStore());
    }

    /**
     * Pairs the channel HTTP client with its own fresh ParamsBuilder; FeedChannelRepository is its
     * only consumer.
     */
    private ChannelDataSourceRetrofit getChannelDataSourceRetrofit() {
      return new ChannelDataSourceRetrofit(getChannelHttpClient(), getParamsBuilder());
    }

    private ChannelHttpClient getChannelHttpClient() {
      return NetworkModule_ProvideChannelHttpClientFactory.provideChannelHttpClient(retrofitProvider.get());
    }

    private ClientUnitDeviceTokenCollector getClientUnitDeviceTokenCollector() {
      return new ClientUnitDeviceTokenCollector(userProfileProvider.get());
    }

    /**
     * The config data source gets its own ParamsBuilder; getConfigRepositoryImpl is its only
     * caller.
     */
    private ConfigDataSourceRetrofit getConfigDataSourceRetrofit() {
      return new ConfigDataSourceRetrofit(getConfigHttpClient(), getParamsBuilder());
    }

    private ConfigHttpClient getConfigHttpClient() {
      return NetworkModule_ProvideConfigHttpClientFactory.provideConfigHttpClient(retrofitProvider.get());
    }

    /**
     * A new ConfigPreferenceStore per call, separate from the one configPreferenceStoreProvider
     * gives RouletteManager, though all of them sit on the same PreferenceStore.
     */
    private ConfigPreferenceStore getConfigPreferenceStore() {
      return new ConfigPreferenceStore(preferenceStoreProvider.get());
    }

    private ConfigRepositoryImpl getConfigRepositoryImpl() {
      return new ConfigRepositoryImpl(getConfigDataSourceRetrofit());
    }

    private ContentV1DataSourceRetrofit getContentV1DataSourceRetrofit() {
      return new ContentV1DataSourceRetrofit(getContentV1HttpClient());
    }

    private ContentV1HttpClient getContentV1HttpClient() {
      return NetworkModule_ProvideContentV1HttpClientFactory.provideContentV1HttpClient(retrofitProvider.get());
    }

    /**
     * ContentChannelMapper is created inline; this chain backs FetchContentChannelsUseCase for
     * LockScreenProvider.
     */
    private ContentV1RepositoryImpl getContentV1RepositoryImpl() {
      return new ContentV1RepositoryImpl(getContentV1DataSourceRetrofit(), new ContentChannelMapper());
    }

    /**
     * Needs both a ParamsBuilder and a SessionCachePreferenceStore, each new for this data source.
     */
    private ContentsDataSourceRetrofit getContentsDataSourceRetrofit() {
      return new ContentsDataSourceRetrofit(getCampaignHttpClient(), getParamsBuilder(), getSessionCachePreferenceStore());
    }

    private ConversionDataSourceRetrofit getConversionDataSourceRetrofit() {
      return new ConversionDataSourceRetrofit(getConversionServiceApi());
    }

    private ConversionRepositoryImpl getConversionRepositoryImpl() {
      return new ConversionRepositoryImpl(getConversionDataSourceRetrofit());
    }

    /**
     * Obtained through NetworkModule's provideRewardServiceApi from the shared Retrofit;
     * ConversionDataSourceRetrofit is its only caller here.
     */
    private ConversionServiceApi getConversionServiceApi() {
      return NetworkModule_ProvideRewardServiceApiFactory.provideRewardServiceApi(retrofitProvider.get());
    }

    private DeviceIdCollector getDeviceIdCollector() {
      return new DeviceIdCollector(userProfileProvider.get());
    }

    /**
     * The V1 device data source takes a ParamsBuilder, unlike the V3 one, which takes only its
     * HTTP client.
     */
    private DeviceV1DataSourceRetrofit getDeviceV1DataSourceRetrofit() {
      return new DeviceV1DataSourceRetrofit(getDeviceV1HttpClient(), getParamsBuilder());
    }

    private DeviceV1HttpClient getDeviceV1HttpClient() {
      return NetworkModule_ProvideDeviceV1HttpClientFactory.provideDeviceV1HttpClient(retrofitProvider.get());
    }

    private DeviceV1RepositoryImpl getDeviceV1RepositoryImpl() {
      return new DeviceV1RepositoryImpl(getDeviceV1DataSourceRetrofit(), new DeviceMapper());
    }

    private DeviceV3DataSourceRetrofit getDeviceV3DataSourceRetrofit() {
      return new DeviceV3DataSourceRetrofit(getDeviceV3HttpClient());
    }

    /**
     * Three separate DeviceV3HttpClient objects come from this method: one for the V3 data source,
     * one for SessionDataSourceRetrofit and one injected directly into LockScreenProvider. All
     * three are built from the one Retrofit.
     */
    private DeviceV3HttpClient getDeviceV3HttpClient() {
      return NetworkModule_ProvideDeviceV3HttpClientFactory.provideDeviceV3HttpClient(retrofitProvider.get());
    }

    private DeviceV3RepositoryImpl getDeviceV3RepositoryImpl() {
      return new DeviceV3RepositoryImpl(getDeviceV3DataSourceRetrofit());
    }

    private EventDataSourceRetrofit getEventDataSourceRetrofit() {
      return new EventDataSourceRetrofit(getEventHttpClient(), getParamsBuilder());
    }

    private EventHttpClient getEventHttpClient() {
      return NetworkModule_ProvideEventHttpClientFactory.provideEventHttpClient(retrofitProvider.get());
    }

    private EventRepositoryImpl getEventRepositoryImpl() {
      return new EventRepositoryImpl(getEventDataSourceRetrofit());
    }

    /**
     * Pairs the preference-backed ChannelDataSourceCache with the network
     * ChannelDataSourceRetrofit; ContentChannelResponseDataMapper is created inline.
     */
    private FeedChannelRepository getFeedChannelRepository() {
      return new FeedChannelRepository(getChannelDataSourceCache(), getChannelDataSourceRetrofit(), new ContentChannelResponseDataMapper());
    }

    /**
     * Builds two separate SessionCachePreferenceStore objects, one inside SessionDataSourceCache
     * and one inside SessionDataSourceRetrofit. Both wrap the same PreferenceStore.
     */
    private FeedSessionRepository getFeedSessionRepository() {
      return new FeedSessionRepository(getSessionDataSourceCache(), getSessionDataSourceRetrofit());
    }

    /**
     * Builds its own CampaignRepositoryImpl; FetchContentsUseCase builds another, so the two use
     * cases never share a repository object.
     */
    private FetchCategoriesUseCase getFetchCategoriesUseCase() {
      return new FetchCategoriesUseCase(getCampaignRepositoryImpl());
    }

    private FetchChannelsUseCase getFetchChannelsUseCase() {
      return new FetchChannelsUseCase(getFeedChannelRepository());
    }

    private FetchContentChannelsUseCase getFetchContentChannelsUseCase() {
      return new FetchContentChannelsUseCase(getContentV1RepositoryImpl());
    }

    private FetchContentsUseCase getFetchContentsUseCase() {
      return new FetchContentsUseCase(getCampaignRepositoryImpl());
    }

    private GenderCollector getGenderCollector() {
      return new GenderCollector(userProfileProvider.get());
    }

    /**
     * Backs the GetConfigsUseCase injected into LockScreenProvider; each call opens a new config
     * chain with its own ParamsBuilder.
     */
    private GetConfigsUseCase getGetConfigsUseCase() {
      return new GetConfigsUseCase(getConfigRepositoryImpl());
    }

    /**
     * GetUserUseCase and PostUserReferralUseCase each build their own UserReferralRepositoryImpl,
     * HTTP client and UserMapper.
     */
    private GetUserUseCase getGetUserUseCase() {
      return new GetUserUseCase(getUserReferralRepositoryImpl());
    }

    /**
     * Uses a new OverlayPermissionHelper from getOverlayPermissionHelper, not
     * overlayPermissionHelperProvider, which only the collector set in initialize uses.
     */
    private HasOverlayPermissionCollector getHasOverlayPermissionCollector() {
      return new HasOverlayPermissionCollector(getOverlayPermissionHelper());
    }

    /**
     * The device-initialisation chain for LockScreenProvider goes through the V1 device repository
     * and its own ParamsBuilder.
     */
    private InitializeDeviceUseCase getInitializeDeviceUseCase() {
      return new InitializeDeviceUseCase(getDeviceV1RepositoryImpl());
    }

    private InitializeSessionUsecase getInitializeSessionUsecase() {
      return new InitializeSessionUsecase(getFeedSessionRepository());
    }

    private IsBackgroundRestrictedCollector getIsBackgroundRestrictedCollector() {
      return new IsBackgroundRestrictedCollector(context);
    }

    private IsIfaLimitAdTrackingEnabledCollector getIsIfaLimitAdTrackingEnabledCollector() {
      return new IsIfaLimitAdTrackingEnabledCollector(advertisingIdManagerProvider.get());
    }

    private IsInBatteryOptimizationsCollector getIsInBatteryOptimizationsCollector() {
      return new IsInBatteryOptimizationsCollector(context);
    }

    private MccMncCollector getMccMncCollector() {
      return new MccMncCollector(context);
    }

    private NetworkTypeCollector getNetworkTypeCollector() {
      return new NetworkTypeCollector(context);
    }

    private OverlayPermissionHelper getOverlayPermissionHelper() {
      return new OverlayPermissionHelper(context);
    }

    /**
     * Combines the shared PreferenceStore with a new ConfigPreferenceStore over that same store.
     */
    private OverlayPermissionPreferenceHelper getOverlayPermissionPreferenceHelper() {
      return new OverlayPermissionPreferenceHelper(preferenceStoreProvider.get(), getConfigPreferenceStore());
    }

    private PackageCollector getPackageCollector() {
      return new PackageCollector(context);
    }

    /**
     * The BuzzPermission comes from a scoped provider, so every PostNotificationPermissionHelper
     * shares one instance while getting a new PostNotificationPreferenceStore.
     */
    private PostNotificationPermissionHelper getPostNotificationPermissionHelper() {
      return new PostNotificationPermissionHelper(context, getPostNotificationPreferenceStore(), buzzPermissionProvider.get());
    }

    private PostNotificationPreferenceStore getPostNotificationPreferenceStore() {
      return new PostNotificationPreferenceStore(preferenceStoreProvider.get());
    }

    /**
     * Gets its own SessionKeyCollector and DeviceIdCollector, separate from those inside any
     * ParamsBuilder set. They read the same PreferenceStore and UserProfile, so they report the
     * same session key and device id.
     */
    private PostPrivacyPolicyUseCase getPostPrivacyPolicyUseCase() {
      return new PostPrivacyPolicyUseCase(getPrivacyRepositoryImpl(), getSessionKeyCollector(), getDeviceIdCollector());
    }

    /**
     * Passes the app id as the plain string stored in the field, together with the scoped
     * UserProfile and AdvertisingIdManager.
     */
    private PostRewardParamsBuilder getPostRewardParamsBuilder() {
      return new PostRewardParamsBuilder(userProfileProvider.get(), advertisingIdManagerProvider.get(), appId);
    }

    private PostRewardUseCase getPostRewardUseCase() {
      return new PostRewardUseCase(getRewardRepositoryImpl());
    }

    private PostUserReferralUseCase getPostUserReferralUseCase() {
      return new PostUserReferralUseCase(getUserReferralRepositoryImpl());
    }

    private RegionCollector getRegionCollector() {
      return new RegionCollector(userProfileProvider.get());
    }

    private RequestByUrlUseCase getRequestByUrlUseCase() {
      return new RequestByUrlUseCase(getBuzzScreenHttpClient());
    }

    private RequestRewardCheckStatusUseCase getRequestRewardCheckStatusUseCase() {
      return new RequestRewardCheckStatusUseCase(getConversionRepositoryImpl());
    }

    /**
     * Reporting for LockScreenProvider builds its own report chain and ParamsBuilder, separate
     * from the report data source inside CampaignRepositoryImpl.
     */
    private ReportCampaignUseCase getReportCampaignUseCase() {
      return new ReportCampaignUseCase(getReportRepositoryImpl());
    }

    private ReportDataSourceRetrofit getReportDataSourceRetrofit() {
      return new ReportDataSourceRetrofit(getReportHttpClient(), getParamsBuilder());
    }

    private ReportHttpClient getReportHttpClient() {
      return NetworkModule_ProvideReportHttpClientFactory.provideReportHttpClient(retrofitProvider.get());
    }

    /**
     * The mapper is named in full because the imported ReportCampaignParamsMapper is the feed one
     * that CampaignRepositoryImpl takes; these two same-named types come from different packages
     * and are not interchangeable.
     */
    private ReportRepositoryImpl getReportRepositoryImpl() {
      return new ReportRepositoryImpl(getReportDataSourceRetrofit(), new com.zenvitec.buzzscreen.sdk.report.data.mapper.ReportCampaignParamsMapper());
    }

    private ResolutionCollector getResolutionCollector() {
      return new ResolutionCollector(context);
    }

    private RewardDataSourceRetrofit getRewardDataSourceRetrofit() {
      return new RewardDataSourceRetrofit(getRewardHttpClient(), getParamsBuilder());
    }

    private RewardHttpClient getRewardHttpClient() {
      return NetworkModule_ProvideRewardHttpClientFactory.provideRewardHttpClient(retrofitProvider.get());
    }

    private RewardRepositoryImpl getRewardRepositoryImpl() {
      return new RewardRepositoryImpl(getRewardDataSourceRetrofit(), new PostRewardParamsMapper());
    }

    /**
     * The event chain builds its own EventHttpClient and ParamsBuilder on each call.
     */
    private SendSimpleEventUseCase getSendSimpleEventUseCase() {
      return new SendSimpleEventUseCase(getEventRepositoryImpl());
    }

    private SessionCachePreferenceStore getSessionCachePreferenceStore() {
      return new SessionCachePreferenceStore(preferenceStoreProvider.get());
    }

    private SessionDataSourceCache getSessionDataSourceCache() {
      return new SessionDataSourceCache(getSessionCachePreferenceStore());
    }

    /**
     * The session data source is built on DeviceV3HttpClient rather than a session-specific
     * client, and adds its own ParamsBuilder and session cache store.
     */
    private SessionDataSourceRetrofit getSessionDataSourceRetrofit() {
      return new SessionDataSourceRetrofit(getDeviceV3HttpClient(), getParamsBuilder(), getSessionCachePreferenceStore());
    }

    private SessionKeyCollector getSessionKeyCollector() {
      return new SessionKeyCollector(preferenceStoreProvider.get());
    }

    /**
     * Uses the V3 device repository, which takes only the V3 HTTP client and no ParamsBuilder.
     */
    private SetDeviceConfigUseCase getSetDeviceConfigUseCase() {
      return new SetDeviceConfigUseCase(getDeviceV3RepositoryImpl());
    }

    private SettingsCachePreferenceStore getSettingsCachePreferenceStore() {
      return new SettingsCachePreferenceStore(preferenceStoreProvider.get());
    }

    private SexCollector getSexCollector() {
      return new SexCollector(userProfileProvider.get());
    }

    private UnitIdCollector getUnitIdCollector() {
      return new UnitIdCollector(unitId);
    }

    private UnlockHttpClient getUnlockHttpClient() {
      return NetworkModule_ProvideUnlockHttpClientFactory.provideUnlockHttpClient(retrofitProvider.get());
    }

    private UserIdCollector getUserIdCollector() {
      return new UserIdCollector(userProfileProvider.get());
    }

    /**
     * Both sub-mappers take no dependencies and are built inline on every call.
     */
    private UserMapper getUserMapper() {
      return new UserMapper(new DeviceUserMapper(), new RewardConfigMapper());
    }

    private UserReferralDataSourceRetrofit getUserReferralDataSourceRetrofit() {
      return new UserReferralDataSourceRetrofit(getUserReferralHttpClient());
    }

    private UserReferralHttpClient getUserReferralHttpClient() {
      return NetworkModule_ProvideUserReferralHttpClientFactory.provideUserReferralHttpClient(retrofitProvider.get());
    }

    private UserReferralRepositoryImpl getUserReferralRepositoryImpl() {
      return new UserReferralRepositoryImpl(getUserReferralDataSourceRetrofit(), getUserMapper());
    }

    private YearOfBirthCollector getYearOfBirthCollector() {
      return new YearOfBirthCollector(userProfileProvider.get());
    }

    /**
     * Each call builds 35 new collectors. Those without dependencies are constructed inline, and
     * the rest come from get methods over the scoped singletons or the stored ids. The entries
     * match the SetFactory in initialize one for one, so adding a collector means adding it in
     * both places and raising the expected size of 35 in each.
     */
    private Set getParamsCollectors() {
      return SetBuilder.newSetBuilder(35).add(new PlaceTypeCollector()).add(getUnitIdCollector()).add(getAdIdCollector()).add(getIsIfaLimitAdTrackingEnabledCollector()).add(new DeviceNameCollector()).add(getDeviceIdCollector()).add(getGenderCollector()).add(new LocaleCollector()).add(getMccMncCollector()).add(getNetworkTypeCollector()).add(new OsVersionCollector()).add(getPackageCollector()).add(new SdkVersionCollector()).add(getSessionKeyCollector()).add(new UserAgentCollector()).add(new TimezoneCollector()).add(getAppIdCollector()).add(getUserIdCollector()).add(getResolutionCollector()).add(getAppVersionCodeCollector()).add(getAppVersionNameCollector()).add(getCarrierCollector()).add(new DeviceTimeStampCollector()).add(getIsBackgroundRestrictedCollector()).add(getIsInBatteryOptimizationsCollector()).add(new ManufacturerCollector()).add(getHasOverlayPermissionCollector()).add(new IfaCollector()).add(new UnitDeviceTokenCollector()).add(getSexCollector()).add(getYearOfBirthCollector()).add(getAddressCollector()).add(new DeviceOsCollector()).add(getRegionCollector()).add(getClientUnitDeviceTokenCollector()).build();
    }

    /**
     * A ParamsInjector over a fresh collector set. LockScreenProvider receives one of these
     * directly and another inside its ParamsBuilder.
     */
    private ParamsInjector getParamsInjector() {
      return new ParamsInjector(getParamsCollectors());
    }

    /**
     * Each call allocates a ParamsInjector and 35 collectors. Data sources that call this several
     * times per chain multiply that cost; for example, CampaignRepositoryImpl's three data sources
     * build 105 collectors.
     */
    private ParamsBuilder getParamsBuilder() {
      return new ParamsBuilder(getParamsInjector());
    }

    /**
     * This get-method path serves PostPrivacyPolicyUseCase. FetchPrivacyPolicyUseCase instead goes
     * through privacyDataSourceProvider and the other providers built in initialize, which leads
     * to the same kinds of objects.
     */
    private PrivacyDataSourceRetrofit getPrivacyDataSourceRetrofit() {
      return new PrivacyDataSourceRetrofit(getPrivacyHttpClient(), getParamsBuilder());
    }

    private PrivacyHttpClient getPrivacyHttpClient() {
      return NetworkModule_ProvidePrivacyHttpClientFactory.providePrivacyHttpClient(retrofitProvider.get());
    }

    /**
     * PrivacyPolicyTranslationMapper is created inline as the only input of PrivacyPolicyMapper.
     */
    private PrivacyPolicyMapper getPrivacyPolicyMapper() {
      return new PrivacyPolicyMapper(new PrivacyPolicyTranslationMapper());
    }

    private PrivacyRepositoryImpl getPrivacyRepositoryImpl() {
      return new PrivacyRepositoryImpl(getPrivacyDataSourceRetrofit(), getPrivacyPolicyMapper());
    }

    /**
     * Built around the scoped CampaignFilter, so the pool shares the filter LockScreenProvider
     * also receives.
     */
    private ContentPool getContentPool() {
      return new ContentPool<>(campaignFilterProvider.get());
    }

    /**
     * Each inject method sets fields on an object the caller already created and returns it; the
     * use case is built new for each injected view.
     */
    private FeedCategoriesListView injectFeedCategoriesListView(FeedCategoriesListView instance) {
      FeedCategoriesListView_MembersInjector.injectFetchCategoriesUseCase(instance, getFetchCategoriesUseCase());
      return instance;
    }

//LATER     private VideosView injectVideosView(VideosView instance) {
//LATER       VideosView_MembersInjector.injectFetchContentsUseCase(instance, getFetchContentsUseCase());
//LATER       return instance;
//LATER     }

    private FeedChannelPageView injectFeedChannelPageView(FeedChannelPageView instance) {
      FeedChannelPageView_MembersInjector.injectFetchContentsUseCase(instance, getFetchContentsUseCase());
      return instance;
    }

    private FeedLandingView injectFeedLandingView(FeedLandingView instance) {
      FeedLandingView_MembersInjector.injectFetchContentsUseCase(instance, getFetchContentsUseCase());
      return instance;
    }

    /**
     * Feed gets a session use case whose session cache and ParamsBuilder are new, and a
     * PrivacyPreferenceStore from privacyPreferenceStore(), which is also new on each call.
     */
    private Feed injectFeed(Feed instance) {
      Feed_MembersInjector.injectInitializeSessionUsecase(instance, getInitializeSessionUsecase());
      Feed_MembersInjector.injectPrivacyPreferenceStore(instance, privacyPreferenceStore());
      return instance;
    }

//LATER     private VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity instance) {
//LATER       VideoPlayerActivity_MembersInjector.injectRequestByUrlUseCase(instance, getRequestByUrlUseCase());
//LATER       return instance;
//LATER     }

    private FeedChannelsListView injectFeedChannelsListView(FeedChannelsListView instance) {
      FeedChannelsListView_MembersInjector.injectFetchChannelsUseCase(instance, getFetchChannelsUseCase());
      return instance;
    }

//LATER     private BookmarkView injectBookmarkView(BookmarkView instance) {
//LATER       BookmarkView_MembersInjector.injectFetchContentsUseCase(instance, getFetchContentsUseCase());
//LATER       return instance;
//LATER     }

//LATER     private ExploreView injectExploreView(ExploreView instance) {
//LATER       ExploreView_MembersInjector.injectFetchCategoriesUseCase(instance, getFetchCategoriesUseCase());
//LATER       return instance;
//LATER     }

//LATER     private FollowingView injectFollowingView(FollowingView instance) {
//LATER       FollowingView_MembersInjector.injectFetchChannelsUseCase(instance, getFetchChannelsUseCase());
//LATER       return instance;
//LATER     }

//LATER     private ForYouView injectForYouView(ForYouView instance) {
//LATER       ForYouView_MembersInjector.injectFetchContentsUseCase(instance, getFetchContentsUseCase());
//LATER       return instance;
//LATER     }

    private BuzzLocker injectBuzzLocker(BuzzLocker instance) {
      BuzzLocker_MembersInjector.injectLockScreenProvider(instance, getLockScreenProvider());
      return instance;
    }

    /**
     * Most fields come from scoped providers, so every BuzzScreen injected by this component
     * shares them. The exceptions are the PrivacyPreferenceStore, PostNotificationPermissionHelper
     * and ConversionTracker, which are new per call, and an ActivationEventBus that is a distinct
     * object from any returned by activationEventBus().
     */
    private BuzzScreen injectBuzzScreen(BuzzScreen instance) {
      BuzzScreen_MembersInjector.injectErrorTracker(instance, buzzErrorTrackerProvider.get());
      BuzzScreen_MembersInjector.injectAdvertisingIdManager(instance, advertisingIdManagerProvider.get());
      BuzzScreen_MembersInjector.injectPrivacyManager(instance, privacyManagerProvider.get());
      BuzzScreen_MembersInjector.injectPrivacyPreferenceStore(instance, privacyPreferenceStore());
      BuzzScreen_MembersInjector.injectPostNotificationPermissionHelper(instance, getPostNotificationPermissionHelper());
      BuzzScreen_MembersInjector.injectUserProfile(instance, userProfileProvider.get());
      BuzzScreen_MembersInjector.injectActivationEventBus(instance, new ActivationEventBus());
      BuzzScreen_MembersInjector.injectPreferenceStore(instance, preferenceStoreProvider.get());
      BuzzScreen_MembersInjector.injectConversionTracker(instance, conversionTracker());
      return instance;
    }

     /**
      * The fragment gets a new CampaignEventBus, a different object from the one injected into
      * LockScreenProvider and from any returned by campaignEventBus().
      */
     private LockCardViewFragment injectLockCardViewFragment(LockCardViewFragment instance) {
       LockCardViewFragment_MembersInjector.injectCampaignEventBus(instance, new CampaignEventBus());
       return instance;
     }

    /**
     * Builds a new PostPrivacyPolicyUseCase for the dialog and pairs it with the scoped
     * UserProfile.
     */
    private PrivacyGrantConsentDialog injectPrivacyGrantConsentDialog(
        PrivacyGrantConsentDialog instance) {
      PrivacyGrantConsentDialog_MembersInjector.injectPostPrivacyPolicyUseCase(instance, getPostPrivacyPolicyUseCase());
      PrivacyGrantConsentDialog_MembersInjector.injectUserProfile(instance, userProfileProvider.get());
      return instance;
    }

    /**
     * Pairs the scoped PrivacyManager with a new PostPrivacyPolicyUseCase.
     */
    private PrivacyRevokeConsentDialog injectPrivacyRevokeConsentDialog(
        PrivacyRevokeConsentDialog instance) {
      PrivacyRevokeConsentDialog_MembersInjector.injectPrivacyManager(instance, privacyManagerProvider.get());
      PrivacyRevokeConsentDialog_MembersInjector.injectPostPrivacyPolicyUseCase(instance, getPostPrivacyPolicyUseCase());
      return instance;
    }

     /**
      * The service shares the scoped PrivacyManager but gets its own PrivacyPreferenceStore over
      * the shared PreferenceStore.
      */
     private LockerService injectLockerService(LockerService instance) {
       LockerService_MembersInjector.injectPrivacyManager(instance, privacyManagerProvider.get());
       LockerService_MembersInjector.injectPrivacyPreferenceStore(instance, privacyPreferenceStore());
       return instance;
     }

    /**
     * The pool's allocation chain builds its own ParamsBuilder, and its loader comes from
     * getPoolCampaignLoader rather than from getCampaignLoaderImpl.
     */
    private CampaignPool injectCampaignPool(CampaignPool instance) {
      CampaignPool_MembersInjector.injectAppId(instance, appId);
      CampaignPool_MembersInjector.injectUserProfile(instance, userProfileProvider.get());
      CampaignPool_MembersInjector.injectPreferenceStore(instance, preferenceStoreProvider.get());
      CampaignPool_MembersInjector.injectAllocationUseCase(instance, getAllocationUseCase());
      CampaignPool_MembersInjector.injectAdvertisingIdManager(instance, advertisingIdManagerProvider.get());
      CampaignPool_MembersInjector.injectCampaignLoader(instance, getPoolCampaignLoader());
      return instance;
    }

    /**
     * One call builds seven ParamsInjectors: one injected directly, one inside the injected
     * ParamsBuilder, and one each under the device V1, event, report, reward and config data
     * sources. That comes to 245 collector objects. The Retrofit, PreferenceStore, schedulers,
     * CampaignSettings and CampaignFilter are the shared scoped instances.
     */
    private LockScreenProvider injectLockScreenProvider(LockScreenProvider instance) {
      LockScreenProvider_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
//LATER       LockScreenProvider_MembersInjector.injectCampaignHttpClient(instance, getCampaignHttpClient());
      LockScreenProvider_MembersInjector.injectDeviceV3HttpClient(instance, getDeviceV3HttpClient());
      // The directly injected ConfigHttpClient is a separate object from the one inside the
      // GetConfigsUseCase chain, though both come from the same Retrofit.
      LockScreenProvider_MembersInjector.injectConfigHttpClient(instance, getConfigHttpClient());
      LockScreenProvider_MembersInjector.injectUnlockHttpClient(instance, getUnlockHttpClient());
      LockScreenProvider_MembersInjector.injectPreferenceStore(instance, preferenceStoreProvider.get());
//LATER       LockScreenProvider_MembersInjector.injectSessionCache(instance, getSessionCachePreferenceStore());
//LATER       LockScreenProvider_MembersInjector.injectSettingsCache(instance, getSettingsCachePreferenceStore());
      LockScreenProvider_MembersInjector.injectConfigPreferenceStore(instance, getConfigPreferenceStore());
      LockScreenProvider_MembersInjector.injectOverlayPermissionPreferenceHelper(instance, getOverlayPermissionPreferenceHelper());
      LockScreenProvider_MembersInjector.injectParamsInjector(instance, getParamsInjector());
      LockScreenProvider_MembersInjector.injectParamsBuilder(instance, getParamsBuilder());
//LATER       LockScreenProvider_MembersInjector.injectInitializeSessionUsecase(instance, getInitializeSessionUsecase());
      LockScreenProvider_MembersInjector.injectInitializeDeviceUseCase(instance, getInitializeDeviceUseCase());
      // The three schedulers come from scoped providers, so separate LockScreenProvider objects
      // drive the same scheduler instances.
      LockScreenProvider_MembersInjector.injectPeriodicScheduler(instance, periodicSchedulerProvider.get());
      LockScreenProvider_MembersInjector.injectRestartPeriodicScheduler(instance, restartPeriodicSchedulerProvider.get());
      LockScreenProvider_MembersInjector.injectConfigPeriodicScheduler(instance, configPeriodicSchedulerProvider.get());
      LockScreenProvider_MembersInjector.injectSendSimpleEventUseCase(instance, getSendSimpleEventUseCase());
      LockScreenProvider_MembersInjector.injectSetDeviceConfigUsecase(instance, getSetDeviceConfigUseCase());
      LockScreenProvider_MembersInjector.injectReportCampaignUsecase(instance, getReportCampaignUseCase());
      LockScreenProvider_MembersInjector.injectPostRewardUseCase(instance, getPostRewardUseCase());
      LockScreenProvider_MembersInjector.injectPostRewardBuilder(instance, getPostRewardParamsBuilder());
      // ContentPool is new per call but holds the scoped CampaignFilter, the same object passed at
      // the injectCampaignFilter step below.
      LockScreenProvider_MembersInjector.injectContentPool(instance, getContentPool());
      LockScreenProvider_MembersInjector.injectCampaignSettings(instance, campaignSettingsProvider.get());
      LockScreenProvider_MembersInjector.injectGetConfigsUseCase(instance, getGetConfigsUseCase());
      LockScreenProvider_MembersInjector.injectCampaignFilter(instance, campaignFilterProvider.get());
      LockScreenProvider_MembersInjector.injectGetUserUserCase(instance, getGetUserUseCase());
      LockScreenProvider_MembersInjector.injectPostUserReferralUseCase(instance, getPostUserReferralUseCase());
      LockScreenProvider_MembersInjector.injectFetchContentChannelsUseCase(instance, getFetchContentChannelsUseCase());
      // A new CampaignEventBus per LockScreenProvider, distinct from the fragment's and from
      // campaignEventBus().
      LockScreenProvider_MembersInjector.injectCampaignEventBus(instance, new CampaignEventBus());
      return instance;
    }

    /**
     * Creates the provider with the component's Context, then fills its fields. injectBuzzLocker
     * calls this, so each injected BuzzLocker gets its own LockScreenProvider.
     */
    private LockScreenProvider getLockScreenProvider() {
      return injectLockScreenProvider(LockScreenProvider_Factory.newInstance(context));
    }

    private void initialize(final Context contextParam, final String appIdParam,
        final String unitIdParam, final String unitDeviceTokenParam) {
      // Comes first because almost every factory below captures contextProvider; a factory created
      // before the field it captures would be handed a null field.
      this.contextProvider = InstanceFactory.create(contextParam);
      // Scoped; the error tracker is created on first get and then shared, including with every
      // injected BuzzScreen.
      this.buzzErrorTrackerProvider = DoubleCheck.provider(BuzzScreenModule_ProvideBuzzErrorTrackerFactory.create(contextProvider));
      // Must precede advertisingIdManagerProvider, privacyPreferenceStoreProvider,
      // userProfileProvider, sessionKeyCollectorProvider and configPreferenceStoreProvider, which
      // all capture it.
      this.preferenceStoreProvider = DoubleCheck.provider(PreferenceStore_Factory.create(contextProvider));
      this.advertisingIdManagerProvider = DoubleCheck.provider(AdvertisingIdManager_Factory.create(contextProvider, preferenceStoreProvider));
      // Unscoped and passed on as a provider, so each get made through it returns a new
      // PrivacyPreferenceStore over the shared PreferenceStore.
      this.privacyPreferenceStoreProvider = PrivacyPreferenceStore_Factory.create(preferenceStoreProvider);
      // Scoped, so the Retrofit is built once, on the first get, from the Context and the privacy
      // preference provider; every client provider after this line captures it.
      this.retrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(contextProvider, privacyPreferenceStoreProvider));
      this.privacyHttpClientProvider = NetworkModule_ProvidePrivacyHttpClientFactory.create(retrofitProvider);
      this.unitIdProvider = InstanceFactory.create(unitIdParam);
      this.unitIdCollectorProvider = UnitIdCollector_Factory.create(unitIdProvider);
      this.adIdCollectorProvider = AdIdCollector_Factory.create(advertisingIdManagerProvider);
      this.ifaLimitAdTrackingCollectorProvider = IsIfaLimitAdTrackingEnabledCollector_Factory.create(advertisingIdManagerProvider);
      // Scoped, and assigned before the eight collectors below that capture it: device id, gender,
      // user id, sex, year of birth, address, region and client unit device token.
      this.userProfileProvider = DoubleCheck.provider(UserProfile_Factory.create(contextProvider, preferenceStoreProvider));
      this.deviceIdCollectorProvider = DeviceIdCollector_Factory.create(userProfileProvider);
      this.genderCollectorProvider = GenderCollector_Factory.create(userProfileProvider);
      this.mccMncCollectorProvider = MccMncCollector_Factory.create(contextProvider);
      this.networkTypeCollectorProvider = NetworkTypeCollector_Factory.create(contextProvider);
      this.packageCollectorProvider = PackageCollector_Factory.create(contextProvider);
      this.sessionKeyCollectorProvider = SessionKeyCollector_Factory.create(preferenceStoreProvider);
      this.appIdProvider = InstanceFactory.create(appIdParam);
      this.appIdCollectorProvider = AppIdCollector_Factory.create(appIdProvider);
      this.userIdCollectorProvider = UserIdCollector_Factory.create(userProfileProvider);
      this.resolutionCollectorProvider = ResolutionCollector_Factory.create(contextProvider);
      this.appVersionCodeCollectorProvider = AppVersionCodeCollector_Factory.create(contextProvider);
      this.appVersionNameCollectorProvider = AppVersionNameCollector_Factory.create(contextProvider);
      this.carrierCollectorProvider = CarrierCollector_Factory.create(contextProvider);
      this.backgroundRestrictedCollectorProvider = IsBackgroundRestrictedCollector_Factory.create(contextProvider);
      this.batteryOptimizationsCollectorProvider = IsInBatteryOptimizationsCollector_Factory.create(contextProvider);
      this.overlayPermissionHelperProvider = OverlayPermissionHelper_Factory.create(contextProvider);
      // Wraps the unscoped overlayPermissionHelperProvider, so each collector get creates a new
      // OverlayPermissionHelper.
      this.hasOverlayPermissionCollectorProvider = HasOverlayPermissionCollector_Factory.create(overlayPermissionHelperProvider);
      this.sexCollectorProvider = SexCollector_Factory.create(userProfileProvider);
      this.yearOfBirthCollectorProvider = YearOfBirthCollector_Factory.create(userProfileProvider);
      this.addressCollectorProvider = AddressCollector_Factory.create(userProfileProvider);
      this.regionCollectorProvider = RegionCollector_Factory.create(userProfileProvider);
      this.clientUnitDeviceTokenCollectorProvider = ClientUnitDeviceTokenCollector_Factory.create(userProfileProvider);
      // SetFactory is given 35 individual providers and no collection providers. Each get calls
      // all 35 providers, and since none of them is scoped, it yields 35 new collectors each time;
      // the ones built on UserProfile, PreferenceStore or AdvertisingIdManager still share those
      // singletons.
      this.paramsCollectorSetProvider = SetFactory.builder(35, 0).addProvider(PlaceTypeCollector_Factory.create()).addProvider(unitIdCollectorProvider).addProvider(adIdCollectorProvider).addProvider(ifaLimitAdTrackingCollectorProvider).addProvider(DeviceNameCollector_Factory.create()).addProvider(deviceIdCollectorProvider).addProvider(genderCollectorProvider).addProvider(LocaleCollector_Factory.create()).addProvider(mccMncCollectorProvider).addProvider(networkTypeCollectorProvider).addProvider(OsVersionCollector_Factory.create()).addProvider(packageCollectorProvider).addProvider(SdkVersionCollector_Factory.create()).addProvider(sessionKeyCollectorProvider).addProvider(UserAgentCollector_Factory.create()).addProvider(TimezoneCollector_Factory.create()).addProvider(appIdCollectorProvider).addProvider(userIdCollectorProvider).addProvider(resolutionCollectorProvider).addProvider(appVersionCodeCollectorProvider).addProvider(appVersionNameCollectorProvider).addProvider(carrierCollectorProvider).addProvider(DeviceTimeStampCollector_Factory.create()).addProvider(backgroundRestrictedCollectorProvider).addProvider(batteryOptimizationsCollectorProvider).addProvider(ManufacturerCollector_Factory.create()).addProvider(hasOverlayPermissionCollectorProvider).addProvider(IfaCollector_Factory.create()).addProvider(UnitDeviceTokenCollector_Factory.create()).addProvider(sexCollectorProvider).addProvider(yearOfBirthCollectorProvider).addProvider(addressCollectorProvider).addProvider(DeviceOsCollector_Factory.create()).addProvider(regionCollectorProvider).addProvider(clientUnitDeviceTokenCollectorProvider).build();
      // Both the injector and builder providers are unscoped, so every get rebuilds the collector
      // set underneath them.
      this.paramsInjectorProvider = ParamsInjector_Factory.create(paramsCollectorSetProvider);
      this.paramsBuilderProvider = ParamsBuilder_Factory.create(paramsInjectorProvider);
      // Mirrors the getPrivacyDataSourceRetrofit path, but through providers, so that the scoped
      // PrivacyManager can be handed a FetchPrivacyPolicyUseCase provider.
      this.privacyDataSourceProvider = PrivacyDataSourceRetrofit_Factory.create(privacyHttpClientProvider, paramsBuilderProvider);
      this.privacyPolicyMapperProvider = PrivacyPolicyMapper_Factory.create(PrivacyPolicyTranslationMapper_Factory.create());
      this.privacyRepositoryProvider = PrivacyRepositoryImpl_Factory.create((Provider) privacyDataSourceProvider, privacyPolicyMapperProvider);
      this.fetchPrivacyPolicyUseCaseProvider = FetchPrivacyPolicyUseCase_Factory.create((Provider) privacyRepositoryProvider);
      // Scoped; built on first get from the Context, the privacy preference provider and the
      // privacy-policy fetch chain assembled just above.
      this.privacyManagerProvider = DoubleCheck.provider(BuzzScreenModule_ProvidePrivacyManagerFactory.create(contextProvider, privacyPreferenceStoreProvider, fetchPrivacyPolicyUseCaseProvider));
      // BuzzPermission, the three schedulers, CampaignFilter, CampaignSettings, Gson and the
      // roulette object below are all scoped, so each exists at most once per component and only
      // after its first get.
      this.buzzPermissionProvider = DoubleCheck.provider(BuzzScreenModule_ProvideBuzzPermissionFactory.create());
      this.periodicSchedulerProvider = DoubleCheck.provider(PeriodicScheduler_Factory.create());
      this.restartPeriodicSchedulerProvider = DoubleCheck.provider(RestartPeriodicScheduler_Factory.create());
      this.configPeriodicSchedulerProvider = DoubleCheck.provider(ConfigPeriodicScheduler_Factory.create());
      this.campaignFilterProvider = DoubleCheck.provider(CampaignFilter_Factory.create(contextProvider));
      this.campaignSettingsProvider = DoubleCheck.provider(CampaignSettings_Factory.create());
      this.gsonProvider = DoubleCheck.provider(BuzzScreenModule_ProvideGsonFactory.create());
      this.rouletteProvider = DoubleCheck.provider(BuzzScreenModule_ProvideRouletteFactory.create());
      // Scoped auth manager built from the Context, the shared Retrofit and the app id;
      // rouletteManagerProvider is its only consumer.
      this.authManagerProvider = DoubleCheck.provider(BuzzScreenModule_ProvideAuthManagerFactory.create(contextProvider, retrofitProvider, appIdProvider));
      // The external profile chain is unscoped: client, data source, repository and use case are
      // rebuilt on each get of the use case provider.
      this.externalProfileHttpClientProvider = NetworkModule_ProvideExternalProfileHttpClientFactory.create(retrofitProvider);
      this.externalProfileDataSourceProvider = ExternalProfileDataSourceRetrofit_Factory.create(externalProfileHttpClientProvider);
      this.externalProfileRepositoryProvider = ExternalProfileRepositoryImpl_Factory.create(externalProfileDataSourceProvider);
      this.externalProfileUseCaseProvider = ExternalProfileUseCase_Factory.create(externalProfileRepositoryProvider);
      // Unscoped config store provider, used only to build RouletteManager; it reads the same
      // PreferenceStore as the get-method ConfigPreferenceStore objects.
      this.configPreferenceStoreProvider = ConfigPreferenceStore_Factory.create(preferenceStoreProvider);
      // Comes last because it captures four providers assigned just above. DoubleCheck delays
      // construction until rouletteManger() is first called, and that call returns the same
      // instance afterwards.
      this.rouletteManagerProvider = DoubleCheck.provider(BuzzScreenModule_ProvideRouletteManagerFactory.create(rouletteProvider, authManagerProvider, externalProfileUseCaseProvider, configPreferenceStoreProvider));
    }

    /**
     * Returns a new bus on each call, so this bus is a different object from the one injected into
     * BuzzScreen.
     */
    @Override
    public ActivationEventBus activationEventBus() {
      return new ActivationEventBus();
    }

    /**
     * New on each call; LockScreenProvider and LockCardViewFragment each hold yet another
     * instance.
     */
    @Override
    public CampaignEventBus campaignEventBus() {
      return new CampaignEventBus();
    }

    /**
     * Each call builds a new tracker with its own conversion chain down to ConversionServiceApi;
     * injectBuzzScreen uses this method too.
     */
    @Override
    public ConversionTracker conversionTracker() {
      return new ConversionTracker(getRequestRewardCheckStatusUseCase());
    }

     @Override
     public void inject(CoreLockerActivity arg0) {
     }

    /**
     * Returns the scoped PrivacyManager, the same object injected into BuzzScreen, LockerService
     * and the revoke dialog.
     */
    @Override
    public PrivacyManager privacyManager() {
      return privacyManagerProvider.get();
    }

    /**
     * Builds a new store over the shared PreferenceStore on each call, without going through
     * privacyPreferenceStoreProvider. Feed, BuzzScreen and LockerService injections all call this.
     */
    @Override
    public PrivacyPreferenceStore privacyPreferenceStore() {
      return new PrivacyPreferenceStore(preferenceStoreProvider.get());
    }

    /**
     * The first call builds the roulette graph through DoubleCheck; later calls return that same
     * instance.
     */
    @Override
    public RouletteManager rouletteManger() {
      return rouletteManagerProvider.get();
    }

    /**
     * Fills the caller's BuzzScreen in place; the returned value of injectBuzzScreen is discarded,
     * since the caller already holds the reference.
     */
    @Override
    public void inject(BuzzScreen arg0) {
      injectBuzzScreen(arg0);
    }

    /**
     * Each call constructs and fully injects a new LockScreenProvider for the given BuzzLocker.
     */
    @Override
    public void inject(BuzzLocker arg0) {
      injectBuzzLocker(arg0);
    }

    /**
     * Fills Feed's session use case and privacy store, both new per call.
     */
    @Override
    public void inject(Feed arg0) {
      injectFeed(arg0);
    }

//LATER     @Override
//LATER     public void inject(VideoPlayerActivity arg0) {
//LATER       injectVideoPlayerActivity(arg0);
//LATER     }

    @Override
    public void inject(FeedCategoriesListView arg0) {
      injectFeedCategoriesListView(arg0);
    }

    /**
     * Gives the list view a new FetchChannelsUseCase backed by its own channel cache and network
     * data source.
     */
    @Override
    public void inject(FeedChannelsListView arg0) {
      injectFeedChannelsListView(arg0);
    }

//LATER     @Override
//LATER     public void inject(ExploreView arg0) {
//LATER       injectExploreView(arg0);
//LATER     }

//LATER     @Override
//LATER     public void inject(FollowingView arg0) {
//LATER       injectFollowingView(arg0);
//LATER     }

    @Override
    public void inject(FeedChannelPageView arg0) {
      injectFeedChannelPageView(arg0);
    }

    /**
     * Gives the landing view its own FetchContentsUseCase, which means its own
     * CampaignRepositoryImpl and three ParamsBuilders.
     */
    @Override
    public void inject(FeedLandingView arg0) {
      injectFeedLandingView(arg0);
    }

//LATER     @Override
//LATER     public void inject(BookmarkView arg0) {
//LATER       injectBookmarkView(arg0);
//LATER     }

//LATER     @Override
//LATER     public void inject(ForYouView arg0) {
//LATER       injectForYouView(arg0);
//LATER     }

//LATER     @Override
//LATER     public void inject(VideosView arg0) {
//LATER       injectVideosView(arg0);
//LATER     }

     @Override
     public void inject(LockerService arg0) {
       injectLockerService(arg0);
     }

    /**
     * Fills the revoke dialog with the shared PrivacyManager and a new policy-post use case.
     */
    @Override
    public void inject(PrivacyRevokeConsentDialog arg0) {
      injectPrivacyRevokeConsentDialog(arg0);
    }

    /**
     * Fills the grant dialog with a new policy-post use case and the shared UserProfile.
     */
    @Override
    public void inject(PrivacyGrantConsentDialog arg0) {
      injectPrivacyGrantConsentDialog(arg0);
    }

    /**
     * Fills the pool's app id, profile, preferences, allocation use case, advertising id manager
     * and loader in that order.
     */
    @Override
    public void inject(CampaignPool arg0) {
      injectCampaignPool(arg0);
    }

     /**
      * Gives the fragment its own CampaignEventBus.
      */
     @Override
     public void inject(LockCardViewFragment arg0) {
       injectLockCardViewFragment(arg0);
     }
  }
}
