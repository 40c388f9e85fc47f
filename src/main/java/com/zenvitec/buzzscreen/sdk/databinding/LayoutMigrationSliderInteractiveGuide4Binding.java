/*
 * Inflates the fourth migration slider guide layout and holds typed references to its
 * ConstraintLayout root and ten children: four TextViews (close and next buttons, description,
 * subtitle), two ImageViews, a CardView popup, a ProgressBar and two Space views. inflate creates
 * the view detached, adds it to a parent only on request and passes it to bind. bind checks the
 * ten ids in field order and throws a NullPointerException naming the first one it cannot find.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzscreen.sdk.R;

public final class LayoutMigrationSliderInteractiveGuide4Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView landingImageView;

  @NonNull
  public final TextView nextButton;

  /**
   * Found like any other child by id; a view with this id that is not a CardView fails the cast in
   * bind.
   */
  @NonNull
  public final CardView popup;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Space spacer;

  @NonNull
  public final Space spacerHand;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView tutorialHand;

  /**
   * Not looked up: bind assigns the cast root, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vGroupParent;

  private LayoutMigrationSliderInteractiveGuide4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeButton, @NonNull TextView description,
      @NonNull ImageView landingImageView, @NonNull TextView nextButton, @NonNull CardView popup,
      @NonNull ProgressBar progress, @NonNull Space spacer, @NonNull Space spacerHand,
      @NonNull TextView subtitle, @NonNull ImageView tutorialHand,
      @NonNull ConstraintLayout vGroupParent) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description = description;
    this.landingImageView = landingImageView;
    this.nextButton = nextButton;
    this.popup = popup;
    this.progress = progress;
    this.spacer = spacer;
    this.spacerHand = spacerHand;
    this.subtitle = subtitle;
    this.tutorialHand = tutorialHand;
    this.vGroupParent = vGroupParent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMigrationSliderInteractiveGuide4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMigrationSliderInteractiveGuide4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent supply layout params without attaching.
    // addView below does the attaching when attachToParent is true, and fails with a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_migration_slider_interactive_guide4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMigrationSliderInteractiveGuide4Binding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Ten lookups run in the order closeButton through tutorialHand. For example, if only progress
    // and subtitle are missing, the break happens at progress with id holding its id, so subtitle
    // is never checked and the message names progress alone.
    missingId: {
      id = R.id.closeButton;
      // findChildViewById searches the views under rootView, not rootView itself, so a root that
      // is not a ViewGroup yields null here and closeButton is reported missing.
      TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.landingImageView;
      ImageView landingImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (landingImageView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.popup;
      CardView popup = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.spacerHand;
      Space spacerHand = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacerHand == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tutorialHand;
      ImageView tutorialHand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialHand == null) {
        break missingId;
      }

      // All ten children were found; a root other than a ConstraintLayout fails this cast with
      // ClassCastException.
      ConstraintLayout vGroupParent = (ConstraintLayout) rootView;

      return new LayoutMigrationSliderInteractiveGuide4Binding((ConstraintLayout) rootView,
          closeButton, description, landingImageView, nextButton, popup, progress, spacer,
          spacerHand, subtitle, tutorialHand, vGroupParent);
    }
    // The message reads the fixed prefix followed by the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
