/*
 * Binds the two halves of a slider layout, each an icon, a text and its enclosing LinearLayout, to
 * typed final fields. The only inflate overload adds the layout's content straight into a required
 * parent and then binds with that parent as root, so getRoot returns the caller's container, kept
 * as a plain View. bind finds the six children in a fixed order and either builds the binding or
 * throws naming the first absent id.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.widget.SliderIcon;

public final class ViewSliderBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SliderIcon sliderLeftIcon;

  @NonNull
  public final LinearLayout sliderLeftLayout;

  @NonNull
  public final TextView sliderLeftText;

  @NonNull
  public final SliderIcon sliderRightIcon;

  @NonNull
  public final LinearLayout sliderRightLayout;

  @NonNull
  public final TextView sliderRightText;

  private ViewSliderBinding(@NonNull View rootView, @NonNull SliderIcon sliderLeftIcon,
      @NonNull LinearLayout sliderLeftLayout, @NonNull TextView sliderLeftText,
      @NonNull SliderIcon sliderRightIcon, @NonNull LinearLayout sliderRightLayout,
      @NonNull TextView sliderRightText) {
    this.rootView = rootView;
    this.sliderLeftIcon = sliderLeftIcon;
    this.sliderLeftLayout = sliderLeftLayout;
    this.sliderLeftText = sliderLeftText;
    this.sliderRightIcon = sliderRightIcon;
    this.sliderRightLayout = sliderRightLayout;
    this.sliderRightText = sliderRightText;
  }

  /**
   * Returns the view given to bind, which after inflate is the caller's parent, not a view created
   * by the layout.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a named exception, since the content has no detached form to
    // fall back on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent at once, so there is no attach flag
    // and no separate addView step.
    inflater.inflate(R.layout.view_slider, parent);
    // Binding against parent means the lookups cover every child already in parent, not only the
    // content just added.
    return bind(parent);
  }

  @NonNull
  public static ViewSliderBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the lookup; its id is reported below.
    int id;
    missingId: {
      id = R.id.sliderLeftIcon;
      // The search runs under the root's children and returns null when the id is absent, which
      // ends bind at this step.
      SliderIcon sliderLeftIcon = (SliderIcon) ViewBindings.findChildViewById(rootView, id);
      if (sliderLeftIcon == null) {
        break missingId;
      }

      id = R.id.sliderLeftLayout;
      LinearLayout sliderLeftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sliderLeftLayout == null) {
        break missingId;
      }

      id = R.id.sliderLeftText;
      TextView sliderLeftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderLeftText == null) {
        break missingId;
      }

      id = R.id.sliderRightIcon;
      SliderIcon sliderRightIcon = (SliderIcon) ViewBindings.findChildViewById(rootView, id);
      if (sliderRightIcon == null) {
        break missingId;
      }

      id = R.id.sliderRightLayout;
      LinearLayout sliderRightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sliderRightLayout == null) {
        break missingId;
      }

      id = R.id.sliderRightText;
      TextView sliderRightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderRightText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as root.
      return new ViewSliderBinding(rootView, sliderLeftIcon, sliderLeftLayout, sliderLeftText, sliderRightIcon, sliderRightLayout, sliderRightText);
    }
    // Reached only through a break; with both icons absent, only sliderLeftIcon is named, because
    // it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
