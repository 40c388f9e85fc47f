/*
 * Looks up the two required child views of the inflated layout once and keeps them as fields, so
 * callers reach them without further lookups. Both inflate methods always inflate without
 * attaching, then add the root themselves when asked. bind checks each id in turn and fails on the
 * first one that is absent.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;

/**
 * Typed references to fragment_weather_widget_container: the dimmed background that closes the
 * weather widget when tapped, and the frame the weather screen is put in.
 */
public final class FragmentWeatherWidgetContainerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final FrameLayout widgetContainer;

  private FragmentWeatherWidgetContainerBinding(@NonNull FrameLayout rootView,
      @NonNull View background, @NonNull FrameLayout widgetContainer) {
    this.rootView = rootView;
    this.background = background;
    this.widgetContainer = widgetContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherWidgetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherWidgetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind casts to FrameLayout. Passing attachToParent as true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.fragment_weather_widget_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherWidgetContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path, with id still holding the
    // view that was missing.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.widgetContainer;
      FrameLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout.
      return new FragmentWeatherWidgetContainerBinding((FrameLayout) rootView, background,
          widgetContainer);
    }
    // For example, if widgetContainer is absent, id still holds R.id.widgetContainer, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
