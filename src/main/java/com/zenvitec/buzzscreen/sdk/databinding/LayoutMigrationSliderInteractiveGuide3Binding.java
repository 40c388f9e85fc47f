/*
 * Inflates the third migration slider guide layout and keeps typed references to its
 * ConstraintLayout root and seven children, among them an AnimatedVectorLoopView, a LinearLayout
 * content box, a Space and three images. Both inflate overloads create the view without attaching
 * it, optionally add it to the parent, then delegate to bind. bind resolves each child in the
 * declared field order. It returns a complete binding only when every lookup succeeds and
 * otherwise throws a NullPointerException that names the first missing id.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.AnimatedVectorLoopView;
import com.zenvitec.buzzscreen.sdk.R;

public final class LayoutMigrationSliderInteractiveGuide3Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedVectorLoopView animatedView;

  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final Space marginSpace;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView pointsImageView;

  @NonNull
  public final ImageView tutorialHand;

  @NonNull
  public final ImageView tutorialIndicatorBackground;

  /**
   * Points to the root itself, so getRoot and this field return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout vGroupParent;

  private LayoutMigrationSliderInteractiveGuide3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedVectorLoopView animatedView, @NonNull LinearLayout contentBox,
      @NonNull Space marginSpace, @NonNull TextView nextButton,
      @NonNull ImageView pointsImageView, @NonNull ImageView tutorialHand,
      @NonNull ImageView tutorialIndicatorBackground, @NonNull ConstraintLayout vGroupParent) {
    this.rootView = rootView;
    this.animatedView = animatedView;
    this.contentBox = contentBox;
    this.marginSpace = marginSpace;
    this.nextButton = nextButton;
    this.pointsImageView = pointsImageView;
    this.tutorialHand = tutorialHand;
    this.tutorialIndicatorBackground = tutorialIndicatorBackground;
    this.vGroupParent = vGroupParent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMigrationSliderInteractiveGuide3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent supplied, the root's layout_ attributes from the XML are not turned into
    // layout params by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMigrationSliderInteractiveGuide3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_migration_slider_interactive_guide3, parent, false);
    // addView runs only here, so a null parent is allowed when attachToParent is false and throws
    // a NullPointerException when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMigrationSliderInteractiveGuide3Binding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Each lookup overwrites id before testing for null, so at the break id names the view that
    // failed. With pointsImageView absent, the message names pointsImageView, and the tutorialHand
    // lookup is skipped.
    missingId: {
      id = R.id.animatedView;
      AnimatedVectorLoopView animatedView = (AnimatedVectorLoopView) ViewBindings.findChildViewById(rootView, id);
      if (animatedView == null) {
        break missingId;
      }

      id = R.id.contentBox;
      LinearLayout contentBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.marginSpace;
      Space marginSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (marginSpace == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pointsImageView;
      ImageView pointsImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pointsImageView == null) {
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

      // Only reached once all seven lookups succeed; if the root passed to bind is not a
      // ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout vGroupParent = (ConstraintLayout) rootView;

      return new LayoutMigrationSliderInteractiveGuide3Binding((ConstraintLayout) rootView,
          animatedView, contentBox, marginSpace, nextButton, pointsImageView, tutorialHand,
          tutorialIndicatorBackground, vGroupParent);
    }
    // The message is built from the resource name of whichever id the block exited on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
