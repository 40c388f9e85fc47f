/*
 * Wires the SDK's dependency graph for Dagger: an abstract binding module maps each interface the
 * SDK injects (data sources, repositories, caches, event buses, campaign loaders and a campaign
 * pool) to its implementation class. The enclosing object's provider functions then build the
 * objects that need hand-written setup. Data flows through these bindings as network-backed data
 * sources feed repositories, with Local and Remote variants for channel and session data.
 * Providers reuse each other's outputs: the roulette manager receives the Roulette and AuthManager
 * built here. The scope annotation gives one shared instance per component rather than one per
 * injection.
 */
package com.zenvitec.buzzscreen.sdk.di

import android.content.Context

import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.Campaign
import com.zenvitec.buzzscreen.sdk.allocation.data.datasource.AllocationV1DataSource
import com.zenvitec.buzzscreen.sdk.allocation.data.datasource.AllocationV1DataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.allocation.data.repository.AllocationV1RepositoryImpl
import com.zenvitec.buzzscreen.sdk.allocation.domain.AllocationV1Repository
import com.zenvitec.buzzscreen.sdk.auth.AuthManager
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore
import com.zenvitec.buzzscreen.sdk.config.data.ConfigDataSource
import com.zenvitec.buzzscreen.sdk.config.data.ConfigDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.config.data.ConfigRepositoryImpl
import com.zenvitec.buzzscreen.sdk.config.domain.ConfigRepository
import com.zenvitec.buzzscreen.sdk.content.data.repository.ContentV1RepositoryImpl
import com.zenvitec.buzzscreen.sdk.content.data.source.ContentV1DataSource
import com.zenvitec.buzzscreen.sdk.content.data.source.ContentV1DataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.content.data.source.ContentsDataSource
import com.zenvitec.buzzscreen.sdk.content.data.source.ContentsDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.content.domain.ContentV1Repository
import com.zenvitec.buzzscreen.sdk.device.data.datasource.DeviceV1DataSource
import com.zenvitec.buzzscreen.sdk.device.data.datasource.DeviceV1DataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.device.data.datasource.DeviceV3DataSource
import com.zenvitec.buzzscreen.sdk.device.data.datasource.DeviceV3DataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.device.data.repository.DeviceV1RepositoryImpl
import com.zenvitec.buzzscreen.sdk.device.data.repository.DeviceV3RepositoryImpl
import com.zenvitec.buzzscreen.sdk.device.domain.DeviceV1Repository
import com.zenvitec.buzzscreen.sdk.device.domain.DeviceV3Repository
import com.zenvitec.buzzscreen.sdk.externalprofile.data.datasource.ExternalProfileDataSource
import com.zenvitec.buzzscreen.sdk.externalprofile.data.datasource.ExternalProfileDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.externalprofile.data.repository.ExternalProfileRepositoryImpl
import com.zenvitec.buzzscreen.sdk.externalprofile.domain.ExternalProfileRepository
import com.zenvitec.buzzscreen.sdk.externalprofile.domain.ExternalProfileUseCase
import com.zenvitec.buzzscreen.sdk.feed.data.cache.ChannelCache
import com.zenvitec.buzzscreen.sdk.feed.data.cache.ChannelCachePreferenceStore
import com.zenvitec.buzzscreen.sdk.feed.data.cache.SessionCache
import com.zenvitec.buzzscreen.sdk.feed.data.cache.SessionCachePreferenceStore
import com.zenvitec.buzzscreen.sdk.feed.data.cache.SettingsCache
import com.zenvitec.buzzscreen.sdk.feed.data.cache.SettingsCachePreferenceStore
import com.zenvitec.buzzscreen.sdk.feed.data.repository.CampaignRepositoryImpl
import com.zenvitec.buzzscreen.sdk.feed.data.repository.FeedChannelRepository
import com.zenvitec.buzzscreen.sdk.feed.data.repository.FeedSessionRepository
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.AdsDataSource
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.AdsDataSourceV3Retrofit
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.CategoryDataSource
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.CategoryDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.ChannelDataSource
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.ChannelDataSourceCache
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.ChannelDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.SessionDataSource
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.SessionDataSourceCache
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.SessionDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.feed.domain.repository.CampaignRepository
import com.zenvitec.buzzscreen.sdk.feed.domain.repository.ChannelRepository
import com.zenvitec.buzzscreen.sdk.feed.domain.repository.SessionRepository
import com.zenvitec.buzzscreen.sdk.loader.CampaignLoader
import com.zenvitec.buzzscreen.sdk.loader.CampaignLoaderImpl
import com.zenvitec.buzzscreen.sdk.lockscreen.data.pool.CampaignPool
import com.zenvitec.buzzscreen.sdk.lockscreen.data.pool.ContentPool
import com.zenvitec.buzzscreen.sdk.model.conversion.data.ConversionRepositoryImpl
import com.zenvitec.buzzscreen.sdk.model.conversion.data.source.ConversionDataSource
import com.zenvitec.buzzscreen.sdk.model.conversion.data.source.ConversionDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.model.conversion.domain.ConversionRepository
import com.zenvitec.buzzscreen.sdk.model.eventbus.ActivationEventBus
import com.zenvitec.buzzscreen.sdk.model.eventbus.CampaignEventBus
import com.zenvitec.buzzscreen.sdk.model.eventbus.EventBus
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyManager
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyManagerNew
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore
import com.zenvitec.buzzscreen.sdk.privacy.data.datasource.PrivacyDataSource
import com.zenvitec.buzzscreen.sdk.privacy.data.datasource.PrivacyDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.privacy.data.repository.PrivacyRepositoryImpl
import com.zenvitec.buzzscreen.sdk.privacy.domain.FetchPrivacyPolicyUseCase
import com.zenvitec.buzzscreen.sdk.privacy.domain.PrivacyRepository
import com.zenvitec.buzzscreen.sdk.report.data.datasource.ReportDataSource
import com.zenvitec.buzzscreen.sdk.report.data.datasource.ReportDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.report.data.repository.ReportRepositoryImpl
import com.zenvitec.buzzscreen.sdk.report.domain.ReportRepository
import com.zenvitec.buzzscreen.sdk.reward.data.datasource.RewardDataSource
import com.zenvitec.buzzscreen.sdk.reward.data.datasource.RewardDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.reward.data.repository.RewardRepositoryImpl
import com.zenvitec.buzzscreen.sdk.reward.domain.RewardRepository
import com.zenvitec.buzzscreen.sdk.roulette.RouletteFactory
import com.zenvitec.buzzscreen.sdk.roulette.RouletteManager
import com.zenvitec.buzzscreen.sdk.roulette.interactor.Roulette
import com.zenvitec.buzzscreen.sdk.tracker.data.datasource.EventDataSource
import com.zenvitec.buzzscreen.sdk.tracker.data.datasource.EventDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.tracker.data.repository.EventRepositoryImpl
import com.zenvitec.buzzscreen.sdk.tracker.domain.EventRepository
import com.zenvitec.buzzscreen.sdk.userreferral.data.datasource.UserReferralDataSource
import com.zenvitec.buzzscreen.sdk.userreferral.data.datasource.UserReferralDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.userreferral.data.repository.UserReferralRepositoryImpl
import com.zenvitec.buzzscreen.sdk.userreferral.domain.UserReferralRepository
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.dagger.base.qualifier.Local
import com.zenvitec.dagger.base.qualifier.Remote
import com.zenvitec.lib.auth.AuthModule
import com.zenvitec.lib.auth.AuthUseCase
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.errortracker.BuzzErrorTracker
import com.zenvitec.permission.BuzzPermission
import com.google.gson.Gson

