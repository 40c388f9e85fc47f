/*
 * Holds one Provider for each injected dependency of LockScreenProvider and copies their values
 * into its fields. injectMembers resolves every provider once, in declaration order, and hands
 * each value to the matching static inject method, which writes straight into the instance field;
 * those fields are therefore reachable from this package and not private. The static methods also
 * let component code set a single field without building an injector. Nothing is resolved until
 * injectMembers runs, so constructing the injector creates no dependencies. No value is checked,
 * so a provider that returns null leaves that field null.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.presentation;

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
import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionPreferenceHelper;
import com.zenvitec.buzzscreen.sdk.report.domain.ReportCampaignUseCase;
import com.zenvitec.buzzscreen.sdk.reward.PostRewardParamsBuilder;
import com.zenvitec.buzzscreen.sdk.reward.domain.PostRewardUseCase;
import com.zenvitec.buzzscreen.sdk.tracker.domain.SendSimpleEventUseCase;
import com.zenvitec.buzzscreen.sdk.userreferral.domain.GetUserUseCase;
import com.zenvitec.buzzscreen.sdk.userreferral.domain.PostUserReferralUseCase;
import com.zenvitec.locker.CampaignSettings;

import javax.inject.Provider;

import dagger.MembersInjector;

import retrofit2.Retrofit;

/**
 * Fills the injected fields of a LockScreenProvider that its factory has built. The static
 * inject methods set one field each; DaggerBuzzScreenComponent calls them in this order.
 */
public final class LockScreenProvider_MembersInjector implements MembersInjector<LockScreenProvider> {
  /**
   * Providers are stored, not resolved: each get() happens inside injectMembers, once per injected
   * instance, in the same order as these fields.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DeviceV3HttpClient> deviceV3HttpClientProvider;

  private final Provider<ConfigHttpClient> configHttpClientProvider;

  private final Provider<UnlockHttpClient> unlockHttpClientProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<ConfigPreferenceStore> configPreferenceStoreProvider;

  private final Provider<OverlayPermissionPreferenceHelper> overlayPermissionPreferenceHelperProvider;

  private final Provider<ParamsInjector> paramsInjectorProvider;

  private final Provider<ParamsBuilder> paramsBuilderProvider;

  private final Provider<InitializeDeviceUseCase> initializeDeviceUseCaseProvider;

  /**
   * The three scheduler providers are separate, so each scheduler field gets whatever its own
   * provider yields; none is derived from another.
   */
  private final Provider<PeriodicScheduler> periodicSchedulerProvider;

  private final Provider<RestartPeriodicScheduler> restartPeriodicSchedulerProvider;

  private final Provider<ConfigPeriodicScheduler> configPeriodicSchedulerProvider;

  private final Provider<SendSimpleEventUseCase> sendSimpleEventUseCaseProvider;

  private final Provider<SetDeviceConfigUseCase> setDeviceConfigUsecaseProvider;

  private final Provider<ReportCampaignUseCase> reportCampaignUsecaseProvider;

  private final Provider<PostRewardUseCase> postRewardUseCaseProvider;

  private final Provider<PostRewardParamsBuilder> postRewardBuilderProvider;

  private final Provider<ContentPool> contentPoolProvider;

  private final Provider<CampaignSettings> campaignSettingsProvider;

  private final Provider<GetConfigsUseCase> getConfigsUseCaseProvider;

  private final Provider<CampaignFilter> campaignFilterProvider;

  private final Provider<GetUserUseCase> getUserUserCaseProvider;

  private final Provider<PostUserReferralUseCase> postUserReferralUseCaseProvider;

  private final Provider<FetchContentChannelsUseCase> fetchContentChannelsUseCaseProvider;

  private final Provider<CampaignEventBus> campaignEventBusProvider;

