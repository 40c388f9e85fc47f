/*
 * Binds the views of the PIN-edit layout, which holds the cancel and confirm buttons, an EditText
 * for the PIN, description and guide texts, the toolbar and the app bar, to typed final fields.
 * Both inflate overloads create the layout and pass its root to bind. bind checks each child in a
 * fixed order and either returns the binding or throws naming the first absent id. The root must
 * be a CoordinatorLayout and is exposed twice, through getRoot and as layoutCoordinator.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenvitec.buzzscreen.sdk.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ViewSecurityPincodeEditBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSecurityPincodeCancel;

  @NonNull
  public final Button btnSecurityPincodeConfirm;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final AppBarLayout layoutAppbar;

  /**
   * Same object as the root; bind casts the root into it instead of looking up an id.
   */
  @NonNull
  public final CoordinatorLayout layoutCoordinator;

  @NonNull
  public final LinearLayout layoutSecurityPincodeBottom;

  @NonNull
  public final TextView textSecurityPincodeDescription;

  @NonNull
  public final TextView textSecurityPincodeGuide;

  @NonNull
  public final Toolbar toolbar;

  private ViewSecurityPincodeEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSecurityPincodeCancel, @NonNull Button btnSecurityPincodeConfirm,
      @NonNull EditText etPincode, @NonNull AppBarLayout layoutAppbar,
      @NonNull CoordinatorLayout layoutCoordinator,
      @NonNull LinearLayout layoutSecurityPincodeBottom,
      @NonNull TextView textSecurityPincodeDescription, @NonNull TextView textSecurityPincodeGuide,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSecurityPincodeCancel = btnSecurityPincodeCancel;
    this.btnSecurityPincodeConfirm = btnSecurityPincodeConfirm;
    this.etPincode = etPincode;
    this.layoutAppbar = layoutAppbar;
    this.layoutCoordinator = layoutCoordinator;
    this.layoutSecurityPincodeBottom = layoutSecurityPincodeBottom;
    this.textSecurityPincodeDescription = textSecurityPincodeDescription;
    this.textSecurityPincodeGuide = textSecurityPincodeGuide;
    this.toolbar = toolbar;
  }

  /**
   * Returns the CoordinatorLayout handed to bind; after inflate this is the layout file's top
   * view.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityPincodeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the returned root still has to be added to a hierarchy
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityPincodeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but attach is forced off; the addView below performs the only
    // attach when asked.
    View root = inflater.inflate(R.layout.view_security_pincode_edit, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityPincodeEditBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the lookup; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnSecurityPincodeCancel;
      Button btnSecurityPincodeCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSecurityPincodeCancel == null) {
        break missingId;
      }

      id = R.id.btnSecurityPincodeConfirm;
      Button btnSecurityPincodeConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSecurityPincodeConfirm == null) {
        break missingId;
      }

      id = R.id.etPincode;
      // The lookup searches below the root's children and returns null for an absent id, which
      // stops bind at this step.
      EditText etPincode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.layoutAppbar;
      AppBarLayout layoutAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      // A direct cast of the root: a root of another type throws ClassCastException here, after
      // the first four lookups succeeded.
      CoordinatorLayout layoutCoordinator = (CoordinatorLayout) rootView;

      id = R.id.layoutSecurityPincodeBottom;
      LinearLayout layoutSecurityPincodeBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSecurityPincodeBottom == null) {
        break missingId;
      }

      id = R.id.textSecurityPincodeDescription;
      TextView textSecurityPincodeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecurityPincodeDescription == null) {
        break missingId;
      }

      id = R.id.textSecurityPincodeGuide;
      TextView textSecurityPincodeGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecurityPincodeGuide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ViewSecurityPincodeEditBinding((CoordinatorLayout) rootView,
          btnSecurityPincodeCancel, btnSecurityPincodeConfirm, etPincode, layoutAppbar,
          layoutCoordinator, layoutSecurityPincodeBottom, textSecurityPincodeDescription,
          textSecurityPincodeGuide, toolbar);
    }
    // Reached only through a break; id holds the absent view, so with etPincode and toolbar both
    // absent only etPincode is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
