/*
 * Maps the view_ad_exo_playback_control layout, whose root is a ControllerView, to typed fields.
 * The layout holds description and remaining-time texts, go-to and replay buttons, a reward
 * progress bar, an incentive check image, a play-end section, a play-control button group, and
 * pause and play image buttons. inflate builds the tree and calls bind. bind resolves ten children
 * by id in a fixed order and throws on the first absent one. It then passes them with the root to
 * the private constructor, so every field is set exactly once.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.exoplayer2.ControllerView;

public final class ViewAdExoPlaybackControlBinding {
  @NonNull
  private final ControllerView rootView;

  @NonNull
  public final TextView bsExoControllerDescriptionText;

  @NonNull
  public final LinearLayout bsExoControllerGotoButton;

  @NonNull
  public final ImageView bsExoControllerIncentiveCheck;

  /**
   * Not found by id: bind assigns the cast root here, so this field and getRoot return the same
   * ControllerView.
   */
  @NonNull
  public final ControllerView bsExoControllerLayout;

  @NonNull
  public final LinearLayout bsExoControllerPlayEndLayout;

  @NonNull
  public final RelativeLayout bsExoControllerPlaycontrolButtonLayout;

  @NonNull
  public final LinearLayout bsExoControllerReplayButton;

  @NonNull
  public final ProgressBar bsExoControllerRewardProgressbar;

  @NonNull
  public final TextView bsExoControllerTimeLeftForRewardText;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  /**
   * Takes the root first, then the eleven public views in the same order as the field declarations
   * and the lookups in bind.
   */
  private ViewAdExoPlaybackControlBinding(@NonNull ControllerView rootView,
      @NonNull TextView bsExoControllerDescriptionText,
      @NonNull LinearLayout bsExoControllerGotoButton,
      @NonNull ImageView bsExoControllerIncentiveCheck,
      @NonNull ControllerView bsExoControllerLayout,
      @NonNull LinearLayout bsExoControllerPlayEndLayout,
      @NonNull RelativeLayout bsExoControllerPlaycontrolButtonLayout,
      @NonNull LinearLayout bsExoControllerReplayButton,
      @NonNull ProgressBar bsExoControllerRewardProgressbar,
      @NonNull TextView bsExoControllerTimeLeftForRewardText, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay) {
    this.rootView = rootView;
    this.bsExoControllerDescriptionText = bsExoControllerDescriptionText;
    this.bsExoControllerGotoButton = bsExoControllerGotoButton;
    this.bsExoControllerIncentiveCheck = bsExoControllerIncentiveCheck;
    this.bsExoControllerLayout = bsExoControllerLayout;
    this.bsExoControllerPlayEndLayout = bsExoControllerPlayEndLayout;
    this.bsExoControllerPlaycontrolButtonLayout = bsExoControllerPlaycontrolButtonLayout;
    this.bsExoControllerReplayButton = bsExoControllerReplayButton;
    this.bsExoControllerRewardProgressbar = bsExoControllerRewardProgressbar;
    this.bsExoControllerTimeLeftForRewardText = bsExoControllerTimeLeftForRewardText;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
  }

  @NonNull
  public ControllerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdExoPlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdExoPlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only contributes layout params.
    // Attachment, if asked for, is done by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_ad_exo_playback_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdExoPlaybackControlBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Every lookup sets id first, so a break leaves the id that failed. For example, if the
    // description text and go-to button exist but the incentive check image is missing, id ends as
    // R.id.bsExoControllerIncentiveCheck and no later lookup runs.
    missingId: {
      id = R.id.bsExoControllerDescriptionText;
      TextView bsExoControllerDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (bsExoControllerDescriptionText == null) {
        break missingId;
      }

      id = R.id.bsExoControllerGotoButton;
      LinearLayout bsExoControllerGotoButton = ViewBindings.findChildViewById(rootView, id);
      if (bsExoControllerGotoButton == null) {
        break missingId;
      }

      id = R.id.bsExoControllerIncentiveCheck;
      ImageView bsExoControllerIncentiveCheck = ViewBindings.findChildViewById(rootView, id);
      if (bsExoControllerIncentiveCheck == null) {
        break missingId;
      }

      // Casts the root between lookups without touching id. A root of the wrong type throws
      // ClassCastException here, after the first three children were found but before the rest are
      // checked.
      ControllerView bsExoControllerLayout = (ControllerView) rootView;

      id = R.id.bsExoControllerPlayEndLayout;
      LinearLayout bsExoControllerPlayEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsExoControllerPlayEndLayout == null) {
        break missingId;
      }

      id = R.id.bsExoControllerPlaycontrolButtonLayout;
      RelativeLayout bsExoControllerPlaycontrolButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsExoControllerPlaycontrolButtonLayout == null) {
        break missingId;
      }

      id = R.id.bsExoControllerReplayButton;
      LinearLayout bsExoControllerReplayButton = ViewBindings.findChildViewById(rootView, id);
      if (bsExoControllerReplayButton == null) {
        break missingId;
      }

      id = R.id.bsExoControllerRewardProgressbar;
      ProgressBar bsExoControllerRewardProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bsExoControllerRewardProgressbar == null) {
        break missingId;
      }

      id = R.id.bsExoControllerTimeLeftForRewardText;
      TextView bsExoControllerTimeLeftForRewardText = ViewBindings.findChildViewById(rootView, id);
      if (bsExoControllerTimeLeftForRewardText == null) {
        break missingId;
      }

      // These two use the exo_pause and exo_play resource ids, while their fields are named
      // exoPause and exoPlay.
      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the arguments follow the
      // constructor's declared order.
      return new ViewAdExoPlaybackControlBinding((ControllerView) rootView,
          bsExoControllerDescriptionText, bsExoControllerGotoButton, bsExoControllerIncentiveCheck,
          bsExoControllerLayout, bsExoControllerPlayEndLayout,
          bsExoControllerPlaycontrolButtonLayout, bsExoControllerReplayButton,
          bsExoControllerRewardProgressbar, bsExoControllerTimeLeftForRewardText, exoPause, exoPlay);
    }
    // For a missing pause button, getResourceName yields text ending in id/exo_pause, and that
    // text is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