  /**
   * Only stores the 26 providers and resolves none. Every parameter has its own Provider type, so
   * swapping two arguments fails to compile instead of filling the wrong field.
   */
  public LockScreenProvider_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<DeviceV3HttpClient> deviceV3HttpClientProvider, Provider<ConfigHttpClient> configHttpClientProvider, Provider<UnlockHttpClient> unlockHttpClientProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<ConfigPreferenceStore> configPreferenceStoreProvider, Provider<OverlayPermissionPreferenceHelper> overlayPermissionPreferenceHelperProvider, Provider<ParamsInjector> paramsInjectorProvider, Provider<ParamsBuilder> paramsBuilderProvider, Provider<InitializeDeviceUseCase> initializeDeviceUseCaseProvider, Provider<PeriodicScheduler> periodicSchedulerProvider, Provider<RestartPeriodicScheduler> restartPeriodicSchedulerProvider, Provider<ConfigPeriodicScheduler> configPeriodicSchedulerProvider, Provider<SendSimpleEventUseCase> sendSimpleEventUseCaseProvider, Provider<SetDeviceConfigUseCase> setDeviceConfigUsecaseProvider, Provider<ReportCampaignUseCase> reportCampaignUsecaseProvider, Provider<PostRewardUseCase> postRewardUseCaseProvider, Provider<PostRewardParamsBuilder> postRewardBuilderProvider, Provider<ContentPool> contentPoolProvider, Provider<CampaignSettings> campaignSettingsProvider, Provider<GetConfigsUseCase> getConfigsUseCaseProvider, Provider<CampaignFilter> campaignFilterProvider, Provider<GetUserUseCase> getUserUserCaseProvider, Provider<PostUserReferralUseCase> postUserReferralUseCaseProvider, Provider<FetchContentChannelsUseCase> fetchContentChannelsUseCaseProvider, Provider<CampaignEventBus> campaignEventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.deviceV3HttpClientProvider = deviceV3HttpClientProvider;
    this.configHttpClientProvider = configHttpClientProvider;
    this.unlockHttpClientProvider = unlockHttpClientProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.configPreferenceStoreProvider = configPreferenceStoreProvider;
    this.overlayPermissionPreferenceHelperProvider = overlayPermissionPreferenceHelperProvider;
    this.paramsInjectorProvider = paramsInjectorProvider;
    this.paramsBuilderProvider = paramsBuilderProvider;
    this.initializeDeviceUseCaseProvider = initializeDeviceUseCaseProvider;
    this.periodicSchedulerProvider = periodicSchedulerProvider;
    this.restartPeriodicSchedulerProvider = restartPeriodicSchedulerProvider;
    this.configPeriodicSchedulerProvider = configPeriodicSchedulerProvider;
    this.sendSimpleEventUseCaseProvider = sendSimpleEventUseCaseProvider;
    this.setDeviceConfigUsecaseProvider = setDeviceConfigUsecaseProvider;
    this.reportCampaignUsecaseProvider = reportCampaignUsecaseProvider;
    this.postRewardUseCaseProvider = postRewardUseCaseProvider;
    this.postRewardBuilderProvider = postRewardBuilderProvider;
    this.contentPoolProvider = contentPoolProvider;
    this.campaignSettingsProvider = campaignSettingsProvider;
    this.getConfigsUseCaseProvider = getConfigsUseCaseProvider;
    this.campaignFilterProvider = campaignFilterProvider;
    this.getUserUserCaseProvider = getUserUserCaseProvider;
    this.postUserReferralUseCaseProvider = postUserReferralUseCaseProvider;
    this.fetchContentChannelsUseCaseProvider = fetchContentChannelsUseCaseProvider;
    this.campaignEventBusProvider = campaignEventBusProvider;
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor and returns the
   * injector typed as MembersInjector, so callers see only injectMembers.
   */
  public static MembersInjector<LockScreenProvider> create(Provider<Retrofit> retrofitProvider, Provider<DeviceV3HttpClient> deviceV3HttpClientProvider, Provider<ConfigHttpClient> configHttpClientProvider, Provider<UnlockHttpClient> unlockHttpClientProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<ConfigPreferenceStore> configPreferenceStoreProvider, Provider<OverlayPermissionPreferenceHelper> overlayPermissionPreferenceHelperProvider, Provider<ParamsInjector> paramsInjectorProvider, Provider<ParamsBuilder> paramsBuilderProvider, Provider<InitializeDeviceUseCase> initializeDeviceUseCaseProvider, Provider<PeriodicScheduler> periodicSchedulerProvider, Provider<RestartPeriodicScheduler> restartPeriodicSchedulerProvider, Provider<ConfigPeriodicScheduler> configPeriodicSchedulerProvider, Provider<SendSimpleEventUseCase> sendSimpleEventUseCaseProvider, Provider<SetDeviceConfigUseCase> setDeviceConfigUsecaseProvider, Provider<ReportCampaignUseCase> reportCampaignUsecaseProvider, Provider<PostRewardUseCase> postRewardUseCaseProvider, Provider<PostRewardParamsBuilder> postRewardBuilderProvider, Provider<ContentPool> contentPoolProvider, Provider<CampaignSettings> campaignSettingsProvider, Provider<GetConfigsUseCase> getConfigsUseCaseProvider, Provider<CampaignFilter> campaignFilterProvider, Provider<GetUserUseCase> getUserUserCaseProvider, Provider<PostUserReferralUseCase> postUserReferralUseCaseProvider, Provider<FetchContentChannelsUseCase> fetchContentChannelsUseCaseProvider, Provider<CampaignEventBus> campaignEventBusProvider) {
    return new LockScreenProvider_MembersInjector(retrofitProvider, deviceV3HttpClientProvider, configHttpClientProvider, unlockHttpClientProvider, preferenceStoreProvider, configPreferenceStoreProvider, overlayPermissionPreferenceHelperProvider, paramsInjectorProvider, paramsBuilderProvider, initializeDeviceUseCaseProvider, periodicSchedulerProvider, restartPeriodicSchedulerProvider, configPeriodicSchedulerProvider, sendSimpleEventUseCaseProvider, setDeviceConfigUsecaseProvider, reportCampaignUsecaseProvider, postRewardUseCaseProvider, postRewardBuilderProvider, contentPoolProvider, campaignSettingsProvider, getConfigsUseCaseProvider, campaignFilterProvider, getUserUserCaseProvider, postUserReferralUseCaseProvider, fetchContentChannelsUseCaseProvider, campaignEventBusProvider);
  }