import dagger.Binds
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

/**
 * Provider functions sit on an object, so Dagger can call them without creating a module instance;
 * every provider here carries BuzzScreenScope, so each result is cached for the life of the
 * component that owns that scope.
 */
internal object BuzzScreenModule {

    @Module
    abstract class BindModule {

        /**
         * Type arguments are part of the Dagger key, so this binding serves only requests for
         * CampaignPool<Campaign> with the SDK-level Campaign type, not the feed model's Campaign.
         */
        @Binds
        abstract fun bindContentPool(contentPool: ContentPool<Campaign>): CampaignPool<Campaign>

        @Binds
        abstract fun bindContentsDataSource(contentsDataSourceRetrofit: ContentsDataSourceRetrofit): ContentsDataSource

        @Binds
        abstract fun bindCampaignRepository(repository: CampaignRepositoryImpl): CampaignRepository

        @Binds
        abstract fun bindEventRepository(eventRepositoryImpl: EventRepositoryImpl): EventRepository

        @Binds
        abstract fun bindEventDataSource(retrofit: EventDataSourceRetrofit): EventDataSource

        @Binds
        abstract fun bindSettingsCache(cache: SettingsCachePreferenceStore): SettingsCache

        @Binds
        abstract fun bindChannelCache(cache: ChannelCachePreferenceStore): ChannelCache

