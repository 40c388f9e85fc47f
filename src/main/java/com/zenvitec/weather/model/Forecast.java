/*
 * Gson target for a forecast response.
 */
package com.zenvitec.weather.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A forecast (3-hourly or daily) of a region: its items in time order and the provider's page for it.
 */
public class Forecast {
  @SerializedName("region_code")
  private String regionCode = null;

  @SerializedName("url")
  private String url = null;

  @SerializedName("forecasts")
  private List<ForecastItem> forecasts = new ArrayList<ForecastItem>();

  public String getRegionCode() {
    return regionCode;
  }

  public String getUrl() {
    return url;
  }

  public List<ForecastItem> getForecasts() {
    return forecasts;
  }
}
