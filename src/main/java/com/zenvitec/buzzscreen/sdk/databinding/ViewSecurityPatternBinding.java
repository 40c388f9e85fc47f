/*
 * Binds the security pattern screen: a FrameLayout root holding a clock area (time, AM/PM and date
 * inside a clock layout), a LockPatternView, guide and hint texts, and a bottom bar with cancel
 * and confirm buttons. Both inflate overloads inflate detached and pass the root to bind. bind
 * looks up all ten children in a fixed order and builds the binding only when every one is
 * present. The binding keeps no state beyond these references, so it can be created per inflation
 * and dropped along with its view tree.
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
import com.zenvitec.buzzscreen.sdk.security.widget.LockPatternView;

public final class ViewSecurityPatternBinding {
  /**
   * The root stays private and is reached through getRoot, while the children are public fields so
   * callers can set listeners and text on them directly.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSecurityPatternCancel;

  @NonNull
  public final Button btnSecurityPatternConfirm;

  @NonNull
  public final LinearLayout layoutSecurityPatternBottom;

  @NonNull
  public final TextView lockerAmPm;

  @NonNull
  public final RelativeLayout lockerClockLayout;

  @NonNull
  public final TextView lockerDate;

  @NonNull
  public final TextView lockerTime;

  @NonNull
  public final LockPatternView patternView;

  @NonNull
  public final TextView textSecurityPatternGuide;

  @NonNull
  public final TextView textSecurityPatternHint;

  private ViewSecurityPatternBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSecurityPatternCancel, @NonNull Button btnSecurityPatternConfirm,
      @NonNull LinearLayout layoutSecurityPatternBottom, @NonNull TextView lockerAmPm,
      @NonNull RelativeLayout lockerClockLayout, @NonNull TextView lockerDate,
      @NonNull TextView lockerTime, @NonNull LockPatternView patternView,
      @NonNull TextView textSecurityPatternGuide, @NonNull TextView textSecurityPatternHint) {
    this.rootView = rootView;
    this.btnSecurityPatternCancel = btnSecurityPatternCancel;
    this.btnSecurityPatternConfirm = btnSecurityPatternConfirm;
    this.layoutSecurityPatternBottom = layoutSecurityPatternBottom;
    this.lockerAmPm = lockerAmPm;
    this.lockerClockLayout = lockerClockLayout;
    this.lockerDate = lockerDate;
    this.lockerTime = lockerTime;
    this.patternView = patternView;
    this.textSecurityPatternGuide = textSecurityPatternGuide;
    this.textSecurityPatternHint = textSecurityPatternHint;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityPatternBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only supplies layout params. When attachToParent is true the
    // root is added here, and a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.view_security_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityPatternBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for all ten lookups: any null result breaks out with id
    // holding the id just searched, and only a run that finds all ten reaches the return.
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

      id = R.id.layoutSecurityPatternBottom;
      LinearLayout layoutSecurityPatternBottom =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSecurityPatternBottom == null) {
        break missingId;
      }

      id = R.id.lockerAmPm;
      TextView lockerAmPm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockerAmPm == null) {
        break missingId;
      }

      id = R.id.lockerClockLayout;
      // lockerClockLayout is resolved like any other child, so the clock texts inside it are found
      // by searching the whole tree under the root, not under this layout.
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

      id = R.id.patternView;
      // The cast assumes the view with this id is a LockPatternView; a view of another type throws
      // a ClassCastException rather than the missing-view error.
      LockPatternView patternView = (LockPatternView) ViewBindings.findChildViewById(rootView, id);
      if (patternView == null) {
        break missingId;
      }

      id = R.id.textSecurityPatternGuide;
      TextView textSecurityPatternGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecurityPatternGuide == null) {
        break missingId;
      }

      id = R.id.textSecurityPatternHint;
      TextView textSecurityPatternHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecurityPatternHint == null) {
        break missingId;
      }

      return new ViewSecurityPatternBinding((FrameLayout) rootView, btnSecurityPatternCancel,
          btnSecurityPatternConfirm, layoutSecurityPatternBottom, lockerAmPm, lockerClockLayout,
          lockerDate, lockerTime, patternView, textSecurityPatternGuide, textSecurityPatternHint);
    }
    // Example: if the first six views exist but lockerTime does not, the seventh check breaks,
    // patternView and the two texts are never searched, and the message names lockerTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
