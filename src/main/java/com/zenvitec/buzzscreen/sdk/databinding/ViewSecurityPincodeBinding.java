/*
 * Binds the views of the PIN-code layout, which holds the cancel and confirm buttons, the PIN
 * entry widget, guide and hint texts and a clock area of time, date and AM/PM texts, to typed
 * final fields. Both inflate overloads build the layout and pass its root to bind, which finds
 * each child in a fixed order and either builds the binding or throws naming the first absent id.
 * The root must be a FrameLayout, and it is reachable only through getRoot since no field mirrors
 * it.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.security.widget.LockPinCodeView;

public final class ViewSecurityPincodeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSecurityPincodeCancel;

  @NonNull
  public final Button btnSecurityPincodeConfirm;

  @NonNull
  public final LinearLayout layoutSecurityPincodeBottom;

  @NonNull
  public final TextView lockerAmPm;

  /**
   * The clock texts below are located on their own by id, so each is found wherever it sits in the
   * tree, not only inside this layout.
   */
  @NonNull
  public final RelativeLayout lockerClockLayout;

  @NonNull
  public final TextView lockerDate;

  @NonNull
  public final TextView lockerTime;

  @NonNull
  public final LockPinCodeView pinCodeView;

  @NonNull
  public final TextView textSecurityPincodeGuide;

  @NonNull
  public final TextView textSecurityPincodeHint;

  private ViewSecurityPincodeBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSecurityPincodeCancel, @NonNull Button btnSecurityPincodeConfirm,
      @NonNull LinearLayout layoutSecurityPincodeBottom, @NonNull TextView lockerAmPm,
      @NonNull RelativeLayout lockerClockLayout, @NonNull TextView lockerDate,
      @NonNull TextView lockerTime, @NonNull LockPinCodeView pinCodeView,
      @NonNull TextView textSecurityPincodeGuide, @NonNull TextView textSecurityPincodeHint) {
    this.rootView = rootView;
    this.btnSecurityPincodeCancel = btnSecurityPincodeCancel;
    this.btnSecurityPincodeConfirm = btnSecurityPincodeConfirm;
    this.layoutSecurityPincodeBottom = layoutSecurityPincodeBottom;
    this.lockerAmPm = lockerAmPm;
    this.lockerClockLayout = lockerClockLayout;
    this.lockerDate = lockerDate;
    this.lockerTime = lockerTime;
    this.pinCodeView = pinCodeView;
    this.textSecurityPincodeGuide = textSecurityPincodeGuide;
    this.textSecurityPincodeHint = textSecurityPincodeHint;
  }

  /**
   * Returns the FrameLayout that bind cast; after inflate this is the top view of the layout file.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and no attach, leaving the caller to place the returned
    // root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but forcing attach to false lets the inflater derive layout params from
    // parent; the explicit addView below is the only attach.
    View root = inflater.inflate(R.layout.view_security_pincode, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityPincodeBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the lookup; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnSecurityPincodeCancel;
      // findChildViewById looks under the root's children and returns null when the id is absent;
      // a root that is not a ViewGroup yields null, so the error names this first id.
      Button btnSecurityPincodeCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSecurityPincodeCancel == null) {
        break missingId;
      }

      id = R.id.btnSecurityPincodeConfirm;
      Button btnSecurityPincodeConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSecurityPincodeConfirm == null) {
        break missingId;
      }

      id = R.id.layoutSecurityPincodeBottom;
      LinearLayout layoutSecurityPincodeBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSecurityPincodeBottom == null) {
        break missingId;
      }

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

      // The root is cast only here, so a root that is not a FrameLayout passes every lookup and
      // then throws ClassCastException.
      return new ViewSecurityPincodeBinding((FrameLayout) rootView, btnSecurityPincodeCancel,
          btnSecurityPincodeConfirm, layoutSecurityPincodeBottom, lockerAmPm, lockerClockLayout,
          lockerDate, lockerTime, pinCodeView, textSecurityPincodeGuide, textSecurityPincodeHint);
    }
    // Reached only through a break, with id holding the absent view; with lockerDate and
    // lockerTime both absent, only lockerDate is named, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
