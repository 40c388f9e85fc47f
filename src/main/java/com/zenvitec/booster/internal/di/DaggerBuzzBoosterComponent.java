/*
 * Wires the SDK's object graphs with Dagger's runtime helpers. The app graph is created once per
 * BuzzBooster.init through `factory()`. Its constructor builds one provider per object, wrapping
 * in DoubleCheck those that must be single per graph. UserComponentImpl, an inner class built per
 * login with the user's id, reads the app graph's providers and adds user-level ones; its inner
 * ReferralComponentImpl does the same for the referral page. Unwrapped providers build a new
 * object on every get, so which objects share state depends on which providers are wrapped.
 */
package com.zenvitec.booster.internal.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenvitec.booster.external.BuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.banner.domain.usecase.FetchBanners;
import com.zenvitec.booster.internal.feature.banner.infrastructure.repository.BannerRepositoryImpl;
import com.zenvitec.booster.internal.feature.banner.presentation.BannerViewModelFactory;
import com.zenvitec.booster.internal.feature.campaign.di.ReferralComponent;
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository;
import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService;
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.repository.CampaignRepositoryImpl_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.CampaignActionServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.ReferralServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceCampaignView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceCampaignView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceV2CampaignView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceV2CampaignView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarCell;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarCell_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignResultView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignResultView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignViewModelFactory;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.OptInMarketingCampaignView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.OptInMarketingCampaignView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.StampCampaignView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.StampCampaignView_MembersInjector;
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity;
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralViewModelFactory;
import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource_Factory;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource_Factory;
import com.zenvitec.booster.internal.feature.config.infrastructure.repository.BuzzBoosterConfigRepositoryImpl_Factory;
import com.zenvitec.booster.internal.feature.event.domain.EventRepository;
import com.zenvitec.booster.internal.feature.event.domain.SendEvent;
import com.zenvitec.booster.internal.feature.event.domain.SendEventService;
import com.zenvitec.booster.internal.feature.event.domain.SendEvent_Factory;
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabase;
import com.zenvitec.booster.internal.feature.event.infrastructure.EventRepositoryImpl_Factory;
import com.zenvitec.booster.internal.feature.event.infrastructure.EventSender_Factory;
import com.zenvitec.booster.internal.feature.event.infrastructure.FailureLogger;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource_Factory;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSourceImpl_Factory;
import com.zenvitec.booster.internal.feature.event.infrastructure.SuccessLogger;
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity;
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.gifticon.GifticonModule_Companion_ProvidesGifticonMapperFactory;
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons_Factory;
import com.zenvitec.booster.internal.feature.gifticon.domain.GifticonService;
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon_Factory;
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.GifticonServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonActivity;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListFragment;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonViewModelFactory;
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.inappmessage.domain.FetchInAppMessages;
import com.zenvitec.booster.internal.feature.inappmessage.domain.FetchInAppMessages_Factory;
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessageRepository;
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService;
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService_Factory;
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.InAppMessageRepositoryImpl_Factory;
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.RemoteInAppMessageDataSource;
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.RemoteInAppMessageDataSource_Factory;
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageActivity;
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageNavigator;
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageNavigator_Factory;
import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints;
import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints_Factory;
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPointRepository;
import com.zenvitec.booster.internal.feature.list.infrastructure.ListEntryPointRepositoryImpl_Factory;
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointFragment;
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointViewModelFactory;
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.notification.domain.FCMService;
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer;
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken;
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken_Factory;
import com.zenvitec.booster.internal.feature.notification.infrastructure.FCMServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory;
import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory_Factory;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationRenderer_Factory;
import com.zenvitec.booster.internal.feature.page.presentation.PageNavigator;
import com.zenvitec.booster.internal.feature.page.presentation.PageNavigator_Factory;
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories_Factory;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit_Factory;
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint_Factory;
import com.zenvitec.booster.internal.feature.point.domain.PointRepository;
import com.zenvitec.booster.internal.feature.point.infrastructure.PointRepositoryImpl_Factory;
import com.zenvitec.booster.internal.feature.point.infrastructure.RemotePointDataSource;
import com.zenvitec.booster.internal.feature.point.infrastructure.RemotePointDataSource_Factory;
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment;
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity;
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryFragment;
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryViewModelFactory;
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.point.presentation.PointViewModelFactory;
import com.zenvitec.booster.internal.feature.point.presentation.PointViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService;
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards;
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards_Factory;
import com.zenvitec.booster.internal.feature.reward.infrastructure.service.MyRewardsServiceImpl_Factory;
import com.zenvitec.booster.internal.feature.reward.presentation.FCMNotificationHandler;
import com.zenvitec.booster.internal.feature.reward.presentation.FCMNotificationHandler_Factory;
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment;
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment_MembersInjector;
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsViewModelFactory;
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsViewModelFactory_Factory;
import com.zenvitec.booster.internal.feature.user.di.UserComponent;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;
import com.zenvitec.booster.internal.feature.user.infrastructure.UserRepository;
import com.zenvitec.booster.internal.library.android.ActivityNavigator;
import com.zenvitec.booster.internal.library.imageloader.ImageLoader;
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Hand-written in the style of Dagger's generated component (no annotation processor runs): one
 * provider per binding, DoubleCheck for scoped bindings, and the first commit's *_Factory and
 * *_MembersInjector classes where they exist. The user and referral graphs are nested below.
 */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DaggerBuzzBoosterComponent implements BuzzBoosterComponent {
  // Returns, on every get, the same application context that was passed to `Factory.create`.
  private final Provider<Context> contextProvider;

  private final Provider<BuzzBoosterConfig> configProvider;

  // Single per graph: the API client and the local user, config and campaign sources all share
  // this Gson.
  private final Provider<Gson> gsonProvider;

  // Single per graph, over the preferences file named in BuzzBoosterModule.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Unscoped, but every call reads the same fixed config.
  private final Provider<String> appKeyProvider;

  // Wrapped, so the preference read and any new id happen at most once per graph. The remote event
  // source gets the same id on each get.
  private final Provider<String> buzzUuidProvider;

  // One API client per graph, used by the remote sources of the app, user and referral graphs
  // alike.
  private final Provider<BuzzBoosterApi> buzzBoosterApiProvider;

  private final Provider<EventDatabase> eventDatabaseProvider;

  // Unscoped: each get makes a new data source over the one event database.
  private final Provider<LocalEventDataSource> localEventDataSourceProvider;

  private final Provider<RemoteEventDataSource> remoteEventDataSourceProvider;

  // Single per graph, so every SendEvent and event sender feeds the same repository.
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<SendEventService> sendEventServiceProvider;

  // Unscoped: `sendEvent()` returns a new use case on each call.
  private final Provider<SendEvent> sendEventProvider;

  private final Provider<LocalBuzzBoosterConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RemoteBuzzBoosterConfigDataSource> remoteConfigDataSourceProvider;

  // Single per graph, over the local and remote config sources.
  private final Provider<BuzzBoosterConfigRepository> configRepositoryProvider;

  // Unscoped: each config fetch gets a new use case over the shared repository, so any kept state
  // lives in the repository.
  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  private final Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider;

  // Single per graph: BuzzBooster.setUser and getUser and every injected activity see one store.
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  // Unscoped: each `userRepository()` call, made once per `setUser`, builds a new repository.
  private final Provider<UserRepository> userRepositoryProvider;

  // Unscoped: each injected view or fragment gets its own loader.
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  private final Provider<NotificationSmallIconFactory> smallIconFactoryProvider;

  private final Provider<MessageRenderer> messageRendererProvider;

  private final Provider<FCMService> fcmServiceProvider;

  private final Provider<SendFCMToken> sendFCMTokenProvider;

  // Single per graph, so all of BuzzBooster's token and notification calls reach one handler.
  private final Provider<FCMNotificationHandler> fcmNotificationHandlerProvider;

  // Unscoped, but every instance is built over the shared preferences file.
  private final Provider<SkipInAppMessageService> skipInAppMessageServiceProvider;

  // A provider passed to a `_Factory.create` call must be assigned on an earlier line, because the
  // factory keeps the reference it receives at that moment. The raw Provider casts, whose
  // unchecked warnings are suppressed above, store a provider under a field with a different type
  // argument. Because of erasure, a wrong type would surface only where a `get()` result is used.
  private DaggerBuzzBoosterComponent(Context context, BuzzBoosterConfig config) {
    // InstanceFactory rejects null, which `Factory.create` has already checked.
    this.contextProvider = InstanceFactory.create(context);
    this.configProvider = InstanceFactory.create(config);
    // DoubleCheck caches the first `get()` result and locks, so concurrent first calls still build
    // only one instance.
    this.gsonProvider = DoubleCheck.provider(() -> BuzzBoosterModule.INSTANCE.provideGson());
    this.sharedPreferencesProvider = DoubleCheck.provider(() -> BuzzBoosterModule.INSTANCE.provideSharedPreferences(contextProvider.get()));
    // A plain lambda with no caching: the module is asked again on each get.
    this.appKeyProvider = () -> BuzzBoosterModule.INSTANCE.provideAppKey(configProvider.get());
    this.buzzUuidProvider = DoubleCheck.provider(() -> BuzzBoosterModule.INSTANCE.provideBuzzUuid(sharedPreferencesProvider.get()));
    this.buzzBoosterApiProvider = DoubleCheck.provider(() -> BuzzBoosterModule.INSTANCE.provideBuzzBoosterApi(gsonProvider.get()));
    this.eventDatabaseProvider = DoubleCheck.provider(() -> BuzzBoosterModule.INSTANCE.provideEventDatabase(contextProvider.get()));
    // Receives `eventDatabaseProvider` as it stands now, so this line must follow the database
    // line above.
    this.localEventDataSourceProvider = LocalEventDataSource_Factory.create(eventDatabaseProvider);
    this.remoteEventDataSourceProvider = (Provider) RemoteEventDataSourceImpl_Factory.create(buzzBoosterApiProvider, appKeyProvider, buzzUuidProvider);
    // The success and failure loggers are shared objects wrapped as constant providers. The
    // repository built from them is single per graph.
    this.eventRepositoryProvider = (Provider) DoubleCheck.provider(EventRepositoryImpl_Factory.create(
        remoteEventDataSourceProvider, localEventDataSourceProvider,
        InstanceFactory.create(SuccessLogger.INSTANCE), InstanceFactory.create(FailureLogger.INSTANCE)));
    this.sendEventServiceProvider = (Provider) EventSender_Factory.create(eventRepositoryProvider);
    this.sendEventProvider = SendEvent_Factory.create(sendEventServiceProvider);
    this.localConfigDataSourceProvider = LocalBuzzBoosterConfigDataSource_Factory.create(gsonProvider, sharedPreferencesProvider);
    this.remoteConfigDataSourceProvider = RemoteBuzzBoosterConfigDataSource_Factory.create(appKeyProvider, buzzBoosterApiProvider);
    this.configRepositoryProvider = (Provider) DoubleCheck.provider(BuzzBoosterConfigRepositoryImpl_Factory.create(localConfigDataSourceProvider, remoteConfigDataSourceProvider));
    // Each new FetchBuzzBoosterConfig gets the single config repository.
    this.fetchBuzzBoosterConfigProvider = () -> new FetchBuzzBoosterConfig(configRepositoryProvider.get());
    // Built on a new FetchBuzzBoosterConfig each time, so brand colours come from the same config
    // repository as every other config read.
    this.fetchBrandColorThemeProvider = () -> new FetchBrandColorTheme(fetchBuzzBoosterConfigProvider.get());
    // Built from the shared Gson and preferences, and cached so every caller reads and writes one
    // store.
    this.localUserDataSourceProvider = DoubleCheck.provider(() -> new LocalUserDataSource(gsonProvider.get(), sharedPreferencesProvider.get()));
    this.userRepositoryProvider = () -> new UserRepository(buzzBoosterApiProvider.get(), appKeyProvider.get());
    // A constructor reference works as a Provider because Provider has the single method `get()`.
    this.imageLoaderProvider = ImageLoader::new;
    this.activityNavigatorProvider = () -> new ActivityNavigator(contextProvider.get());
    this.smallIconFactoryProvider = NotificationSmallIconFactory_Factory.create(contextProvider);
    this.messageRendererProvider = (Provider) NotificationRenderer_Factory.create(contextProvider, smallIconFactoryProvider);
    this.fcmServiceProvider = (Provider) FCMServiceImpl_Factory.create(buzzBoosterApiProvider, appKeyProvider);
    this.sendFCMTokenProvider = SendFCMToken_Factory.create(fcmServiceProvider);
    this.fcmNotificationHandlerProvider = DoubleCheck.provider(FCMNotificationHandler_Factory.create(messageRendererProvider, sendFCMTokenProvider, activityNavigatorProvider));
    this.skipInAppMessageServiceProvider = SkipInAppMessageService_Factory.create(sharedPreferencesProvider);
  }

  // Each call returns a new, stateless factory, so every `init` gets a fresh graph and fresh
  // singletons.
  public static BuzzBoosterComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public LocalUserDataSource localUserDataSource() {
    // Returns the same object for the life of this graph. A later `init` creates a new store over
    // the same preferences file.
    return localUserDataSourceProvider.get();
  }

  @Override
  public UserRepository userRepository() {
    // Returns a new repository on each call.
    return userRepositoryProvider.get();
  }

  @Override
  public SendEvent sendEvent() {
    return sendEventProvider.get();
  }

  @Override
  public FCMNotificationHandler fcmNotificationHandler() {
    // Returns the same handler on every call within this graph.
    return fcmNotificationHandlerProvider.get();
  }

  @Override
  public UserComponent.Factory userComponentFactory() {
    // The factory holds no state. Each `create` builds an independent user graph, so two creates
    // with the same id share no user-level objects.
    return new UserComponentFactory();
  }

  @Override
  public void inject(NotificationEntryActivity notificationEntryActivity) {
    // The activity is filled from the app graph, so this works without any user graph.
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(notificationEntryActivity, localUserDataSourceProvider.get());
  }

  private static final class Factory implements BuzzBoosterComponent.Factory {
    @Override
    public BuzzBoosterComponent create(Context context, BuzzBoosterConfig config) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, which covers
      // Java callers that bypass Kotlin's null checks.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(config);
      return new DaggerBuzzBoosterComponent(context, config);
    }
  }

  private final class UserComponentFactory implements UserComponent.Factory {
    @Override
    public UserComponent create(String userId) {
      // A null id from a Java caller fails here, before any user graph exists.
      Preconditions.checkNotNull(userId);
      return new UserComponentImpl(userId);
    }
  }

  // As an inner class, it reads the enclosing graph's providers directly and shares that graph's
  // singletons. Providers wrapped here are single only for one login, because BuzzBooster builds a
  // new instance on each `logIn`. Worked case: `init`, then log in as A, then as B, gives one app
  // graph and two user graphs. A's campaign view-model factory goes away with A's graph, while the
  // user store remains the same object.
  private final class UserComponentImpl implements UserComponent {
    /**
     * Always returns the id this graph was created with; the view-model factories and `userId()`
     * read it.
     */
    private final Provider<String> userIdProvider;

    private final Provider<CampaignRepository> campaignRepositoryProvider;

    private final Provider<FetchCampaign> fetchCampaignProvider;

    private final Provider<FetchCampaignPageState> fetchCampaignPageStateProvider;

    private final Provider<UpdateCampaignPageState> updateCampaignPageStateProvider;

    private final Provider<CampaignActionService> campaignActionServiceProvider;

    private final Provider<CampaignViewModelFactory> campaignViewModelFactoryProvider;

    private final Provider<ListEntryPointRepository> listEntryPointRepositoryProvider;

    private final Provider<FetchListEntryPoints> fetchListEntryPointsProvider;

    private final Provider<ListEntryPointViewModelFactory> listEntryPointViewModelFactoryProvider;

    private final Provider<PointRepository> pointRepositoryProvider;

    private final Provider<FetchPoint> fetchPointProvider;

    private final Provider<FetchPointUnit> fetchPointUnitProvider;

    private final Provider<FetchPointRedemptionHistories> fetchPointRedemptionHistoriesProvider;

    private final Provider<PointViewModelFactory> pointViewModelFactoryProvider;

    private final Provider<PointRedemptionHistoryViewModelFactory> pointRedemptionHistoryViewModelFactoryProvider;

    private final Provider<MyRewardsService> myRewardsServiceProvider;

    private final Provider<FetchMyRewards> fetchMyRewardsProvider;

    private final Provider<MyRewardsViewModelFactory> myRewardsViewModelFactoryProvider;

    private final Provider<InAppMessageRepository> inAppMessageRepositoryProvider;

    private final Provider<FetchInAppMessages> fetchInAppMessagesProvider;

    private final Provider<InAppMessageNavigator> inAppMessageNavigatorProvider;

    private final Provider<PageNavigator> pageNavigatorProvider;

    private final Provider<GifticonViewModelFactory> gifticonViewModelFactoryProvider;

    private UserComponentImpl(String userId) {
      this.userIdProvider = InstanceFactory.create(userId);
      // Kept as locals, because only the repository factory below uses them.
      Provider<RemoteCampaignDataSource> remoteCampaignDataSourceProvider = RemoteCampaignDataSource_Factory.create(buzzBoosterApiProvider, appKeyProvider);
      Provider<LocalCampaignDataSource> localCampaignDataSourceProvider = LocalCampaignDataSource_Factory.create(gsonProvider, sharedPreferencesProvider);
      // Unscoped. FetchCampaign, wrapped below, keeps one repository for the whole login, while
      // each page-state use case gets a new one.
      this.campaignRepositoryProvider = (Provider) CampaignRepositoryImpl_Factory.create(remoteCampaignDataSourceProvider, localCampaignDataSourceProvider);
      this.fetchCampaignProvider = DoubleCheck.provider(() -> new FetchCampaign(campaignRepositoryProvider.get()));
      this.fetchCampaignPageStateProvider = () -> new FetchCampaignPageState(campaignRepositoryProvider.get());
      this.updateCampaignPageStateProvider = () -> new UpdateCampaignPageState(campaignRepositoryProvider.get());
      this.campaignActionServiceProvider = (Provider) CampaignActionServiceImpl_Factory.create(buzzBoosterApiProvider);
      // Single per login, so every CampaignActivity for this user gets the same factory.
      this.campaignViewModelFactoryProvider = DoubleCheck.provider(CampaignViewModelFactory_Factory.create(
          fetchCampaignProvider, fetchBuzzBoosterConfigProvider, campaignActionServiceProvider, userIdProvider,
          updateCampaignPageStateProvider, fetchCampaignPageStateProvider));
      this.listEntryPointRepositoryProvider = (Provider) ListEntryPointRepositoryImpl_Factory.create(buzzBoosterApiProvider, appKeyProvider);
      this.fetchListEntryPointsProvider = FetchListEntryPoints_Factory.create(listEntryPointRepositoryProvider);
      // Single per login: every ListEntryPointFragment for this user gets the same factory.
      this.listEntryPointViewModelFactoryProvider = DoubleCheck.provider(ListEntryPointViewModelFactory_Factory.create(fetchListEntryPointsProvider, userIdProvider));
      Provider<RemotePointDataSource> remotePointDataSourceProvider = (Provider) RemotePointDataSource_Factory.create(buzzBoosterApiProvider, appKeyProvider);
      // Single per login, so the point, point unit and redemption history fetches share one
      // repository.
      this.pointRepositoryProvider = (Provider) DoubleCheck.provider(PointRepositoryImpl_Factory.create(remotePointDataSourceProvider));
      this.fetchPointProvider = (Provider) FetchPoint_Factory.create(fetchBuzzBoosterConfigProvider, pointRepositoryProvider);
      this.fetchPointUnitProvider = (Provider) FetchPointUnit_Factory.create(pointRepositoryProvider);
      this.fetchPointRedemptionHistoriesProvider = (Provider) FetchPointRedemptionHistories_Factory.create(pointRepositoryProvider);
      // Unscoped: each PointFragment gets its own view-model factory, though all of them work over
      // the shared point repository.
      this.pointViewModelFactoryProvider = (Provider) PointViewModelFactory_Factory.create(fetchPointProvider, userIdProvider);
      this.pointRedemptionHistoryViewModelFactoryProvider = (Provider) PointRedemptionHistoryViewModelFactory_Factory.create(
          fetchPointUnitProvider, fetchPointRedemptionHistoriesProvider, fetchBrandColorThemeProvider, userIdProvider);
      this.myRewardsServiceProvider = (Provider) MyRewardsServiceImpl_Factory.create(buzzBoosterApiProvider, appKeyProvider);
      this.fetchMyRewardsProvider = (Provider) FetchMyRewards_Factory.create(myRewardsServiceProvider);
      // Single per login: every MyRewardsFragment for this user gets the same factory.
      this.myRewardsViewModelFactoryProvider = (Provider) DoubleCheck.provider(MyRewardsViewModelFactory_Factory.create(
          fetchBuzzBoosterConfigProvider, fetchMyRewardsProvider, userIdProvider));
      Provider<RemoteInAppMessageDataSource> remoteInAppMessageDataSourceProvider = RemoteInAppMessageDataSource_Factory.create(buzzBoosterApiProvider, appKeyProvider);
      this.inAppMessageRepositoryProvider = (Provider) InAppMessageRepositoryImpl_Factory.create(remoteInAppMessageDataSourceProvider);
      this.fetchInAppMessagesProvider = FetchInAppMessages_Factory.create(inAppMessageRepositoryProvider);
      // The skip service and config fetch come from the app graph. The skip service is built over
      // the app's preferences, outside this user graph.
      this.inAppMessageNavigatorProvider = InAppMessageNavigator_Factory.create(skipInAppMessageServiceProvider, fetchInAppMessagesProvider, fetchBuzzBoosterConfigProvider);
      // Unscoped: each BuzzBooster.showPage call gets a new navigator.
      this.pageNavigatorProvider = (Provider) PageNavigator_Factory.create(fetchBuzzBoosterConfigProvider);
      // Unscoped: the fetch and publish use cases below each get their own service.
      Provider<GifticonService> gifticonServiceProvider = (Provider) GifticonServiceImpl_Factory.create(
          buzzBoosterApiProvider, GifticonModule_Companion_ProvidesGifticonMapperFactory.create(), appKeyProvider);
      // Unscoped: each GifticonListFragment injection builds a new view-model factory.
      this.gifticonViewModelFactoryProvider = GifticonViewModelFactory_Factory.create(
          FetchGifticons_Factory.create(gifticonServiceProvider), PublishGifticon_Factory.create(gifticonServiceProvider),
          fetchBrandColorThemeProvider, userIdProvider);
    }

    @Override
    public void inject(GifticonActivity gifticonActivity) {
      // The injector receives providers and takes their values at the moment of injection.
      GifticonActivity_MembersInjector.create(localUserDataSourceProvider, imageLoaderProvider).injectMembers(gifticonActivity);
    }

    @Override
    public void inject(GifticonListFragment gifticonListFragment) {
      GifticonListFragment_MembersInjector.injectViewModelFactory(gifticonListFragment, gifticonViewModelFactoryProvider.get());
    }

    @Override
    public void inject(BuzzBoosterCampaign buzzBoosterCampaign) {
      // BuzzBoosterCampaign has no injected members; the call marks the instance as the user's.
    }

    @Override
    public void inject(CampaignActivity campaignActivity) {
      // Gets the login's single campaign view-model factory and the app graph's user store.
      CampaignActivity_MembersInjector.create(localUserDataSourceProvider, campaignViewModelFactoryProvider).injectMembers(campaignActivity);
    }

    @Override
    public void inject(ExternalPointExchangeActivity externalPointExchangeActivity) {
      // The injector receives providers rather than values.
      ExternalPointExchangeActivity_MembersInjector.create(localUserDataSourceProvider, userIdProvider, fetchBuzzBoosterConfigProvider)
          .injectMembers(externalPointExchangeActivity);
    }

    @Override
    public void inject(InAppMessageActivity inAppMessageActivity) {
      // The user store is set through NotificationEntryActivity's injector, as it is for the point
      // history and referral screens.
      NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(inAppMessageActivity, localUserDataSourceProvider.get());
      InAppMessageActivity_MembersInjector.injectSkipInAppMessageService(inAppMessageActivity, skipInAppMessageServiceProvider.get());
      InAppMessageActivity_MembersInjector.injectActivityNavigator(inAppMessageActivity, activityNavigatorProvider.get());
    }

    @Override
    public void inject(PointRedemptionHistoryActivity pointRedemptionHistoryActivity) {
      NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(pointRedemptionHistoryActivity, localUserDataSourceProvider.get());
    }

    @Override
    public void inject(ListEntryPointFragment listEntryPointFragment) {
      ListEntryPointFragment_MembersInjector.injectViewModelFactory(listEntryPointFragment, listEntryPointViewModelFactoryProvider.get());
      // Each injection gets a new ImageLoader.
      ListEntryPointFragment_MembersInjector.injectImageLoader(listEntryPointFragment, imageLoaderProvider.get());
    }

    @Override
    public void inject(PointFragment pointFragment) {
      PointFragment_MembersInjector.injectImageLoader(pointFragment, imageLoaderProvider.get());
      // Each fragment gets a new PointViewModelFactory.
      PointFragment_MembersInjector.injectViewModelFactory(pointFragment, pointViewModelFactoryProvider.get());
    }

    @Override
    public void inject(MyRewardsFragment myRewardsFragment) {
      MyRewardsFragment_MembersInjector.injectViewModelFactory(myRewardsFragment, myRewardsViewModelFactoryProvider.get());
    }

    @Override
    public void inject(PointRedemptionHistoryFragment pointRedemptionHistoryFragment) {
      PointRedemptionHistoryFragment_MembersInjector.injectViewModelFactory(pointRedemptionHistoryFragment, pointRedemptionHistoryViewModelFactoryProvider.get());
    }

    @Override
    public void inject(AttendanceCampaignView attendanceCampaignView) {
      // Each view gets a new loader; the campaign, result and calendar views below do the same.
      AttendanceCampaignView_MembersInjector.injectImageLoader(attendanceCampaignView, imageLoaderProvider.get());
    }

    @Override
    public void inject(AttendanceV2CampaignView attendanceV2CampaignView) {
      AttendanceV2CampaignView_MembersInjector.injectImageLoader(attendanceV2CampaignView, imageLoaderProvider.get());
    }

    @Override
    public void inject(StampCampaignView stampCampaignView) {
      StampCampaignView_MembersInjector.injectImageLoader(stampCampaignView, imageLoaderProvider.get());
    }

    @Override
    public void inject(OptInMarketingCampaignView optInMarketingCampaignView) {
      OptInMarketingCampaignView_MembersInjector.injectImageLoader(optInMarketingCampaignView, imageLoaderProvider.get());
    }

    @Override
    public void inject(CampaignResultView campaignResultView) {
      CampaignResultView_MembersInjector.injectImageLoader(campaignResultView, imageLoaderProvider.get());
    }

    @Override
    public void inject(CalendarCell calendarCell) {
      CalendarCell_MembersInjector.injectImageLoader(calendarCell, imageLoaderProvider.get());
    }

    @Override
    public String userId() {
      // The id this graph was created with; BuzzBooster.trackUserEvent and showInAppMessage read
      // it.
      return userIdProvider.get();
    }

    @Override
    public InAppMessageNavigator inAppMessageNavigator() {
      return inAppMessageNavigatorProvider.get();
    }

    @Override
    public PageNavigator pageNavigator() {
      return pageNavigatorProvider.get();
    }

    @Override
    public BannerViewModelFactory bannerViewModelFactory() {
      // Not cached: every call builds a new repository, use case and factory, with this user's id
      // and a new config fetch.
      return new BannerViewModelFactory(
          new FetchBanners(new BannerRepositoryImpl(buzzBoosterApiProvider.get(), appKeyProvider.get())),
          userIdProvider.get(), fetchBuzzBoosterConfigProvider.get());
    }

    @Override
    public ReferralComponent referralComponent() {
      // Returns a new referral graph on each call; BuzzBooster.getReferralComponent caches one per
      // login.
      return new ReferralComponentImpl();
    }

    /**
     * Inner to the user graph, so its view-model factory shares the login's FetchCampaign and user
     * id.
     */
    private final class ReferralComponentImpl implements ReferralComponent {
      private final Provider<ReferralService> referralServiceProvider;

      private final Provider<VerifyReferral> verifyReferralProvider;

      private final Provider<AuthorizeReferral> authorizeReferralProvider;

      private final Provider<ReferralViewModelFactory> referralViewModelFactoryProvider;

      private ReferralComponentImpl() {
        // Single per referral graph, so verify and authorize share one service.
        this.referralServiceProvider = (Provider) DoubleCheck.provider(ReferralServiceImpl_Factory.create(buzzBoosterApiProvider));
        this.verifyReferralProvider = DoubleCheck.provider(() -> new VerifyReferral(referralServiceProvider.get()));
        this.authorizeReferralProvider = DoubleCheck.provider(() -> new AuthorizeReferral(referralServiceProvider.get()));
        // Built once per referral graph from the login's single FetchCampaign and this graph's
        // verify and authorize use cases.
        this.referralViewModelFactoryProvider = DoubleCheck.provider(() -> new ReferralViewModelFactory(
            fetchBrandColorThemeProvider.get(), fetchCampaignProvider.get(), verifyReferralProvider.get(),
            authorizeReferralProvider.get(), userIdProvider.get()));
      }

      @Override
      public void inject(ReferralActivity referralActivity) {
        NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(referralActivity, localUserDataSourceProvider.get());
        // Set directly on the field, without an injector class.
        referralActivity.viewModelFactory = referralViewModelFactoryProvider.get();
      }
    }
  }
}
