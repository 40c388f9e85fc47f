/*
 * Fetches current, daily and 3-hourly weather from WeatherServiceApi and converts each response
 * into a domain model through its mapper. Each method wraps a blocking API call in Single.create,
 * so nothing runs until subscription, and the work then runs on the injected IO scheduler. If the
 * API or a mapper throws inside create, RxJava passes the exception to the subscriber as an error.
 * doOnError logs that error with BuzzLog and does not swallow it. The injected language is added
 * to every request.
 */
package com.zenvitec.lib.weather.weather.data.datasource

import io.reactivex.Scheduler
import io.reactivex.Single
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.weather.weather.data.mapper.CurrentWeatherMapper
import com.zenvitec.lib.weather.weather.data.mapper.DailyForecastMapper
import com.zenvitec.lib.weather.weather.data.mapper.HourlyForecastMapper
import com.zenvitec.lib.weather.weather.domain.model.CurrentWeather
import com.zenvitec.lib.weather.weather.domain.model.DailyForecast
import com.zenvitec.lib.weather.weather.domain.model.HourlyForecast
import com.zenvitec.lib.weather.weather.domain.model.WeatherForecastRequest
import com.zenvitec.weather.api.WeatherServiceApi
import javax.inject.Inject
import javax.inject.Named

internal class WeatherDataSourceImpl @Inject constructor(
        private val weatherServiceApi: WeatherServiceApi,
        private val currentWeatherMapper: CurrentWeatherMapper,
        private val hourlyForecastMapper: HourlyForecastMapper,
        private val dailyForecastMapper: DailyForecastMapper,
        @Named("language") private val language: String,
        @Named("ioScheduler") private val scheduler: Scheduler
) : WeatherDataSource {
    private val TAG = "WeatherDataSourceImpl"
    /**
     * Nothing here reassigns this value, so every current-weather request sends 0 as its count.
     */
    private var defaultMaxCount = 0

    override fun getCurrentWeather(regionCode: String): Single<CurrentWeather>{
        // Each subscription sends a new request, because the API call sits inside create rather
        // than being made once in advance.
        return Single.create<CurrentWeather> { emitter ->
            val currentWeather = weatherServiceApi.getWeather(regionCode, language, defaultMaxCount)
            emitter.onSuccess(currentWeatherMapper.transform(currentWeather))
        }.subscribeOn(scheduler)
                .doOnError { BuzzLog.e(TAG, "Failed to fetch current weather", it) }
    }

    override fun getDailyWeather(weatherForecastRequest: WeatherForecastRequest): Single<DailyForecast> {
        // The daily request uses the caller's maxCount, unlike the current-weather call, which
        // uses defaultMaxCount.
        return Single.create<DailyForecast> { emitter ->
            val dailyForecast = weatherServiceApi.getDailyForecast(weatherForecastRequest.regionCode, language, weatherForecastRequest.maxCount)
            emitter.onSuccess(dailyForecastMapper.transform(dailyForecast))
        }.subscribeOn(scheduler)
                .doOnError { BuzzLog.e(TAG, "Failed to fetch daily weathers", it) }
    }

    override fun getHourlyWeather(weatherForecastRequest: WeatherForecastRequest): Single<HourlyForecast> {
        // Hourly data comes from the 3-hourly endpoint, so the hourly mapper receives entries
        // spaced three hours apart.
        return Single.create<HourlyForecast> { emitter ->
            val dailyForecast = weatherServiceApi.get3HourlyForecast(weatherForecastRequest.regionCode, language, weatherForecastRequest.maxCount)
            emitter.onSuccess(hourlyForecastMapper.transform(dailyForecast))
        }.subscribeOn(scheduler)
                .doOnError { BuzzLog.e(TAG, "Failed to fetch hourly weathers", it) }
    }
}
