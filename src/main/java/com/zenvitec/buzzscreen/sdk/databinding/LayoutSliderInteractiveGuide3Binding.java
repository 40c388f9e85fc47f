/*
 * Binds the views of the layout_slider_interactive_guide3 layout to typed fields, so callers reach
 * them without their own id lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind finds each required child by id, casts the root to ConstraintLayout and builds the
 * instance. bind also works on a view inflated elsewhere. Every field is set once in the private
 * constructor, so a binding stays tied to the one view tree it was built from.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.R;

public final class LayoutSliderInteractiveGuide3Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView tutorialHand;

  @NonNull
  public final ImageView tutorialIndicatorBackground;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root itself rather
   * than by looking up a child.
   */
  @NonNull
  public final ConstraintLayout vGroupParent;

  private LayoutSliderInteractiveGuide3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentBox, @NonNull TextView nextButton,
      @NonNull ImageView tutorialHand, @NonNull ImageView tutorialIndicatorBackground,
      @NonNull ConstraintLayout vGroupParent) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.nextButton = nextButton;
    this.tutorialHand = tutorialHand;
    this.tutorialIndicatorBackground = tutorialIndicatorBackground;
    this.vGroupParent = vGroupParent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSliderInteractiveGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
   * root by hand when attachToParent is true; passing true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static LayoutSliderInteractiveGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_slider_interactive_guide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSliderInteractiveGuide3Binding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so it still holds the failing id when control jumps
    // past the return. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.contentBox;
      LinearLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tutorialHand;
      ImageView tutorialHand = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHand == null) {
        break missingId;
      }

      id = R.id.tutorialIndicatorBackground;
      ImageView tutorialIndicatorBackground = ViewBindings.findChildViewById(rootView, id);
      if (tutorialIndicatorBackground == null) {
        break missingId;
      }

      // This cast runs only after all four children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout vGroupParent = (ConstraintLayout) rootView;

      return new LayoutSliderInteractiveGuide3Binding((ConstraintLayout) rootView, contentBox,
          nextButton, tutorialHand, tutorialIndicatorBackground, vGroupParent);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, so a missing nextButton gives a message ending in id/nextButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
