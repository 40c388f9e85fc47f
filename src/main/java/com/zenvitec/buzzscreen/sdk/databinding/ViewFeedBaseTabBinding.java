/*
 * Binds the view_feed_base_tab layout, whose root is a RecyclerRefreshLayout, to typed fields for
 * its app bar, error view, progress container, list and toolbar. inflate creates the tree and
 * calls bind. bind finds each child by ID, and any missing one aborts with a NullPointerException
 * naming it.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedErrorView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedTabToolbarView;
import com.zenvitec.buzzscreen.sdk.ui.component.RecyclerRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ViewFeedBaseTabBinding {
  @NonNull
  private final RecyclerRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FeedErrorView errorView;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same object as rootView; bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final RecyclerRefreshLayout swipeLayout;

  @NonNull
  public final FeedTabToolbarView toolbar;

  private ViewFeedBaseTabBinding(@NonNull RecyclerRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FeedErrorView errorView,
      @NonNull RelativeLayout progressBar, @NonNull RecyclerView recycler,
      @NonNull RecyclerRefreshLayout swipeLayout, @NonNull FeedTabToolbarView toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public RecyclerRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedBaseTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedBaseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that root is the RecyclerRefreshLayout itself; adding it to
    // parent happens on the next lines.
    View root = inflater.inflate(R.layout.view_feed_base_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedBaseTabBinding bind(@NonNull View rootView) {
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

      id = R.id.progressBar;
      RelativeLayout progressBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // No lookup and no break: the root is cast directly, and id is left at the recycler ID. If
      // this cast fails it throws a ClassCastException, not the missing-view error.
      RecyclerRefreshLayout swipeLayout = (RecyclerRefreshLayout) rootView;

      id = R.id.toolbar;
      FeedTabToolbarView toolbar = (FeedTabToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after appBar, errorView, progressBar, recycler and toolbar were all found.
      return new ViewFeedBaseTabBinding((RecyclerRefreshLayout) rootView, appBar, errorView,
          progressBar, recycler, swipeLayout, toolbar);
    }
    // id holds the failing lookup; for instance, a missing toolbar yields a message ending in
    // :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
