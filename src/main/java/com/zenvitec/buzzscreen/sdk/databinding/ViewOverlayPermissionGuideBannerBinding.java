/*
 * Binds the overlay permission guide banner: a LinearLayout root with dismiss and settings buttons
 * and a guide text. Inflation goes through bind, which resolves the two buttons and the text by id
 * and throws, naming the first one absent. The root is exposed twice, through getRoot and through
 * the bannerContainer field.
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

import com.zenvitec.buzzscreen.sdk.R;

public final class ViewOverlayPermissionGuideBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final TextView guideText;

  private ViewOverlayPermissionGuideBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerContainer, @NonNull Button btnDismiss,
      @NonNull Button btnSettings, @NonNull TextView guideText) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnDismiss = btnDismiss;
    this.btnSettings = btnSettings;
    this.guideText = guideText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOverlayPermissionGuideBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOverlayPermissionGuideBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflated root. Attaching, when asked for, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_overlay_permission_guide_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOverlayPermissionGuideBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root's own container is taken by a
      // cast instead of a lookup and can never be reported missing. It is the same object getRoot
      // returns, and a root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout bannerContainer = (LinearLayout) rootView;

      id = R.id.btnDismiss;
      Button btnDismiss = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      Button btnSettings = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.guideText;
      TextView guideText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      return new ViewOverlayPermissionGuideBannerBinding((LinearLayout) rootView, bannerContainer,
          btnDismiss, btnSettings, guideText);
    }
    // id is always set by the time control gets here, because every break follows an id
    // assignment, so the message names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
