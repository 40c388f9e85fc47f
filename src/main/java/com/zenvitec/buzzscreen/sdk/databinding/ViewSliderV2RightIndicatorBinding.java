/*
 * Wraps the right indicator layout: a LinearLayout root holding a main icon, a secondary icon and
 * a text label. Both inflate overloads feed bind, which resolves the children in turn and returns
 * a binding only when all three are found, otherwise throwing with the missing child's resource
 * name.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;

public final class ViewSliderV2RightIndicatorBinding {
  private final LinearLayout rootView;

  public final ImageView sliderRightIconMain;

  public final ImageView sliderRightIconSub;

  public final TextView sliderRightText;

  private ViewSliderV2RightIndicatorBinding(LinearLayout rootView,
      ImageView sliderRightIconMain, ImageView sliderRightIconSub,
      TextView sliderRightText) {
    this.rootView = rootView;
    this.sliderRightIconMain = sliderRightIconMain;
    this.sliderRightIconSub = sliderRightIconSub;
    this.sliderRightText = sliderRightText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewSliderV2RightIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSliderV2RightIndicatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters; when attachToParent is true
    // the view is added to parent here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_slider_v2_right_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSliderV2RightIndicatorBinding bind(View rootView) {
    // On a missing child view, falls through to report its resource name.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after a break the exception below names
      // exactly the child that was missing, e.g. sliderRightText when both icons are present.
      id = R.id.sliderRightIconMain;
      ImageView sliderRightIconMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sliderRightIconMain == null) {
        break missingId;
      }

      id = R.id.sliderRightIconSub;
      ImageView sliderRightIconSub = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sliderRightIconSub == null) {
        break missingId;
      }

      id = R.id.sliderRightText;
      TextView sliderRightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderRightText == null) {
        break missingId;
      }

      // Unlike the left indicator, the root is cast to LinearLayout, so the layout's top element
      // must be one.
      return new ViewSliderV2RightIndicatorBinding((LinearLayout) rootView, sliderRightIconMain,
          sliderRightIconSub, sliderRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
