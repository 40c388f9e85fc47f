/*
 * Wraps the left indicator layout: a RelativeLayout root with a main icon, a secondary icon and a
 * text label. Inflation always goes through bind, which resolves the three children in a fixed
 * order and either returns a binding holding all of them or throws with the name of the first one
 * not found.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;

public final class ViewSliderV2LeftIndicatorBinding {
  private final RelativeLayout rootView;

  public final ImageView sliderLeftIconMain;

  public final ImageView sliderLeftIconSub;

  public final TextView sliderLeftText;

  private ViewSliderV2LeftIndicatorBinding(RelativeLayout rootView,
      ImageView sliderLeftIconMain, ImageView sliderLeftIconSub,
      TextView sliderLeftText) {
    this.rootView = rootView;
    this.sliderLeftIconMain = sliderLeftIconMain;
    this.sliderLeftIconSub = sliderLeftIconSub;
    this.sliderLeftText = sliderLeftText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ViewSliderV2LeftIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSliderV2LeftIndicatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent, when given, only sets layout
    // parameters, and the addView below does the attach. With the one-argument overload parent is
    // null and nothing is attached.
    View root = inflater.inflate(R.layout.view_slider_v2_left_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSliderV2LeftIndicatorBinding bind(View rootView) {
    // On a missing child view, falls through to report its resource name.
    int id;
    missingId: {
      // Lookups run main icon, sub icon, then text, and id is reassigned before each one so the
      // error path after the block reports the one that failed, for example sliderLeftIconSub when
      // only the main icon exists.
      id = R.id.sliderLeftIconMain;
      ImageView sliderLeftIconMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sliderLeftIconMain == null) {
        break missingId;
      }

      id = R.id.sliderLeftIconSub;
      ImageView sliderLeftIconSub = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sliderLeftIconSub == null) {
        break missingId;
      }

      id = R.id.sliderLeftText;
      TextView sliderLeftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderLeftText == null) {
        break missingId;
      }

      return new ViewSliderV2LeftIndicatorBinding((RelativeLayout) rootView, sliderLeftIconMain,
          sliderLeftIconSub, sliderLeftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
