/*
 * Gives typed access to the twelve named views of the view_feed_ad_item layout, whose root is a
 * FrameLayout. The inflate methods create the tree and hand its root to bind, which fills every
 * field or throws. The first missing ID in declaration order decides the error, and no partly
 * filled holder is ever returned.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;

/**
 * Immutable holder; the only way to obtain one is inflate or bind.
 */
public final class ViewFeedAdItemBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class under this ID. bind therefore does
   * no cast for it, or for topBorder.
   */
  @NonNull
  public final View bottomBorder;

  @NonNull
  public final RelativeLayout buttonCallToAction;

  @NonNull
  public final ImageView imageAd;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final TextView textCallToAction;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textSponsored;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View topBorder;

  @NonNull
  public final FrameLayout vPartMain;

  private ViewFeedAdItemBinding(@NonNull FrameLayout rootView, @NonNull View bottomBorder,
      @NonNull RelativeLayout buttonCallToAction, @NonNull ImageView imageAd,
      @NonNull ImageView imageIcon, @NonNull ImageView imageMore, @NonNull FrameLayout layoutMain,
      @NonNull TextView textCallToAction, @NonNull TextView textDescription,
      @NonNull TextView textSponsored, @NonNull TextView textTitle, @NonNull View topBorder,
      @NonNull FrameLayout vPartMain) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.buttonCallToAction = buttonCallToAction;
    this.imageAd = imageAd;
    this.imageIcon = imageIcon;
    this.imageMore = imageMore;
    this.layoutMain = layoutMain;
    this.textCallToAction = textCallToAction;
    this.textDescription = textDescription;
    this.textSponsored = textSponsored;
    this.textTitle = textTitle;
    this.topBorder = topBorder;
    this.vPartMain = vPartMain;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent's LayoutParams without attaching, so root is always this layout's
    // own FrameLayout.
    View root = inflater.inflate(R.layout.view_feed_ad_item, parent, false);
    // Attaching here keeps the returned binding pointing at the item view itself. A null parent
    // with attachToParent set to true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything: rootView must already hold the layout's children, for example a
   * recycled item view.
   */
  @NonNull
  public static ViewFeedAdItemBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the error message names exactly the child that was not found.
    int id;
    missingId: {
      id = R.id.bottomBorder;
      // Returns null when no view under rootView carries this ID, and that null triggers the jump
      // to the throw below.
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.buttonCallToAction;
      RelativeLayout buttonCallToAction = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonCallToAction == null) {
        break missingId;
      }

      id = R.id.imageAd;
      ImageView imageAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAd == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.imageMore;
      ImageView imageMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      FrameLayout layoutMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.textCallToAction;
      TextView textCallToAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCallToAction == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textSponsored;
      TextView textSponsored = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSponsored == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topBorder;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      id = R.id.vPartMain;
      FrameLayout vPartMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vPartMain == null) {
        break missingId;
      }

      // The final cast requires the root to be a FrameLayout. Passing a child such as layoutMain
      // fails here even if all lookups succeeded.
      return new ViewFeedAdItemBinding((FrameLayout) rootView, bottomBorder, buttonCallToAction,
          imageAd, imageIcon, imageMore, layoutMain, textCallToAction, textDescription,
          textSponsored, textTitle, topBorder, vPartMain);
    }
    // Resolves the stored ID to a readable resource name. For example, a missing imageIcon gives a
    // message ending in :id/imageIcon, as the checks before it passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
