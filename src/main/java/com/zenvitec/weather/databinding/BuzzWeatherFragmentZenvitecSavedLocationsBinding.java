/*
 * Holds typed references to the five child views of one layout under a LinearLayout root: one
 * ImageView, one LinearLayout, one EditText and two RecyclerViews. inflate creates the layout and
 * hands its root to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * looks the children up by id in a fixed order and either returns a binding whose fields are all
 * set or throws for the first id it cannot find.
 */
package com.zenvitec.weather.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.weather.R;

public final class BuzzWeatherFragmentZenvitecSavedLocationsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final RecyclerView savedLocations;

  @NonNull
  public final EditText search;

  @NonNull
  public final RecyclerView searchResult;

  /**
   * The two RecyclerView parameters share a type, so swapping savedLocations and searchResult at
   * the call in bind would compile but bind each field to the other list.
   */
  private BuzzWeatherFragmentZenvitecSavedLocationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout divider,
      @NonNull RecyclerView savedLocations, @NonNull EditText search,
      @NonNull RecyclerView searchResult) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.divider = divider;
    this.savedLocations = savedLocations;
    this.search = search;
    this.searchResult = searchResult;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzWeatherFragmentZenvitecSavedLocationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzWeatherFragmentZenvitecSavedLocationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.buzz_weather_fragment_zenvitec_saved_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzWeatherFragmentZenvitecSavedLocationsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.savedLocations;
      RecyclerView savedLocations = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (savedLocations == null) {
        break missingId;
      }

      id = R.id.search;
      // The lookup result is cast to EditText; a view with this id of another type throws
      // ClassCastException before the null check.
      EditText search = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchResult;
      RecyclerView searchResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs after the five lookups, so a wrong root type is
      // reported as ClassCastException, not as a missing view.
      return new BuzzWeatherFragmentZenvitecSavedLocationsBinding((LinearLayout) rootView, backButton,
          divider, savedLocations, search, searchResult);
    }
    // Reached only by a break, with id naming the first child not found, for example
    // R.id.savedLocations when backButton and divider were found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