        @Binds
        abstract fun bindSessionCache(cache: SessionCachePreferenceStore): SessionCache

        /**
         * Channel data has two implementations of the same interface, so the Local and Remote
         * qualifiers give them separate keys; dropping either qualifier makes Dagger report a
         * duplicate binding, and a consumer must name the qualifier to get the intended one.
         */
        @Local
        @Binds
        abstract fun bindChannelDataSourceLocal(channelDataSourceCache: ChannelDataSourceCache): ChannelDataSource

        @Remote
        @Binds
        abstract fun bindChannelDataSourceRemote(channelDataSourceRetrofit: ChannelDataSourceRetrofit): ChannelDataSource

        @Local
        @Binds
        abstract fun bindSessionDataSourceLocal(sessionDataSourceCache: SessionDataSourceCache): SessionDataSource

        @Remote
        @Binds
        abstract fun bindSessionDataSourceRemote(sessionDataSourceRetrofit: SessionDataSourceRetrofit): SessionDataSource

        @Binds
        abstract fun bindConfigDataSource(configDataSourceRetrofit: ConfigDataSourceRetrofit): ConfigDataSource

        @Binds
        abstract fun bindAdsDataSource(adsDataSourceV3Retrofit: AdsDataSourceV3Retrofit): AdsDataSource

        @Binds
        abstract fun bindRewardDataSource(rewardDataSourceRetrofit: RewardDataSourceRetrofit): RewardDataSource

        @Binds
        abstract fun bindConfigRepository(configRepositoryImpl: ConfigRepositoryImpl): ConfigRepository

        @Binds
        abstract fun bindRewardRepository(rewardRepositoryImpl: RewardRepositoryImpl): RewardRepository

        @Binds
        abstract fun bindFeedChannelRepository(channelRepository: FeedChannelRepository): ChannelRepository

        @Binds
        abstract fun bindSessionRepository(feedSessionRepository: FeedSessionRepository): SessionRepository

        @Binds
        abstract fun bindPrivacyRepository(privacyRepositoryImpl: PrivacyRepositoryImpl): PrivacyRepository

        @Binds
        abstract fun bindContentV1DataSource(contentV1DataSourceRetrofit: ContentV1DataSourceRetrofit): ContentV1DataSource

        @Binds
        abstract fun bindContentV1Repository(contentV1RepositoryImpl: ContentV1RepositoryImpl): ContentV1Repository

        @Binds
        abstract fun bindAllocationV1DataSource(allocationV1DataSourceRetrofit: AllocationV1DataSourceRetrofit): AllocationV1DataSource

