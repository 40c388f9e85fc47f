/*
 * Wraps a parent that has received the lockscreen vertical overlay layout. The layout contributes
 * no views to look up, so only the root is kept. inflate adds the layout into the required parent
 * and passes that parent to bind.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;

public final class LayoutExoSimplePlayerLockscreenVerticalOverlayBinding {
  @NonNull
  private final View rootView;

  private LayoutExoSimplePlayerLockscreenVerticalOverlayBinding(
      @NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExoSimplePlayerLockscreenVerticalOverlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_exo_simple_player_lockscreen_vertical_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutExoSimplePlayerLockscreenVerticalOverlayBinding bind(@NonNull View rootView) {
    // With no child lookups, any non-null view is accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutExoSimplePlayerLockscreenVerticalOverlayBinding(rootView);
  }
}
