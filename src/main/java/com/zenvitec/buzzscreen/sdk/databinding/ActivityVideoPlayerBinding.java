/*
 * Wraps the activity_video_player layout as typed references to its root RelativeLayout and four
 * required child views. There are two ways in: inflate builds the tree and passes its root to
 * bind, or bind is called on a tree inflated elsewhere. bind looks up each child by ID. It stops
 * with a NullPointerException naming the first ID it cannot find, so it never returns a partly
 * filled binding.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedErrorView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityVideoPlayerBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FeedErrorView errorView;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout videoFrame;

  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FeedErrorView errorView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout videoFrame) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorView = errorView;
    this.toolbar = toolbar;
    this.videoFrame = videoFrame;
  }

  /**
   * Returns the same object as getRootLayout, widened to View for callers that need only a generic
   * view.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after a break it still holds the ID that failed. For
    // example, if appBar and errorView resolve but toolbar does not, the message names
    // R.id.toolbar.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      FeedErrorView errorView = (FeedErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoFrame;
      FrameLayout videoFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all four child lookups have passed.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, appBar, errorView, toolbar,
          videoFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, but the call returns the layout's own
    // root rather than parent, and bind needs that root. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
