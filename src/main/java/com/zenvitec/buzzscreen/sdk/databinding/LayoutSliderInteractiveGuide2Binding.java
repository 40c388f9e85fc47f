/*
 * Inflates the second slider guide layout, a FrameLayout holding a hand image and an indicator
 * background image, and keeps typed references to both plus the root. inflate creates the view
 * detached, adds it to a parent only when attachToParent is true, and passes it to bind. bind
 * looks up the two images and throws a NullPointerException naming the first one missing.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;

public final class LayoutSliderInteractiveGuide2Binding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tutorialHand;

  @NonNull
  public final ImageView tutorialIndicatorBackground;

  /**
   * Same object as rootView, cast from the root rather than found by id.
   */
  @NonNull
  public final FrameLayout vGroupParent;

  private LayoutSliderInteractiveGuide2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView tutorialHand, @NonNull ImageView tutorialIndicatorBackground,
      @NonNull FrameLayout vGroupParent) {
    this.rootView = rootView;
    this.tutorialHand = tutorialHand;
    this.tutorialIndicatorBackground = tutorialIndicatorBackground;
    this.vGroupParent = vGroupParent;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSliderInteractiveGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSliderInteractiveGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView below and throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_slider_interactive_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSliderInteractiveGuide2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // If tutorialHand is found but tutorialIndicatorBackground is not, id is left at the
    // background's id and the message names it.
    missingId: {
      id = R.id.tutorialHand;
      ImageView tutorialHand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialHand == null) {
        break missingId;
      }

      id = R.id.tutorialIndicatorBackground;
      ImageView tutorialIndicatorBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialIndicatorBackground == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      FrameLayout vGroupParent = (FrameLayout) rootView;

      return new LayoutSliderInteractiveGuide2Binding((FrameLayout) rootView, tutorialHand,
          tutorialIndicatorBackground, vGroupParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
