/*
 * Holds typed references to the views of the feed list layout: a RelativeLayout root plus an app
 * bar, an error view, a progress bar, a recycler and a tab toolbar. Both inflate overloads lead
 * into bind. bind looks up each child by id and either builds the instance or throws, naming the
 * first id it could not find, so a returned binding has every field filled. Callers read the
 * public fields directly and use getRoot to place or remove the whole tree.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedErrorView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedTabToolbarView;
import com.google.android.material.appbar.AppBarLayout;

public final class ViewFeedRecyclerListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FeedErrorView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FeedTabToolbarView toolbar;

  private ViewFeedRecyclerListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FeedErrorView errorView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull FeedTabToolbarView toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedRecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout is inflated without layout params from a container and stays
    // detached, so the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only for layout params and attaching
    // is left to addView below. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_feed_recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedRecyclerListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found. Lookups run in the order written, so only the first absent
    // view is reported.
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
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FeedTabToolbarView toolbar = (FeedTabToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed in is not a RelativeLayout.
      return new ViewFeedRecyclerListBinding((RelativeLayout) rootView, appBar, errorView,
          progressBar, recycler, toolbar);
    }
    // Example: if appBar and errorView are found but progressBar is not, id is R.id.progressBar at
    // this point and the message ends with the resource name for progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