  /**
   * Resolves each provider exactly once per call and assigns the result before moving on to the
   * next. If a get() throws, the fields already written keep their new values and the rest keep
   * their old ones. A provider that yields a new object on each get() gives every injected
   * instance its own object.
   */
  @Override
  public void injectMembers(LockScreenProvider instance) {
    injectRetrofit(instance, retrofitProvider.get());
    injectDeviceV3HttpClient(instance, deviceV3HttpClientProvider.get());
    injectConfigHttpClient(instance, configHttpClientProvider.get());
    injectUnlockHttpClient(instance, unlockHttpClientProvider.get());
    injectPreferenceStore(instance, preferenceStoreProvider.get());
    injectConfigPreferenceStore(instance, configPreferenceStoreProvider.get());
    injectOverlayPermissionPreferenceHelper(instance, overlayPermissionPreferenceHelperProvider.get());
    injectParamsInjector(instance, paramsInjectorProvider.get());
    injectParamsBuilder(instance, paramsBuilderProvider.get());
    injectInitializeDeviceUseCase(instance, initializeDeviceUseCaseProvider.get());
    injectPeriodicScheduler(instance, periodicSchedulerProvider.get());
    injectRestartPeriodicScheduler(instance, restartPeriodicSchedulerProvider.get());
    injectConfigPeriodicScheduler(instance, configPeriodicSchedulerProvider.get());
    injectSendSimpleEventUseCase(instance, sendSimpleEventUseCaseProvider.get());
    injectSetDeviceConfigUsecase(instance, setDeviceConfigUsecaseProvider.get());
    injectReportCampaignUsecase(instance, reportCampaignUsecaseProvider.get());
    injectPostRewardUseCase(instance, postRewardUseCaseProvider.get());
    injectPostRewardBuilder(instance, postRewardBuilderProvider.get());
    injectContentPool(instance, contentPoolProvider.get());
    injectCampaignSettings(instance, campaignSettingsProvider.get());
    injectGetConfigsUseCase(instance, getConfigsUseCaseProvider.get());
    injectCampaignFilter(instance, campaignFilterProvider.get());
    injectGetUserUserCase(instance, getUserUserCaseProvider.get());
    injectPostUserReferralUseCase(instance, postUserReferralUseCaseProvider.get());
    injectFetchContentChannelsUseCase(instance, fetchContentChannelsUseCaseProvider.get());
    injectCampaignEventBus(instance, campaignEventBusProvider.get());
  }

