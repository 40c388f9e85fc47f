/*
 * Gson target for one region returned by the city lookup or the city search.
 */
package com.zenvitec.weather.model;

import com.google.gson.annotations.SerializedName;

/**
 * A city or region: the provider's code and its name, written "name_area" (e.g. "Seoul_Seoul") where an area is known.
 */
public class Region {
  /**
   * Both fields stay null when the response omits them.
   */
  @SerializedName("code")
  private String code = null;

  @SerializedName("name")
  private String name = null;

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }
}
