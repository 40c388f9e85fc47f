/*
 * Maps each weather operation to a path under the ApiClient base path, with its query parameters.
 * Each public method checks its required arguments, builds a Pair list and hands it to call. call
 * adds an Accept header, runs the request through the shared ApiClient and rejects an empty
 * result. setApiClient swaps the client for later calls.
 */
package com.zenvitec.weather.api;

import com.zenvitec.weather.ApiClient;
import com.zenvitec.weather.ApiException;
import com.zenvitec.weather.Pair;
import com.zenvitec.weather.model.Forecast;
import com.zenvitec.weather.model.Region;
import com.zenvitec.weather.model.Regions;
import com.zenvitec.weather.model.Weather;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Weather service: current weather, 3-hourly and daily forecasts, the city at a position and city search. Every call
 * blocks the calling thread.
 */
public class WeatherServiceApi {
  private ApiClient apiClient;

  /**
   * Without an argument it uses a fresh ApiClient with its default base path and no
   * authentications.
   */
  public WeatherServiceApi() {
    this(new ApiClient());
  }

  public WeatherServiceApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  public void setApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * Current weather of a region.
   *
   * @param regionCode region code (required)
   * @param lang language of the description (required)
   * @param maxCount unused by the server for current weather (optional)
   */
  public Weather getWeather(String regionCode, String lang, Integer maxCount) throws ApiException {
    // Only regionCode is checked. A null lang becomes an empty string and is dropped from the
    // query.
    requireParam(regionCode, "regionCode", "getWeather");
    return call("/weather/current", regionParams(regionCode, lang, maxCount), Weather.class);
  }

  /**
   * Forecast in 3-hour steps.
   */
  public Forecast get3HourlyForecast(String regionCode, String lang, Integer maxCount) throws ApiException {
    requireParam(regionCode, "regionCode", "get3HourlyForecast");
    return call("/weather/forecasts/3hourly", regionParams(regionCode, lang, maxCount), Forecast.class);
  }

  /**
   * Forecast by day.
   */
  public Forecast getDailyForecast(String regionCode, String lang, Integer maxCount) throws ApiException {
    requireParam(regionCode, "regionCode", "getDailyForecast");
    return call("/weather/forecasts/daily", regionParams(regionCode, lang, maxCount), Forecast.class);
  }

  /**
   * The city at a position.
   */
  public Region getCity(Float latitude, Float longitude, String lang) throws ApiException {
    requireParam(latitude, "latitude", "getCity");
    requireParam(longitude, "longitude", "getCity");
    List<Pair> queryParams = new ArrayList<Pair>();
    // The coordinates are formatted by String.valueOf, so 37.5f is sent as "37.5".
    queryParams.add(new Pair("latitude", ApiClient.parameterToString(latitude)));
    queryParams.add(new Pair("longitude", ApiClient.parameterToString(longitude)));
    queryParams.add(new Pair("lang", ApiClient.parameterToString(lang)));
    return call("/weather/city", queryParams, Region.class);
  }

  /**
   * Cities whose name matches query.
   */
  public Regions getCities(String lang, String country, String query) throws ApiException {
    // lang and country may be null; only query must be given.
    requireParam(query, "query", "getCities");
    List<Pair> queryParams = new ArrayList<Pair>();
    queryParams.add(new Pair("lang", ApiClient.parameterToString(lang)));
    queryParams.add(new Pair("country", ApiClient.parameterToString(country)));
    queryParams.add(new Pair("query", ApiClient.parameterToString(query)));
    return call("/weather/cities", queryParams, Regions.class);
  }

  /**
   * The three weather calls share these parameters. A null maxCount becomes "" and is left out of
   * the URL.
   */
  private static List<Pair> regionParams(String regionCode, String lang, Integer maxCount) {
    List<Pair> queryParams = new ArrayList<Pair>();
    queryParams.add(new Pair("region_code", ApiClient.parameterToString(regionCode)));
    queryParams.add(new Pair("lang", ApiClient.parameterToString(lang)));
    queryParams.add(new Pair("max_count", ApiClient.parameterToString(maxCount)));
    return queryParams;
  }

  private <T> T call(String path, List<Pair> queryParams, Class<T> returnType) throws ApiException {
    Map<String, String> headerParams = new HashMap<String, String>();
    headerParams.put("Accept", "application/json");
    // No authentication names are passed, so nothing from the client's authentication map is
    // applied.
    T result = apiClient.execute(apiClient.buildRequest(path, queryParams, headerParams, new String[0]), returnType);
    // A missing or empty body becomes an ApiException with code 200, so callers never receive
    // null.
    if (result == null) {
      throw new ApiException("Empty response body", 200, null, null);
    }
    return result;
  }

  private static void requireParam(Object param, String name, String operation) throws ApiException {
    if (param == null) {
      // Thrown before any request is made; the 400 is set here, not returned by a server.
      throw new ApiException("Missing the required parameter '" + name + "' when calling " + operation, 400, null, null);
    }
  }
}
