/*
 * Wraps the refresh layout, whose root is a RelativeLayout and which exposes no child views, so
 * bind only checks and casts the root.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;

public final class ViewFeedRefreshBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewFeedRefreshBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params and is never the attach target; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_feed_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedRefreshBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so a null root is the only failure reported; a root that is
    // not a RelativeLayout throws a ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFeedRefreshBinding((RelativeLayout) rootView);
  }
}