        @Binds
        abstract fun bindAllocationV1Repository(allocationV1RepositoryImpl: AllocationV1RepositoryImpl): AllocationV1Repository

        @Binds
        abstract fun bindExternalProfileDataSource(externalProfileDataSourceRetrofit: ExternalProfileDataSourceRetrofit): ExternalProfileDataSource

        @Binds
        abstract fun bindExternalProfileRepository(externalProfileRepositoryImpl: ExternalProfileRepositoryImpl): ExternalProfileRepository

        @Binds
        abstract fun bindPrivacyDataSource(privacyDataSourceRetrofit: PrivacyDataSourceRetrofit): PrivacyDataSource

        @Binds
        abstract fun bindDeviceV1DataSource(deviceV1DataSourceRetrofit: DeviceV1DataSourceRetrofit): DeviceV1DataSource

        @Binds
        abstract fun bindDeviceV3DataSource(deviceV3DataSourceRetrofit: DeviceV3DataSourceRetrofit): DeviceV3DataSource

        @Binds
        abstract fun bindDeviceV3Repository(deviceV3RepositoryImpl: DeviceV3RepositoryImpl): DeviceV3Repository

        @Binds
        abstract fun bindDeviceV1Repository(deviceV1RepositoryImpl: DeviceV1RepositoryImpl): DeviceV1Repository

        @Binds
        abstract fun bindReportDataSource(reportDataSourceRetrofit: ReportDataSourceRetrofit): ReportDataSource

        @Binds
        abstract fun bindReportRepository(reportRepositoryImpl: ReportRepositoryImpl): ReportRepository

        @Binds
        abstract fun bindConversionDataSource(conversionDataSourceRetrofit: ConversionDataSourceRetrofit): ConversionDataSource

        @Binds
        abstract fun bindConversionRepository(conversionRepositoryImpl: ConversionRepositoryImpl): ConversionRepository

        @Binds
        abstract fun bindCategoryDataSource(categoryDataSourceRetrofit: CategoryDataSourceRetrofit): CategoryDataSource

        @Binds
        abstract fun bindUserReferralRepository(userReferralRepositoryImpl: UserReferralRepositoryImpl): UserReferralRepository

        @Binds
        abstract fun bindUserReferralDataSource(userReferralDataSourceRetrofit: UserReferralDataSourceRetrofit): UserReferralDataSource

        /**
         * Event buses are exposed through the generic EventBus interface, keyed by listener type,
         * so activation and campaign listeners resolve to different bus classes.
         */
        @Binds
        abstract fun bindActivationEventBus(activationEventBus: ActivationEventBus): EventBus<BuzzScreen.OnActivationListener>

        @Binds
        abstract fun bindCampaignEventBus(campaignEventBus: CampaignEventBus): EventBus<CampaignEventBus.CampaignEventListener>

        /**
         * The lockscreen loader uses the SDK-level Campaign type.
         */
        @Binds
        abstract fun bindLockscreenCampaignLoader(campaignLoader: CampaignLoaderImpl<Campaign>): CampaignLoader<Campaign>

        /**
         * This second binding reuses CampaignLoaderImpl with the feed model's Campaign; because
         * the type argument differs, it is a distinct key and does not clash with the lockscreen
         * loader binding above.
         */
        @Binds
        abstract fun bindFeedCampaignLoader(campaignLoader: CampaignLoaderImpl<com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign>): CampaignLoader<com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign>
    }

