/*
 * Attaches the lockscreen landscape overlay layout to an existing parent and keeps a typed handle
 * on its sound ImageButton. inflate adds the layout's views straight into the parent and then
 * calls bind on that parent, so the parent itself becomes the binding root. bind searches the
 * views below that root for the button and throws a NullPointerException naming the resource when
 * it is absent.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;

public final class LayoutExoSimplePlayerLockscreenLandscapeOverlayBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton bsExoPlayerSoundButton;

  private LayoutExoSimplePlayerLockscreenLandscapeOverlayBinding(@NonNull View rootView,
      @NonNull ImageButton bsExoPlayerSoundButton) {
    this.rootView = rootView;
    this.bsExoPlayerSoundButton = bsExoPlayerSoundButton;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExoSimplePlayerLockscreenLandscapeOverlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The parent is required because inflation writes into it and it is the view that gets bound;
    // a null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_exo_simple_player_lockscreen_landscape_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutExoSimplePlayerLockscreenLandscapeOverlayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.bsExoPlayerSoundButton;
      ImageButton bsExoPlayerSoundButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (bsExoPlayerSoundButton == null) {
        break missingId;
      }

      return new LayoutExoSimplePlayerLockscreenLandscapeOverlayBinding(rootView,
          bsExoPlayerSoundButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
