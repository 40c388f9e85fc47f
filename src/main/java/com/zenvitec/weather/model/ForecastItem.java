/*
 * Gson target for one forecast entry. All fields are boxed, so any value missing from the response
 * stays null.
 */
package com.zenvitec.weather.model;

import com.google.gson.annotations.SerializedName;

/**
 * One forecast entry. dateTime is the ISO-8601 local time of the entry (e.g. "2026-12-15T15:00:00+09:00");
 * a 3-hourly entry has temperature, a daily entry minTemperature and maxTemperature.
 */
public class ForecastItem {
  /**
   * Kept as the server's string; nothing here parses it into a date or time.
   */
  @SerializedName("date_time")
  private String dateTime = null;

  @SerializedName("temperature")
  private Float temperature = null;

  @SerializedName("min_temperature")
  private Float minTemperature = null;

  @SerializedName("max_temperature")
  private Float maxTemperature = null;

  /**
   * Kept as raw integer codes. Nothing here translates them, so callers must handle null as well
   * as codes they do not know.
   */
  @SerializedName("air_quality")
  private Integer airQuality = null;

  @SerializedName("weather_type")
  private Integer weatherType = null;

  public String getDateTime() {
    return dateTime;
  }

  public Float getTemperature() {
    return temperature;
  }

  public Float getMinTemperature() {
    return minTemperature;
  }

  public Float getMaxTemperature() {
    return maxTemperature;
  }

  public Integer getAirQuality() {
    return airQuality;
  }

  public Integer getWeatherType() {
    return weatherType;
  }
}
