/*
 * Factory functions for the base graph. The component calls them to make Gson with the Creative
 * adapter, the default headers, one OkHttp-backed Retrofit, the stores and the Retrofit service
 * proxies. Retrofit is the hub: every service API here is created from it, so all of them share
 * its base url, timeouts, headers and token rule.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.auth.LoadAdIdUseCase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeDeserializer
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.header.HeaderBuilder
import com.zenvitec.permission.BuzzPermission
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * How the base SDK's objects are made; the generated *Factory classes beside it call these through
 * INSTANCE.
 */
object BuzzAdBenefitBaseModule {
    const val SDK_NAME = "BuzzAdBenefit"
    const val SDK_VERSION_NAME = "5.13.11"
    const val SDK_VERSION_CODE = 51323
    /**
     * Applies to connecting and to reading, each up to 10 seconds; writes keep OkHttp's default
     * timeout.
     */
    private const val TIMEOUT_SECONDS = 10L

    /**
     * Gson reads Creative through CreativeDeserializer; every other type uses Gson's reflective
     * mapping.
     */
    fun provideGson(): Gson = GsonBuilder()
        .registerTypeAdapter(Creative::class.java, CreativeDeserializer())
        .create()

    fun provideHeaderBuilder(appId: String): HeaderBuilder =
        HeaderBuilder(appId, SDK_NAME, SDK_VERSION_NAME, SDK_VERSION_CODE)

    /**
     * Every request carries the SDK's default headers and, once a session exists, the session key
     * as its Bearer token (a request that sets its own Authorization keeps it).
     */
    fun provideRetrofit(context: Context, headerBuilder: HeaderBuilder, gson: Gson, authToken: () -> String?): Retrofit {
        // Retrofit needs a base url that ends in one slash, so all trailing slashes are cut and
        // one is added back: a url ending in api or api// ends in api/.
        val baseUrl = ServerUrlSettings.get(ServerDomain.BASE).url.trimEnd('/') + "/"
        // Only requests to this host get the token; if URI finds no host, baseHost is null, no
        // request matches, and no request gets a token.
        val baseHost = URI(baseUrl).host
        val client = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                // header() replaces any value of the same name, so these defaults win over a
                // request's own header of that name.
                headerBuilder.buildDefaultHeaders(context).forEach { (name, value) -> builder.header(name, value) }
                // Read on every request, so a session created later is used without rebuilding
                // Retrofit.
                val token = authToken()
                // The token is added only when one exists, the request has no Authorization of its
                // own, and its host matches the base host ignoring case, so @Url calls to other
                // hosts never receive it.
                if (token != null && chain.request().header("Authorization") == null &&
                    chain.request().url().host().equals(baseHost, ignoreCase = true)
                ) {
                    builder.header("Authorization", "Bearer $token")
                }
                chain.proceed(builder.build())
            }
            .build()
        // Answers go through Gson, and calls return RxJava 2 types such as Single and Completable.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * The component passes the app id as the name.
     */
    fun provideDataStore(context: Context, name: String): DataStore = PreferenceStore(context, name)

    /**
     * MODE_PRIVATE keeps the preferences file readable by this app only.
     */
    fun provideSharedPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun provideBuzzAdSessionRepository(core: BuzzAdBenefitCore): BuzzAdSessionRepository = core.sessionRepository

    /**
     * The restriction follows the families policy flag that core was built with.
     */
    fun provideIsRestrictedByFamiliesPolicyUseCase(core: BuzzAdBenefitCore): IsRestrictedByFamiliesPolicyUseCase =
        IsRestrictedByFamiliesPolicyUseCase(core, core.isFamiliesPolicyModeEnabled)

    fun provideLoadAdIdUseCase(): LoadAdIdUseCase = LoadAdIdUseCase()

    fun provideBuzzPermission(): BuzzPermission = BuzzPermission()

    /**
     * Each call creates a new proxy; every proxy shares the given Retrofit's client and base url.
     */
    fun provideBaseRewardHttpClient(retrofit: Retrofit): BaseRewardServiceApi =
        retrofit.create(BaseRewardServiceApi::class.java)

    fun provideCampaignEventHttpClient(retrofit: Retrofit): CampaignEventServiceApi =
        retrofit.create(CampaignEventServiceApi::class.java)

    fun provideExternalProfileHttpClient(retrofit: Retrofit): ExternalProfileServiceApi =
        retrofit.create(ExternalProfileServiceApi::class.java)

    fun provideVideoEventHttpClient(retrofit: Retrofit): VideoEventServiceApi =
        retrofit.create(VideoEventServiceApi::class.java)

    /**
     * Each call builds a fresh use case from the module, and all of them work on its one DataStore
     * key.
     */
    fun provideGetUserContextUseCase(module: UserContextModule): GetUserContextUsecase = module.getUserContextUsecase()

    fun provideSetPointInfoUseCase(module: UserContextModule): SetPointInfoUsecase = module.setPointInfoUsecase()

    fun provideClearUserContextUseCase(module: UserContextModule): ClearUserContextUsecase = module.clearUserContextUsecase()
}
