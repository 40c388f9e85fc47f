/*
 * Binds the view_battery_guide_banner layout, a LinearLayout root holding dismiss and settings
 * buttons and a guide text, to final typed fields. inflate builds the tree and calls bind. bind
 * takes the root as bannerContainer, then resolves the three children by id and throws on the
 * first that is absent. getRoot and bannerContainer return the same view.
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
import com.zenvitec.buzzscreen.sdk.R;

public final class ViewBatteryGuideBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by casting the root, not by a lookup, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final TextView guideText;

  private ViewBatteryGuideBannerBinding(@NonNull LinearLayout rootView,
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
  public static ViewBatteryGuideBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatteryGuideBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_battery_guide_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatteryGuideBannerBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before id is first assigned. A root that is not a LinearLayout therefore
      // throws ClassCastException rather than the missing-view error, and no break can happen
      // before id holds a value.
      LinearLayout bannerContainer = (LinearLayout) rootView;

      // Lookups run in the order btnDismiss, btnSettings, guideText. If btnDismiss is found but
      // btnSettings is not, id stays R.id.btnSettings and guideText is never checked.
      id = R.id.btnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.guideText;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      return new ViewBatteryGuideBannerBinding((LinearLayout) rootView, bannerContainer, btnDismiss,
          btnSettings, guideText);
    }
    // Reached only after a break, when id names the absent view; its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
