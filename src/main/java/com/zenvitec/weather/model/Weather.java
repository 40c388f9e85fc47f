package com.zenvitec.weather.model;

import com.google.gson.annotations.SerializedName;

/**
 * Current weather of a region. Temperatures are in degrees Celsius; airQuality is the fine-dust grade (0 good to 3
 * very bad, absent or negative when unknown); weatherType is the provider's weather icon number.
 */
public class Weather {
  @SerializedName("region_code")
  private String regionCode = null;

  @SerializedName("temperature")
  private Float temperature = null;

  @SerializedName("min_temperature")
  private Float minTemperature = null;

  @SerializedName("max_temperature")
  private Float maxTemperature = null;

  @SerializedName("air_quality")
  private Integer airQuality = null;

  @SerializedName("precipitation_probability")
  private Float precipitationProbability = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("weather_type")
  private Integer weatherType = null;

  @SerializedName("url")
  private String url = null;

  public String getRegionCode() {
    return regionCode;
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

  public Float getPrecipitationProbability() {
    return precipitationProbability;
  }

  public String getDescription() {
    return description;
  }

  public Integer getWeatherType() {
    return weatherType;
  }

  public String getUrl() {
    return url;
  }
}
