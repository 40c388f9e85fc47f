/*
 * Binds the pattern editing screen: a CoordinatorLayout root with an app bar and a toolbar, a
 * LockPatternView, description and guide texts, and a bottom bar with cancel and confirm buttons.
 * The inflate overloads inflate detached, optionally add the root to a parent, and hand it to
 * bind. bind resolves eight children by id in order and takes the coordinator from the root by a
 * cast. It then either returns a fully populated binding or throws, naming the first id it could
 * not find.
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

public final class ViewSecurityPatternEditBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSecurityPatternCancel;

  @NonNull
  public final Button btnSecurityPatternConfirm;

  @NonNull
  public final AppBarLayout layoutAppbar;

  /**
   * Same object as the private root returned by getRoot; it is not looked up by id.
   */
  @NonNull
  public final CoordinatorLayout layoutCoordinator;

  @NonNull
  public final LinearLayout layoutSecurityPatternBottom;

  @NonNull
  public final LockPatternView patternView;

  @NonNull
  public final TextView textSecurityPatternDescription;

  @NonNull
  public final TextView textSecurityPatternGuide;

  @NonNull
  public final Toolbar toolbar;

  private ViewSecurityPatternEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSecurityPatternCancel, @NonNull Button btnSecurityPatternConfirm,
      @NonNull AppBarLayout layoutAppbar, @NonNull CoordinatorLayout layoutCoordinator,
      @NonNull LinearLayout layoutSecurityPatternBottom, @NonNull LockPatternView patternView,
      @NonNull TextView textSecurityPatternDescription, @NonNull TextView textSecurityPatternGuide,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSecurityPatternCancel = btnSecurityPatternCancel;
    this.btnSecurityPatternConfirm = btnSecurityPatternConfirm;
    this.layoutAppbar = layoutAppbar;
    this.layoutCoordinator = layoutCoordinator;
    this.layoutSecurityPatternBottom = layoutSecurityPatternBottom;
    this.patternView = patternView;
    this.textSecurityPatternDescription = textSecurityPatternDescription;
    this.textSecurityPatternGuide = textSecurityPatternGuide;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityPatternEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityPatternEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false and attaching is done with an explicit addView, a null parent
    // is accepted unless attachToParent is true, in which case addView throws.
    View root = inflater.inflate(R.layout.view_security_pattern_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityPatternEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id is reassigned before each one, so
    // the error path reports the view whose lookup failed.
    missingId: {
      id = R.id.btnSecurityPatternCancel;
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

      // findChildViewById searches only below rootView, so the root's own coordinator is taken by
      // a cast. A root of another type throws a ClassCastException here, after the first three
      // lookups have already succeeded.
      CoordinatorLayout layoutCoordinator = (CoordinatorLayout) rootView;

      id = R.id.layoutSecurityPatternBottom;
      LinearLayout layoutSecurityPatternBottom =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSecurityPatternBottom == null) {
        break missingId;
      }

      id = R.id.patternView;
      LockPatternView patternView = (LockPatternView) ViewBindings.findChildViewById(rootView, id);
      if (patternView == null) {
        break missingId;
      }

      id = R.id.textSecurityPatternDescription;
      TextView textSecurityPatternDescription =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecurityPatternDescription == null) {
        break missingId;
      }

      id = R.id.textSecurityPatternGuide;
      TextView textSecurityPatternGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecurityPatternGuide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx appcompat Toolbar, so the view with this id must be that class or a
      // subclass of it for the cast to succeed.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and layoutCoordinator receive the same view, so changes made through either field
      // affect one object.
      return new ViewSecurityPatternEditBinding((CoordinatorLayout) rootView,
          btnSecurityPatternCancel, btnSecurityPatternConfirm, layoutAppbar, layoutCoordinator,
          layoutSecurityPatternBottom, patternView, textSecurityPatternDescription,
          textSecurityPatternGuide, toolbar);
    }
    // Example: a layout whose guide text is missing fails at the seventh lookup and throws with
    // the resource name of textSecurityPatternGuide, and the toolbar lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
