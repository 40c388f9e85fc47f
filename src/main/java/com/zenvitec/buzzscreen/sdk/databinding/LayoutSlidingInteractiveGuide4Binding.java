/*
 * Binds the layout_sliding_interactive_guide4 layout, a FrameLayout root with a nextButton text
 * view and a tutorialHand image, to final fields. Both inflate overloads end in bind. bind looks
 * each child up by id, stops with a NullPointerException naming the first absent one, and
 * otherwise casts the root and builds the instance.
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
import com.zenvitec.buzzscreen.sdk.R;

public final class LayoutSlidingInteractiveGuide4Binding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView tutorialHand;

  /**
   * Not a child lookup: bind casts the root into this field, so it matches getRoot.
   */
  @NonNull
  public final FrameLayout vGroupParent;

  private LayoutSlidingInteractiveGuide4Binding(@NonNull FrameLayout rootView,
      @NonNull TextView nextButton, @NonNull ImageView tutorialHand,
      @NonNull FrameLayout vGroupParent) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.tutorialHand = tutorialHand;
    this.vGroupParent = vGroupParent;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlidingInteractiveGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlidingInteractiveGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the optional parent only shapes layout params, and
    // attachment happens through the addView call guarded below.
    View root = inflater.inflate(R.layout.layout_sliding_interactive_guide4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlidingInteractiveGuide4Binding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Each id is written before its lookup, so a break leaves id at the view that failed. If
    // tutorialHand alone is absent, id ends as R.id.tutorialHand.
    missingId: {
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

      // This cast comes after the child lookups, so a missing child is reported ahead of a wrong
      // root type.
      FrameLayout vGroupParent = (FrameLayout) rootView;

      return new LayoutSlidingInteractiveGuide4Binding((FrameLayout) rootView, nextButton,
          tutorialHand, vGroupParent);
    }
    // getResourceName converts the int id to package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
