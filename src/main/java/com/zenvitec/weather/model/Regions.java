package com.zenvitec.weather.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of a city search.
 */
public class Regions {
  @SerializedName("regions")
  private List<Region> regions = new ArrayList<Region>();

  public List<Region> getRegions() {
    return regions;
  }
}