  /**
   * Writes the Retrofit straight into the field with no null check; a second call overwrites the
   * first value.
   */
  public static void injectRetrofit(LockScreenProvider instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  /**
   * injectMembers calls this right after the Retrofit setter, but the fields are independent, so
   * any order gives the same result.
   */
  public static void injectDeviceV3HttpClient(LockScreenProvider instance, DeviceV3HttpClient deviceV3HttpClient) {
    instance.deviceV3HttpClient = deviceV3HttpClient;
  }

  /**
   * Assigns only configHttpClient; no other field of the instance is read or changed.
   */
  public static void injectConfigHttpClient(LockScreenProvider instance, ConfigHttpClient configHttpClient) {
    instance.configHttpClient = configHttpClient;
  }

  /**
   * The UnlockHttpClient is stored as the caller passed it; this method neither builds nor wraps
   * it.
   */
  public static void injectUnlockHttpClient(LockScreenProvider instance, UnlockHttpClient unlockHttpClient) {
    instance.unlockHttpClient = unlockHttpClient;
  }

  /**
   * Sets the general PreferenceStore; the config store has its own field and setter below, so
   * passing one does not fill the other.
   */
  public static void injectPreferenceStore(LockScreenProvider instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  /**
   * Public and static, so component code may set just this field on an instance it already holds.
   */
  public static void injectConfigPreferenceStore(LockScreenProvider instance, ConfigPreferenceStore configPreferenceStore) {
    instance.configPreferenceStore = configPreferenceStore;
  }

  /**
   * Stores the overlay permission helper reference, replacing any earlier value.
   */
  public static void injectOverlayPermissionPreferenceHelper(LockScreenProvider instance, OverlayPermissionPreferenceHelper overlayPermissionPreferenceHelper) {
    instance.overlayPermissionPreferenceHelper = overlayPermissionPreferenceHelper;
  }

  /**
   * ParamsInjector and ParamsBuilder go to separate fields; injectMembers sets this one first.
   */
  public static void injectParamsInjector(LockScreenProvider instance, ParamsInjector paramsInjector) {
    instance.paramsInjector = paramsInjector;
  }

  /**
   * Replaces paramsBuilder unconditionally, even with null.
   */
  public static void injectParamsBuilder(LockScreenProvider instance, ParamsBuilder paramsBuilder) {
    instance.paramsBuilder = paramsBuilder;
  }

  /**
   * The field receives the same object the caller passed, so the caller and the instance share it.
   */
  public static void injectInitializeDeviceUseCase(LockScreenProvider instance, InitializeDeviceUseCase initializeDeviceUseCase) {
    instance.initializeDeviceUseCase = initializeDeviceUseCase;
  }

  /**
   * Only the field is set; start is not called, so injection enqueues no work.
   */
  public static void injectPeriodicScheduler(LockScreenProvider instance, PeriodicScheduler periodicScheduler) {
    instance.periodicScheduler = periodicScheduler;
  }

  /**
   * As with the hourly scheduler, only the reference is stored here.
   */
  public static void injectRestartPeriodicScheduler(LockScreenProvider instance, RestartPeriodicScheduler restartPeriodicScheduler) {
    instance.restartPeriodicScheduler = restartPeriodicScheduler;
  }

  /**
   * The third scheduler field, filled from its own provider.
   */
  public static void injectConfigPeriodicScheduler(LockScreenProvider instance, ConfigPeriodicScheduler configPeriodicScheduler) {
    instance.configPeriodicScheduler = configPeriodicScheduler;
  }

  /**
   * A plain field write: it cannot fail except through a null instance, which throws
   * NullPointerException.
   */
  public static void injectSendSimpleEventUseCase(LockScreenProvider instance, SendSimpleEventUseCase sendSimpleEventUseCase) {
    instance.sendSimpleEventUseCase = sendSimpleEventUseCase;
  }

  /**
   * The field is written by name from this package, so renaming it in LockScreenProvider needs the
   * same change here.
   */
  public static void injectSetDeviceConfigUsecase(LockScreenProvider instance, SetDeviceConfigUseCase setDeviceConfigUsecase) {
    instance.setDeviceConfigUsecase = setDeviceConfigUsecase;
  }

  /**
   * Stores the report use case; no call is made on it during injection.
   */
  public static void injectReportCampaignUsecase(LockScreenProvider instance, ReportCampaignUseCase reportCampaignUsecase) {
    instance.reportCampaignUsecase = reportCampaignUsecase;
  }

  /**
   * Sets postRewardUseCase; the reward params builder arrives separately through
   * injectPostRewardBuilder.
   */
  public static void injectPostRewardUseCase(LockScreenProvider instance, PostRewardUseCase postRewardUseCase) {
    instance.postRewardUseCase = postRewardUseCase;
  }

  /**
   * Holds a PostRewardParamsBuilder in the field postRewardBuilder; injectMembers sets it right
   * after the reward use case.
   */
  public static void injectPostRewardBuilder(LockScreenProvider instance, PostRewardParamsBuilder postRewardBuilder) {
    instance.postRewardBuilder = postRewardBuilder;
  }

  /**
   * Only the reference is assigned, so the instance and the caller hold the same ContentPool.
   */
  public static void injectContentPool(LockScreenProvider instance, ContentPool contentPool) {
    instance.contentPool = contentPool;
  }

  /**
   * CampaignSettings comes from its own provider; this setter neither reads nor changes it.
   */
  public static void injectCampaignSettings(LockScreenProvider instance, CampaignSettings campaignSettings) {
    instance.campaignSettings = campaignSettings;
  }

  /**
   * Writes getConfigsUseCase; calling it twice with the same argument leaves the same state.
   */
  public static void injectGetConfigsUseCase(LockScreenProvider instance, GetConfigsUseCase getConfigsUseCase) {
    instance.getConfigsUseCase = getConfigsUseCase;
  }

  /**
   * Stores the CampaignFilter; nothing is filtered during injection.
   */
  public static void injectCampaignFilter(LockScreenProvider instance, CampaignFilter campaignFilter) {
    instance.campaignFilter = campaignFilter;
  }

  /**
   * Writes getUserUserCase with the GetUserUseCase it receives.
   */
  public static void injectGetUserUserCase(LockScreenProvider instance, GetUserUseCase getUserUserCase) {
    instance.getUserUserCase = getUserUserCase;
  }

  /**
   * injectMembers resolves this provider right after the one for the user use case.
   */
  public static void injectPostUserReferralUseCase(LockScreenProvider instance, PostUserReferralUseCase postUserReferralUseCase) {
    instance.postUserReferralUseCase = postUserReferralUseCase;
  }

  /**
   * Second to last in injectMembers; only the field assignment happens here.
   */
  public static void injectFetchContentChannelsUseCase(LockScreenProvider instance, FetchContentChannelsUseCase fetchContentChannelsUseCase) {
    instance.fetchContentChannelsUseCase = fetchContentChannelsUseCase;
  }

  /**
   * The last field injectMembers writes, so once it is set through injectMembers, every earlier
   * field has been assigned too.
   */
  public static void injectCampaignEventBus(LockScreenProvider instance, CampaignEventBus campaignEventBus) {
    instance.campaignEventBus = campaignEventBus;
  }

}
