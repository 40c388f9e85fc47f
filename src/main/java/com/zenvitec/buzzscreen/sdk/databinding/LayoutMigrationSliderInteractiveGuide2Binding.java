/*
 * Inflates the second migration slider guide layout, a ConstraintLayout root, and holds typed
 * references to its seven named children: an AnimatedVectorLoopView, a content LinearLayout, a
 * Space, the next button and three images. inflate builds the view detached, adds it to the parent
 * only when asked, and hands the root to bind. bind looks the children up one at a time in field
 * order and either returns a fully filled binding or throws a NullPointerException for the first
 * one not found.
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

public final class LayoutMigrationSliderInteractiveGuide2Binding {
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
   * Same object as rootView, reached through the ConstraintLayout cast in bind rather than a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout vGroupParent;

  private LayoutMigrationSliderInteractiveGuide2Binding(@NonNull ConstraintLayout rootView,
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
  public static LayoutMigrationSliderInteractiveGuide2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMigrationSliderInteractiveGuide2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params, but attaching is left to the
    // addView call below so that it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_migration_slider_interactive_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMigrationSliderInteractiveGuide2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // For example, if animatedView and contentBox are found but marginSpace is not, id still holds
    // the marginSpace id at the break and the message names marginSpace; the remaining four
    // lookups never run.
    missingId: {
      id = R.id.animatedView;
      // A child carrying this id but of another class fails the cast with ClassCastException
      // before the null check.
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

      // Reached only after all seven children are found; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      ConstraintLayout vGroupParent = (ConstraintLayout) rootView;

      return new LayoutMigrationSliderInteractiveGuide2Binding((ConstraintLayout) rootView,
          animatedView, contentBox, marginSpace, nextButton, pointsImageView, tutorialHand,
          tutorialIndicatorBackground, vGroupParent);
    }
    // getResourceName converts the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
