/*
 * Binds the views of the pattern-validation layout to typed final fields, so callers reach the
 * cancel and confirm buttons, the pattern widget, the guide and hint texts, the toolbar and the
 * app bar without their own id lookups. Both inflate overloads build the layout and hand its root
 * to bind. bind looks up each child in a fixed order and either returns the binding or throws,
 * naming the first absent id. The root must be a CoordinatorLayout; it is kept as the private root
 * and also exposed as layoutCoordinator.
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
import com.zenvitec.buzzscreen.sdk.security.widget.LockPatternView;
import com.google.android.material.appbar.AppBarLayout;

public final class ViewSecurityPatternValidationBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSecurityPatternCancel;

  @NonNull
  public final Button btnSecurityPatternConfirm;

  @NonNull
  public final AppBarLayout layoutAppbar;

  /**
   * Holds the same object that getRoot returns, because bind fills it by casting the root itself
   * rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout layoutCoordinator;

  @NonNull
  public final LinearLayout layoutSecurityPatternBottom;

  @NonNull
  public final LockPatternView patternView;

  @NonNull
  public final TextView textSecurityPatternGuide;

  @NonNull
  public final TextView textSecurityPincodeHint;

  @NonNull
  public final Toolbar toolbar;

  private ViewSecurityPatternValidationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSecurityPatternCancel, @NonNull Button btnSecurityPatternConfirm,
      @NonNull AppBarLayout layoutAppbar, @NonNull CoordinatorLayout layoutCoordinator,
      @NonNull LinearLayout layoutSecurityPatternBottom, @NonNull LockPatternView patternView,
      @NonNull TextView textSecurityPatternGuide, @NonNull TextView textSecurityPincodeHint,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSecurityPatternCancel = btnSecurityPatternCancel;
    this.btnSecurityPatternConfirm = btnSecurityPatternConfirm;
    this.layoutAppbar = layoutAppbar;
    this.layoutCoordinator = layoutCoordinator;
    this.layoutSecurityPatternBottom = layoutSecurityPatternBottom;
    this.patternView = patternView;
    this.textSecurityPatternGuide = textSecurityPatternGuide;
    this.textSecurityPincodeHint = textSecurityPincodeHint;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root that bind received; after inflate this is the top view of the layout file.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityPatternValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached and without a parent, so the root's own layout attributes get no
    // container to apply to, and the caller must add the view to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityPatternValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater derive the root's layout
    // params from parent without adding it; the addView below does the single attach.
    View root = inflater.inflate(R.layout.view_security_pattern_validation, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityPatternValidationBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the lookup; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnSecurityPatternCancel;
      // ViewBindings.findChildViewById searches under the root's children, not the root itself,
      // and yields null when no view carries the id.
      Button btnSecurityPatternCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSecurityPatternCancel == null) {
        break missingId;
      }

      id = R.id.btnSecurityPatternConfirm;
      Button btnSecurityPatternConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSecurityPatternConfirm == null) {
        break missingId;
      }

      id = R.id.layoutAppbar;
      AppBarLayout layoutAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      // The root is cast directly, so a root that is not a CoordinatorLayout throws
      // ClassCastException here, after the first three lookups have passed.
      CoordinatorLayout layoutCoordinator = (CoordinatorLayout) rootView;

      id = R.id.layoutSecurityPatternBottom;
      LinearLayout layoutSecurityPatternBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSecurityPatternBottom == null) {
        break missingId;
      }

      id = R.id.patternView;
      LockPatternView patternView = (LockPatternView) ViewBindings.findChildViewById(rootView, id);
      if (patternView == null) {
        break missingId;
      }

      id = R.id.textSecurityPatternGuide;
      TextView textSecurityPatternGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecurityPatternGuide == null) {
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

      return new ViewSecurityPatternValidationBinding((CoordinatorLayout) rootView,
          btnSecurityPatternCancel, btnSecurityPatternConfirm, layoutAppbar, layoutCoordinator,
          layoutSecurityPatternBottom, patternView, textSecurityPatternGuide,
          textSecurityPincodeHint, toolbar);
    }
    // Reached only through a break, with id still naming the absent view; if both the confirm
    // button and the toolbar are absent, only the confirm button appears, because it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
