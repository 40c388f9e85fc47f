/*
 * Holds typed references to the slider layout's root RelativeLayout and its single left-indicator
 * child, built either by inflating the layout or by binding an existing view. Both inflate
 * overloads end in bind, which looks the child up once so callers need no lookups of their own.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.widget.v2.SliderLeftIndicatorView;

public final class ViewSliderV2Binding {
  private final RelativeLayout rootView;

  public final SliderLeftIndicatorView lockSliderLeft;

  private ViewSliderV2Binding(RelativeLayout rootView,
      SliderLeftIndicatorView lockSliderLeft) {
    this.rootView = rootView;
    this.lockSliderLeft = lockSliderLeft;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ViewSliderV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSliderV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; attaching is done
    // explicitly next, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_slider_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSliderV2Binding bind(View rootView) {
    // On a missing child view, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.lockSliderLeft;
      SliderLeftIndicatorView lockSliderLeft =
          (SliderLeftIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (lockSliderLeft == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout.
      return new ViewSliderV2Binding((RelativeLayout) rootView, lockSliderLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
