/*
 * Wraps a layout whose root is itself a ProgressBar, so the binding has no child fields and
 * getRoot returns the bar directly. inflate builds the view and passes it to bind, which checks
 * for null and casts.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;

public final class ViewSimpleWaitingProgressBinding {
  @NonNull
  private final ProgressBar rootView;

  private ViewSimpleWaitingProgressBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleWaitingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleWaitingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_simple_waiting_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleWaitingProgressBinding bind(@NonNull View rootView) {
    // Rejects a null root with a named exception rather than letting the cast accept null and
    // produce a binding with no root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProgressBar throws ClassCastException here.
    return new ViewSimpleWaitingProgressBinding((ProgressBar) rootView);
  }
}
