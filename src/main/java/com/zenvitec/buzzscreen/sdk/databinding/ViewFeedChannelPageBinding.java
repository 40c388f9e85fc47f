/*
 * Ties the channel page layout to typed references for its app bar, error view, follow state bar
 * with its image and text, progress bar, recycler and toolbar. inflate loads the layout resource
 * and hands the root to bind, and bind can also take a root inflated elsewhere. bind looks the
 * eight views up below the root in field order and stops at the first null result, throwing a
 * NullPointerException that carries that view's resource name. A holder is therefore built only
 * when all eight views exist with the expected types, and its fields never change after
 * construction.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedErrorView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedLandingPageToolbar;
import com.google.android.material.appbar.AppBarLayout;

public final class ViewFeedChannelPageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FeedErrorView errorView;

  @NonNull
  public final LinearLayout followStateBar;

  @NonNull
  public final ImageView imageFollow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textFollow;

  @NonNull
  public final FeedLandingPageToolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance and every reference passed in has already
   * been checked for null.
   */
  private ViewFeedChannelPageBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FeedErrorView errorView, @NonNull LinearLayout followStateBar,
      @NonNull ImageView imageFollow, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycler, @NonNull TextView textFollow,
      @NonNull FeedLandingPageToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorView = errorView;
    this.followStateBar = followStateBar;
    this.imageFollow = imageFollow;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.textFollow = textFollow;
    this.toolbar = toolbar;
  }

  @NonNull
  public View getRoot() {
    // getRoot and getRootLayout hand back the same LinearLayout; this one widens it to View.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewFeedChannelPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedChannelPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater; the root is added by hand
    // below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_feed_channel_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedChannelPageBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      // Lookups run in field order and the first miss wins: if both appBar and recycler are
      // absent, id still holds R.id.appBar when the block is left, so only appBar is reported.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      FeedErrorView errorView = (FeedErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.followStateBar;
      LinearLayout followStateBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (followStateBar == null) {
        break missingId;
      }

      id = R.id.imageFollow;
      ImageView imageFollow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFollow == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.textFollow;
      TextView textFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFollow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Each cast is checked only at run time, so a view with this id but of another class throws
      // ClassCastException instead of the missing-view error.
      FeedLandingPageToolbar toolbar = (FeedLandingPageToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root itself must be a LinearLayout
      // or this cast throws.
      return new ViewFeedChannelPageBinding((LinearLayout) rootView, appBar, errorView,
          followStateBar, imageFollow, progressBar, recycler, textFollow, toolbar);
    }
    // Runs only after a break, when id holds the id of the lookup that failed; getResourceName
    // converts it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
