/*
 * Holds typed references to the description and title TextViews of one list item layout under a
 * LinearLayout root. inflate builds the layout and passes its root to bind, which finds both
 * children by id and either returns a binding or throws naming the first id not found.
 */
package com.zenvitec.weather.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.weather.R;

public final class BuzzWeatherSearchLocationRecyclerItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Both child parameters are TextViews, so swapping description and title at the call in bind
   * would compile and bind each field to the other view.
   */
  private BuzzWeatherSearchLocationRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzWeatherSearchLocationRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzWeatherSearchLocationRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params without adding the view; the
    // explicit addView then attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.buzz_weather_search_location_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzWeatherSearchLocationRecyclerItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // description is looked up first, so when both children are absent the message names only
    // description.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after both lookups pass; a root of another type throws
      // ClassCastException here.
      return new BuzzWeatherSearchLocationRecyclerItemBinding((LinearLayout) rootView, description,
          title);
    }
    // The failing id is turned into its resource name for the message, and the exception thrown is
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
