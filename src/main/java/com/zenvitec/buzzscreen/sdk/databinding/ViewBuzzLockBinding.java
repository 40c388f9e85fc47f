/*
 * Gives typed access to the views of the view_buzz_lock layout. Both inflate methods build the
 * view tree and pass its root to bind. bind looks up each required child by ID in a fixed order
 * and stops at the first one it cannot find, so a holder is only ever created with every field
 * non-null. Callers then read the public final fields, which nothing here reassigns.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;

/**
 * Holds a root FrameLayout plus seventeen named views from the same tree; instances come only from
 * bind, because the constructor is private.
 */
public final class ViewBuzzLockBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView: bind casts the root itself instead of searching for a
   * child, so the layout's root must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout lockViewRoot;

  @NonNull
  public final TextView lockerAmPm;

  @NonNull
  public final RelativeLayout lockerClockLayout;

  @NonNull
  public final TextView lockerDate;

  @NonNull
  public final TextView lockerTime;

  @NonNull
  public final TextView optOutButton;

  @NonNull
  public final Button popupButtonCancel;

  @NonNull
  public final Button popupButtonOk;

  @NonNull
  public final LinearLayout popupDialog;

  @NonNull
  public final FrameLayout popupLayout;

  @NonNull
  public final TextView popupText;

  @NonNull
  public final ImageView securityViewBackgroundImage;

  @NonNull
  public final FrameLayout securityViewLayout;

  @NonNull
  public final LinearLayout swipeToUnlockComponentsWrapper;

  @NonNull
  public final TextView swipeToUnlockDescription;

  @NonNull
  public final FrameLayout swipeToUnlockLayout;

  @NonNull
  public final LinearLayout swipeToUnlockLayoutDimmer;

  private ViewBuzzLockBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout lockViewRoot,
      @NonNull TextView lockerAmPm, @NonNull RelativeLayout lockerClockLayout,
      @NonNull TextView lockerDate, @NonNull TextView lockerTime, @NonNull TextView optOutButton,
      @NonNull Button popupButtonCancel, @NonNull Button popupButtonOk,
      @NonNull LinearLayout popupDialog, @NonNull FrameLayout popupLayout,
      @NonNull TextView popupText, @NonNull ImageView securityViewBackgroundImage,
      @NonNull FrameLayout securityViewLayout,
      @NonNull LinearLayout swipeToUnlockComponentsWrapper,
      @NonNull TextView swipeToUnlockDescription, @NonNull FrameLayout swipeToUnlockLayout,
      @NonNull LinearLayout swipeToUnlockLayoutDimmer) {
    this.rootView = rootView;
    this.lockViewRoot = lockViewRoot;
    this.lockerAmPm = lockerAmPm;
    this.lockerClockLayout = lockerClockLayout;
    this.lockerDate = lockerDate;
    this.lockerTime = lockerTime;
    this.optOutButton = optOutButton;
    this.popupButtonCancel = popupButtonCancel;
    this.popupButtonOk = popupButtonOk;
    this.popupDialog = popupDialog;
    this.popupLayout = popupLayout;
    this.popupText = popupText;
    this.securityViewBackgroundImage = securityViewBackgroundImage;
    this.securityViewLayout = securityViewLayout;
    this.swipeToUnlockComponentsWrapper = swipeToUnlockComponentsWrapper;
    this.swipeToUnlockDescription = swipeToUnlockDescription;
    this.swipeToUnlockLayout = swipeToUnlockLayout;
    this.swipeToUnlockLayoutDimmer = swipeToUnlockLayoutDimmer;
  }

  /**
   * Returns the top view of the bound tree, which is what a caller adds to a parent when inflate
   * was called without attaching.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent LayoutParams to
   * resolve against, and the caller must attach the result itself.
   */
  @NonNull
  public static ViewBuzzLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, otherwise parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ViewBuzzLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so that its LayoutParams type is used for the root's layout attributes. Attach
    // is always false, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_buzz_lock, parent, false);
    // Attaching happens here, after inflation, so bind always receives the layout root whichever
    // way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing ID. Throws a ClassCastException if
   * rootView, or a child found by ID, is not of the expected type.
   */
  @NonNull
  public static ViewBuzzLockBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was
    // missing, which is how the message below finds it.
    int id;
    // Every break jumps past the return straight to the throw, and the block itself always ends in
    // a return, so the throw runs only on a missing view.
    missingId: {
      FrameLayout lockViewRoot = (FrameLayout) rootView;

      id = R.id.lockerAmPm;
      TextView lockerAmPm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockerAmPm == null) {
        break missingId;
      }

      id = R.id.lockerClockLayout;
      RelativeLayout lockerClockLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lockerClockLayout == null) {
        break missingId;
      }

      id = R.id.lockerDate;
      TextView lockerDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockerDate == null) {
        break missingId;
      }

      id = R.id.lockerTime;
      TextView lockerTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockerTime == null) {
        break missingId;
      }

      id = R.id.optOutButton;
      TextView optOutButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optOutButton == null) {
        break missingId;
      }

      id = R.id.popupButtonCancel;
      Button popupButtonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (popupButtonCancel == null) {
        break missingId;
      }

      id = R.id.popupButtonOk;
      Button popupButtonOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (popupButtonOk == null) {
        break missingId;
      }

      id = R.id.popupDialog;
      LinearLayout popupDialog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupDialog == null) {
        break missingId;
      }

      id = R.id.popupLayout;
      FrameLayout popupLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      id = R.id.popupText;
      TextView popupText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      id = R.id.securityViewBackgroundImage;
      ImageView securityViewBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (securityViewBackgroundImage == null) {
        break missingId;
      }

      id = R.id.securityViewLayout;
      FrameLayout securityViewLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (securityViewLayout == null) {
        break missingId;
      }

      id = R.id.swipeToUnlockComponentsWrapper;
      LinearLayout swipeToUnlockComponentsWrapper =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeToUnlockComponentsWrapper == null) {
        break missingId;
      }

      id = R.id.swipeToUnlockDescription;
      TextView swipeToUnlockDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (swipeToUnlockDescription == null) {
        break missingId;
      }

      id = R.id.swipeToUnlockLayout;
      FrameLayout swipeToUnlockLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeToUnlockLayout == null) {
        break missingId;
      }

      id = R.id.swipeToUnlockLayoutDimmer;
      LinearLayout swipeToUnlockLayoutDimmer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeToUnlockLayoutDimmer == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so every constructor argument is
      // non-null.
      return new ViewBuzzLockBinding((FrameLayout) rootView, lockViewRoot, lockerAmPm,
          lockerClockLayout, lockerDate, lockerTime, optOutButton, popupButtonCancel, popupButtonOk,
          popupDialog, popupLayout, popupText, securityViewBackgroundImage, securityViewLayout,
          swipeToUnlockComponentsWrapper, swipeToUnlockDescription, swipeToUnlockLayout,
          swipeToUnlockLayoutDimmer);
    }
    // getResourceName turns the numeric ID back into its package:id/name form. For example, if
    // lockerDate and lockerTime were both absent, the checks stop at lockerDate and the message
    // ends in :id/lockerDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