    /**
     * AuthManager is built by hand because it wraps a use case that comes from a separate auth
     * module constructed here, not from this graph.
     */
    @Provides
    @BuzzScreenScope
    fun provideAuthManager(
            context: Context,
            retrofit: Retrofit,
            @AppId appId: String
    ): AuthManager {
        // Auth requests go to the auth server's base URL
        val authBaseUrl: String = ServerUrlSettings.get(ServerDomain.AUTH, "/").url
        // newBuilder copies the shared Retrofit's configuration and changes only the base URL, so
        // the injected instance keeps its own base URL for every other data source; Retrofit
        // rejects a base URL whose path does not end in a slash.
        val authRetrofit: Retrofit = retrofit.newBuilder()
                .baseUrl(authBaseUrl)
                .build()
        // AuthModule is instantiated directly and asked for its use case once; because the
        // provider is scoped, this happens once per component, not on every AuthManager request.
        val authUseCase: AuthUseCase = AuthModule(context, authRetrofit, appId).providesAuthUseCase()

        return AuthManager(authUseCase)
    }

    /**
     * A factory creates the Roulette, and scoping makes the same instance reach
     * provideRouletteManager and any other consumer.
     */
    @Provides
    @BuzzScreenScope
    fun provideRoulette(): Roulette {
        return RouletteFactory.create()
    }

    @Provides
    @BuzzScreenScope
    fun providePrivacyManager(
            context: Context,
            privacyPreferenceStore: PrivacyPreferenceStore,
            fetchPrivacyPolicyUseCase: FetchPrivacyPolicyUseCase
    ): PrivacyManager {
        // Callers depend on the PrivacyManager type, while the instance returned is
        // PrivacyManagerNew, which gets its preference store and policy-fetching use case from the
        // graph.
        return PrivacyManagerNew(context, privacyPreferenceStore, fetchPrivacyPolicyUseCase)
    }

    /**
     * Takes the scoped Roulette and AuthManager from the providers above, so the manager shares
     * their state with the rest of the SDK instead of holding private copies.
     */
    @Provides
    @BuzzScreenScope
    fun provideRouletteManager(
            buzzRoulette: Roulette,
            authManager: AuthManager,
            externalProfileUseCase: ExternalProfileUseCase,
            configPreferenceStore: ConfigPreferenceStore
    ): RouletteManager {
        return RouletteManager(buzzRoulette, authManager, externalProfileUseCase, configPreferenceStore)
    }

    @Provides
    @BuzzScreenScope
    fun provideBuzzErrorTracker(context: Context): BuzzErrorTracker {
        // The tracker is created once per scope. The tags added after it describe the SDK build
        // and the host app, so each report it sends can be traced to a specific SDK and app.
        val buzzErrorTracker = BuzzErrorTracker.init(context, "https://sentry-public-key@o0.ingest.sentry.io/0")
        buzzErrorTracker.addTag("sdk.name", "BuzzScreen")
        buzzErrorTracker.addTag("sdk.version", "5.13.11")
        buzzErrorTracker.addTag("sdk.code", "51323")
        buzzErrorTracker.addTag("sdk.build_type", "release")
        buzzErrorTracker.addTag("app.name", "release")
        // The package name is read at runtime, so the tag identifies whichever app embeds the SDK.
        buzzErrorTracker.addTag("app.application_id", context.packageName)
        // If the version lookup fails, this tag gets an empty string rather than stopping the
        // tracker from being created.
        buzzErrorTracker.addTag("app.version", getAppVersionName(context))
        return buzzErrorTracker
    }

    /**
     * Looks up the host app's own package info, with flags 0 requesting no extra details, and
     * reads its version name.
     */
    private fun getAppVersionName(context: Context): String {
        // Any exception from the lookup, such as the package-not-found case, is caught and turned
        // into an empty string, so error-tracker setup never fails because of version detection.
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * BuzzPermission needs no arguments, but providing it under the scope makes every consumer
     * share one instance.
     */
    @Provides
    @BuzzScreenScope
    fun provideBuzzPermission(): BuzzPermission {
        return BuzzPermission()
    }

    /**
     * A single default Gson is shared across the scope, so every consumer parses and writes JSON
     * with the same default settings.
     */
    @Provides
    @BuzzScreenScope
    fun provideGson(): Gson {
        return Gson()
    }
}
