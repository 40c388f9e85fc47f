/*
 * Inflates the first migration slider guide layout and holds typed references to its next button,
 * hand image and indicator background, plus the FrameLayout root. Both inflate overloads build the
 * view detached, optionally add it to a parent, and pass the new root to bind. bind finds each
 * child in a fixed order and stops at the first one that is absent.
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

public final class LayoutMigrationSliderInteractiveGuide1Binding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView tutorialHand;

  @NonNull
  public final ImageView tutorialIndicatorBackground;

  /**
   * Holds the same FrameLayout object as rootView; bind casts the root a second time instead of
   * searching for it.
   */
  @NonNull
  public final FrameLayout vGroupParent;

  private LayoutMigrationSliderInteractiveGuide1Binding(@NonNull FrameLayout rootView,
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
  public static LayoutMigrationSliderInteractiveGuide1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMigrationSliderInteractiveGuide1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while a non-null parent still supplies
    // layout params; attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_migration_slider_interactive_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMigrationSliderInteractiveGuide1Binding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // With nextButton found but tutorialHand absent, the break leaves id holding the tutorialHand
    // id, so the message names that view even if tutorialIndicatorBackground is also missing.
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

      FrameLayout vGroupParent = (FrameLayout) rootView;

      return new LayoutMigrationSliderInteractiveGuide1Binding((FrameLayout) rootView, nextButton,
          tutorialHand, tutorialIndicatorBackground, vGroupParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
