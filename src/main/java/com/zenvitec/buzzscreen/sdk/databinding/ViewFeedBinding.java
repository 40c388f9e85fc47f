/*
 * Binds the view_feed layout, a RelativeLayout root holding a tab strip and a pager, to typed
 * fields. inflate builds the tree and calls bind. bind requires both children and throws, naming
 * the first absent one, if either is missing.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zenvitec.buzzscreen.sdk.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewFeedBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout navigation;

  @NonNull
  public final ViewPager pager;

  private ViewFeedBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout navigation,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.pager = pager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the RelativeLayout itself; the flag is honoured
    // just after.
    View root = inflater.inflate(R.layout.view_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // navigation is checked before pager, so when both are missing only navigation is reported.
      id = R.id.navigation;
      TabLayout navigation = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ViewFeedBinding((RelativeLayout) rootView, navigation, pager);
    }
    // Converts the failing numeric ID to its resource name for the message, for example one ending
    // in :id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
