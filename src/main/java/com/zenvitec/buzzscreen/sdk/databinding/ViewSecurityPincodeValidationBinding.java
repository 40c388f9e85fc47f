/*
 * Binds the views of the PIN-validation layout, which holds the cancel and confirm buttons, the
 * PIN entry widget, guide and hint texts, the toolbar and the app bar, to typed final fields.
 * Either inflate overload builds the layout and hands its root to bind. bind looks up each child
 * in a fixed order and either constructs the binding or throws naming the first absent id. The
 * root must be a CoordinatorLayout, stored privately and also exposed as layoutCoordinator.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.security.widget.LockPinCodeView;
import com.google.android.material.appbar.AppBarLayout;

public final class ViewSecurityPincodeValidationBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSecurityPincodeCancel;

  @NonNull
  public final Button btnSecurityPincodeConfirm;

  @NonNull
  public final AppBarLayout layoutAppbar;

  /**
   * Refers to the root itself: bind fills this from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout layoutCoordinator;

  @NonNull
  public final LinearLayout layoutSecurityPincodeBottom;

  @NonNull
  public final LockPinCodeView pinCodeView;

  @NonNull
  public final TextView textSecurityPincodeGuide;

  @NonNull
  public final TextView textSecurityPincodeHint;

  @NonNull
  public final Toolbar toolbar;

  private ViewSecurityPincodeValidationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSecurityPincodeCancel, @NonNull Button btnSecurityPincodeConfirm,
      @NonNull AppBarLayout layoutAppbar, @NonNull CoordinatorLayout layoutCoordinator,
      @NonNull LinearLayout layoutSecurityPincodeBottom, @NonNull LockPinCodeView pinCodeView,
      @NonNull TextView textSecurityPincodeGuide, @NonNull TextView textSecurityPincodeHint,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSecurityPincodeCancel = btnSecurityPincodeCancel;
    this.btnSecurityPincodeConfirm = btnSecurityPincodeConfirm;
    this.layoutAppbar = layoutAppbar;
    this.layoutCoordinator = layoutCoordinator;
    this.layoutSecurityPincodeBottom = layoutSecurityPincodeBottom;
    this.pinCodeView = pinCodeView;
    this.textSecurityPincodeGuide = textSecurityPincodeGuide;
    this.textSecurityPincodeHint = textSecurityPincodeHint;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root passed to bind; after inflate this is the view at the top of the layout file.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityPincodeValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityPincodeValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, with attach forced off, so the addView below is the
    // single attach point.
    View root = inflater.inflate(R.layout.view_security_pincode_validation, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityPincodeValidationBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the lookup; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnSecurityPincodeCancel;
      // findChildViewById looks under the root's children and returns null for an absent id; a
      // root that is not a ViewGroup yields null, so the error names this first id.
      Button btnSecurityPincodeCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSecurityPincodeCancel == null) {
        break missingId;
      }

      id = R.id.btnSecurityPincodeConfirm;
      Button btnSecurityPincodeConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSecurityPincodeConfirm == null) {
        break missingId;
      }

      id = R.id.layoutAppbar;
      AppBarLayout layoutAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, but only after the
      // button and app bar lookups succeeded.
      CoordinatorLayout layoutCoordinator = (CoordinatorLayout) rootView;

      id = R.id.layoutSecurityPincodeBottom;
      LinearLayout layoutSecurityPincodeBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSecurityPincodeBottom == null) {
        break missingId;
      }

      id = R.id.pinCodeView;
      LockPinCodeView pinCodeView = (LockPinCodeView) ViewBindings.findChildViewById(rootView, id);
      if (pinCodeView == null) {
        break missingId;
      }

      id = R.id.textSecurityPincodeGuide;
      TextView textSecurityPincodeGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecurityPincodeGuide == null) {
        break missingId;
      }

      id = R.id.textSecurityPincodeHint;
      TextView textSecurityPincodeHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecurityPincodeHint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ViewSecurityPincodeValidationBinding((CoordinatorLayout) rootView,
          btnSecurityPincodeCancel, btnSecurityPincodeConfirm, layoutAppbar, layoutCoordinator,
          layoutSecurityPincodeBottom, pinCodeView, textSecurityPincodeGuide,
          textSecurityPincodeHint, toolbar);
    }
    // Reached only through a break, with id holding the absent view; if pinCodeView and toolbar
    // are both absent, only pinCodeView is named, since it comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
