/*
 * Gives typed access to the view_battery_guide_snackbar layout, a LinearLayout root holding a
 * guide text and a setting button, both TextViews. inflate builds the tree, optionally adds it to
 * a parent, and hands it to bind. bind looks up the two children by id, throws a
 * NullPointerException naming the first absent one, and otherwise wraps the root in a binding.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.R;

public final class ViewBatteryGuideSnackbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guideText;

  /**
   * Declared as a TextView, so callers get TextView methods only, not Button ones.
   */
  @NonNull
  public final TextView settingButton;

  private ViewBatteryGuideSnackbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guideText, @NonNull TextView settingButton) {
    this.rootView = rootView;
    this.guideText = guideText;
    this.settingButton = settingButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatteryGuideSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatteryGuideSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent set layout params without attaching. The addView below
    // does the attaching and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.view_battery_guide_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatteryGuideSnackbarBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // guideText is looked up before settingButton, so when both are absent the error names
    // guideText.
    missingId: {
      id = R.id.guideText;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.settingButton;
      TextView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a wrong root type
      // shows up as ClassCastException here.
      return new ViewBatteryGuideSnackbarBinding((LinearLayout) rootView, guideText, settingButton);
    }
    // For a missing setting button, the message ends in the resource name text for
    // id/settingButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
