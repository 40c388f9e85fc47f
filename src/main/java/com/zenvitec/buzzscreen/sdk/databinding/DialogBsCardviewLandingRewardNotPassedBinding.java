/*
 * Binds the dialog_bs_cardview_landing_reward_not_passed layout. It has a ConstraintLayout root, a
 * title, a description, leave and stay text views, a guideline, and an included reward-progress
 * block. That block is exposed as its own FragmentBsCardviewRewardProgressBinding rather than as a
 * raw view. inflate builds the tree and calls bind. bind resolves children in a fixed order and
 * hands the included block to that class's bind before continuing. The first missing ID ends
 * binding with a NullPointerException naming it.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvitec.buzzscreen.sdk.R;

public final class DialogBsCardviewLandingRewardNotPassedBinding {
  @NonNull
  public final TextView bsCardviewRewardDialogDescription;

  @NonNull
  public final Guideline bsCardviewRewardDialogEndGuideline;

  /**
   * This field holds a nested binding, so callers reach the included views through it. Its root is
   * the view found under R.id.bsCardviewRewardDialogImage.
   */
  @NonNull
  public final FragmentBsCardviewRewardProgressBinding bsCardviewRewardDialogImage;

  @NonNull
  public final TextView bsCardviewRewardDialogLeave;

  @NonNull
  public final TextView bsCardviewRewardDialogStay;

  @NonNull
  public final TextView bsCardviewRewardDialogTitle;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind calls this constructor, and by then every argument, including the nested binding,
   * has been checked or built. The fields are final and cannot be re-pointed later.
   */
  private DialogBsCardviewLandingRewardNotPassedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bsCardviewRewardDialogDescription,
      @NonNull Guideline bsCardviewRewardDialogEndGuideline,
      @NonNull FragmentBsCardviewRewardProgressBinding bsCardviewRewardDialogImage,
      @NonNull TextView bsCardviewRewardDialogLeave, @NonNull TextView bsCardviewRewardDialogStay,
      @NonNull TextView bsCardviewRewardDialogTitle) {
    this.rootView = rootView;
    this.bsCardviewRewardDialogDescription = bsCardviewRewardDialogDescription;
    this.bsCardviewRewardDialogEndGuideline = bsCardviewRewardDialogEndGuideline;
    this.bsCardviewRewardDialogImage = bsCardviewRewardDialogImage;
    this.bsCardviewRewardDialogLeave = bsCardviewRewardDialogLeave;
    this.bsCardviewRewardDialogStay = bsCardviewRewardDialogStay;
    this.bsCardviewRewardDialogTitle = bsCardviewRewardDialogTitle;
  }

  /**
   * Returns the same ConstraintLayout as getRootLayout, typed as View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogBsCardviewLandingRewardNotPassedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBsCardviewLandingRewardNotPassedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root, not parent;
    // bind casts and searches that root. The manual addView that follows needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bs_cardview_landing_reward_not_passed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBsCardviewLandingRewardNotPassedBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so after a break the exception names the view that
    // was missing. For example, a tree without the leave text view produces a message for
    // R.id.bsCardviewRewardDialogLeave.
    int id;
    missingId: {
      id = R.id.bsCardviewRewardDialogDescription;
      TextView bsCardviewRewardDialogDescription =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bsCardviewRewardDialogDescription == null) {
        break missingId;
      }

      id = R.id.bsCardviewRewardDialogEndGuideline;
      Guideline bsCardviewRewardDialogEndGuideline =
          (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bsCardviewRewardDialogEndGuideline == null) {
        break missingId;
      }

      id = R.id.bsCardviewRewardDialogImage;
      // The include is fetched as a plain View because only the nested binding needs its concrete
      // type. The null check here covers the include itself; its inner children are resolved by
      // the nested bind.
      View bsCardviewRewardDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (bsCardviewRewardDialogImage == null) {
        break missingId;
      }
      // This runs before the leave, stay and title lookups, so whatever the nested bind does on
      // its subtree happens before those three are checked.
      FragmentBsCardviewRewardProgressBinding bsCardviewRewardDialogImageBinding = FragmentBsCardviewRewardProgressBinding.bind(bsCardviewRewardDialogImage);

      id = R.id.bsCardviewRewardDialogLeave;
      TextView bsCardviewRewardDialogLeave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bsCardviewRewardDialogLeave == null) {
        break missingId;
      }

      id = R.id.bsCardviewRewardDialogStay;
      TextView bsCardviewRewardDialogStay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bsCardviewRewardDialogStay == null) {
        break missingId;
      }

      id = R.id.bsCardviewRewardDialogTitle;
      TextView bsCardviewRewardDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bsCardviewRewardDialogTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. The
      // constructor receives the nested binding object, not the raw included view.
      return new DialogBsCardviewLandingRewardNotPassedBinding((ConstraintLayout) rootView,
          bsCardviewRewardDialogDescription, bsCardviewRewardDialogEndGuideline,
          bsCardviewRewardDialogImageBinding, bsCardviewRewardDialogLeave, bsCardviewRewardDialogStay,
          bsCardviewRewardDialogTitle);
    }
    // Turns the ID of the failed lookup into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
