/*
 * Wraps the view_ad_exo_player layout, whose root is a PlayerView, and exposes only that root
 * through getRoot. inflate builds the view and passes it to bind, which checks for null and casts
 * it.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ViewAdExoPlayerBinding {
  @NonNull
  private final PlayerView rootView;

  private ViewAdExoPlayerBinding(@NonNull PlayerView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ad_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdExoPlayerBinding bind(@NonNull View rootView) {
    // Checked explicitly because bind makes no child lookup that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a PlayerView throws ClassCastException here.
    return new ViewAdExoPlayerBinding((PlayerView) rootView);
  }
}
