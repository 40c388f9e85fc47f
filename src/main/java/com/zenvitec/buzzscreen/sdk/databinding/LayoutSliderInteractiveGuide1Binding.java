/*
 * Inflates the first slider guide layout and keeps typed references to its next button, hand
 * image, indicator background image and FrameLayout root. The inflate overloads create the view
 * unattached, optionally add it to a parent, and pass it to bind. bind resolves the three children
 * in order and throws a NullPointerException naming the first missing one.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;

public final class LayoutSliderInteractiveGuide1Binding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView tutorialHand;

  @NonNull
  public final ImageView tutorialIndicatorBackground;

  /**
   * The FrameLayout root again, assigned by cast in bind, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout vGroupParent;

  private LayoutSliderInteractiveGuide1Binding(@NonNull FrameLayout rootView,
      @NonNull TextView nextButton, @NonNull ImageView tutorialHand,
      @NonNull ImageView tutorialIndicatorBackground, @NonNull FrameLayout vGroupParent) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.tutorialHand = tutorialHand;
    this.tutorialIndicatorBackground = tutorialIndicatorBackground;
    this.vGroupParent = vGroupParent;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSliderInteractiveGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params; the
    // three-argument overload lets a caller supply a parent for that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSliderInteractiveGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_slider_interactive_guide1, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSliderInteractiveGuide1Binding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.nextButton;
      TextView nextButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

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

      // Runs after all three children are found; a root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout vGroupParent = (FrameLayout) rootView;

      return new LayoutSliderInteractiveGuide1Binding((FrameLayout) rootView, nextButton,
          tutorialHand, tutorialIndicatorBackground, vGroupParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
