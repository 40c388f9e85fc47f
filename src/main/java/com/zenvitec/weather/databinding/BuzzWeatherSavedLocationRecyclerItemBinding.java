/*
 * Holds typed references to the checkbox, description, removeButton and title views of one list
 * item layout: two ImageViews and two TextViews under a LinearLayout root. inflate builds the
 * layout and then calls bind, or bind runs on an existing root. bind looks up each child by id in
 * the order checkbox, description, removeButton, title and returns a binding only when all four
 * are found, so its fields are never null.
 */
package com.zenvitec.weather.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.weather.R;

public final class BuzzWeatherSavedLocationRecyclerItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final TextView title;

  /**
   * checkbox and removeButton are both ImageViews and description and title both TextViews, so
   * swapping either pair at the call in bind would compile and bind the wrong views.
   */
  private BuzzWeatherSavedLocationRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkbox, @NonNull TextView description, @NonNull ImageView removeButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.description = description;
    this.removeButton = removeButton;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzWeatherSavedLocationRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzWeatherSavedLocationRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params because attachToRoot is false;
    // attachToParent true makes the code call addView on it, so parent must not be null then.
    View root = inflater.inflate(R.layout.buzz_weather_saved_location_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzWeatherSavedLocationRecyclerItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // A break leaves this block with id set to the missing child's id; returning from inside it is
    // the only way to skip the throw below.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageView removeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after all lookups, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new BuzzWeatherSavedLocationRecyclerItemBinding((LinearLayout) rootView, checkbox,
          description, removeButton, title);
    }
    // Turns the id left by the break into its resource name, so the message says which of the four
    // children was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
