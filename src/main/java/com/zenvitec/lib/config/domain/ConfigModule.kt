/*
 * Provides the parts of one RemoteConfig graph from the context and ConfigParams: a preferences
 * file for each app and unit, a Retrofit ConfigServiceApi on the BASE server, the main-thread
 * scheduler, the request with its headers, and the mapper. The request and its headers are fixed
 * when they are provided, so a new auth token only takes effect through a new RemoteConfig. Unit
 * null and unit 7 of app 42 use the files zenvitec_remote_config_42_app and
 * zenvitec_remote_config_42_7.
 */
package com.zenvitec.lib.config.domain

import android.content.Context
import android.content.SharedPreferences
import com.zenvitec.config.api.ConfigServiceApi
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.data.ConfigMapper
import com.zenvitec.lib.config.domain.model.ConfigRequest
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.header.HeaderBuilder
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Supplies one RemoteConfig's graph: its own preferences file, the config API, request and mapper. */
class ConfigModule(private val context: Context, private val configParams: ConfigParams) {

    /** One file per app and unit, so each unit's stored config outlives the process on its own. */
    fun provideSharedPrefs(): SharedPreferences =
        context.getSharedPreferences("zenvitec_remote_config_${configParams.appId}_${configParams.unitId ?: "app"}", Context.MODE_PRIVATE)

    /** The base URL is read when the graph is built, so a changed BASE applies to configs made later. */
    fun provideConfigServiceApi(): ConfigServiceApi =
        Retrofit.Builder()
            .baseUrl(ServerUrlSettings.get(ServerDomain.BASE, "/").url)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ConfigServiceApi::class.java)

    /**
     * Remote results are delivered on this thread, so an update's completion callback runs on the
     * main thread.
     */
    fun provideMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * Built once for each graph, and every fetch made through this RemoteConfig sends the same
     * values.
     */
    fun provideConfigRequest(): ConfigRequest {
        // toMutableMap copies the default headers, so Authorization is added to a copy and the
        // builder's map is left unchanged.
        val headers = HeaderBuilder(configParams.appId, configParams.sdkName, configParams.sdkVersion, configParams.sdkVersionCode)
            .buildDefaultHeaders(context).toMutableMap()
        // A null or empty token adds no header; the token abc gives "Authorization: Bearer abc".
        configParams.authToken?.takeIf { it.isNotEmpty() }?.let { headers["Authorization"] = "Bearer $it" }
        // platform is not passed, so it keeps ConfigRequest's default.
        return ConfigRequest(
            configParams.appId, configParams.unitId, configParams.ifa,
            configParams.sdkName, configParams.sdkVersion, configParams.sdkVersionCode, headers,
        )
    }

    /**
     * The mapper keeps no state, so a new one for each graph behaves the same as a shared one.
     */
    fun provideMapper(): ConfigMapper = ConfigMapper()
}
