/*
 * Wraps the layout_sliding layout, whose root is a SlidingLayout, and exposes that root both
 * through getRoot and through the sliding field; the two are one object. inflate builds the view
 * and passes it to bind, which needs no child lookups.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.widget.v2.SlidingLayout;

public final class LayoutSlidingBinding {
  @NonNull
  private final SlidingLayout rootView;

  @NonNull
  public final SlidingLayout sliding;

  private LayoutSlidingBinding(@NonNull SlidingLayout rootView, @NonNull SlidingLayout sliding) {
    this.rootView = rootView;
    this.sliding = sliding;
  }

  @NonNull
  public SlidingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlidingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added by hand afterward, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_sliding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlidingBinding bind(@NonNull View rootView) {
    // An explicit null check, because there is no child lookup here that would otherwise fail on a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    SlidingLayout sliding = (SlidingLayout) rootView;

    return new LayoutSlidingBinding((SlidingLayout) rootView, sliding);
  }
}
