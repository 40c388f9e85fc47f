/*
 * Binds the slider layout, which is inflated straight into a container supplied by the caller
 * instead of under a root of its own. inflate requires that parent, attaches the layout's views to
 * it, and then binds the parent itself. As a result, getRoot returns the caller's container, and
 * the seven children (left and right icon, layout and text, plus a pointer) are searched for
 * inside it. bind can also be called directly on a container that already holds these views.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvitec.buzzscreen.sdk.R;

public final class ViewImageViewSliderBinding {
  /**
   * Typed as plain View because the root is whatever container the views were placed into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView sliderLeftIcon;

  @NonNull
  public final LinearLayout sliderLeftLayout;

  @NonNull
  public final TextView sliderLeftText;

  @NonNull
  public final ImageView sliderPointer;

  @NonNull
  public final ImageView sliderRightIcon;

  @NonNull
  public final LinearLayout sliderRightLayout;

  @NonNull
  public final TextView sliderRightText;

  private ViewImageViewSliderBinding(@NonNull View rootView, @NonNull ImageView sliderLeftIcon,
      @NonNull LinearLayout sliderLeftLayout, @NonNull TextView sliderLeftText,
      @NonNull ImageView sliderPointer, @NonNull ImageView sliderRightIcon,
      @NonNull LinearLayout sliderRightLayout, @NonNull TextView sliderRightText) {
    this.rootView = rootView;
    this.sliderLeftIcon = sliderLeftIcon;
    this.sliderLeftLayout = sliderLeftLayout;
    this.sliderLeftText = sliderLeftText;
    this.sliderPointer = sliderPointer;
    this.sliderRightIcon = sliderRightIcon;
    this.sliderRightLayout = sliderRightLayout;
    this.sliderRightText = sliderRightText;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the views are attached to it and it becomes the
   * binding's root, so it is required and checked for null before inflating.
   */
  @NonNull
  public static ViewImageViewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView call follows,
    // and parent itself is what gets bound.
    inflater.inflate(R.layout.view_image_view_slider, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewImageViewSliderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first, and the first child not found ends the block. For example, if
    // the first three lookups succeed and sliderPointer is missing, the error path reports
    // sliderPointer.
    missingId: {
      id = R.id.sliderLeftIcon;
      ImageView sliderLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.sliderPointer;
      ImageView sliderPointer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sliderPointer == null) {
        break missingId;
      }

      id = R.id.sliderRightIcon;
      ImageView sliderRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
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

      // rootView is not cast here, unlike in the other bindings, so a root of any View type is
      // accepted.
      return new ViewImageViewSliderBinding(rootView, sliderLeftIcon, sliderLeftLayout,
          sliderLeftText, sliderPointer, sliderRightIcon, sliderRightLayout, sliderRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
