/*
 * Holds typed references to the views of one inflated layout whose root is a FrameLayout, holding
 * a RecyclerView, a ProgressBar and an ErrorView. The two inflate overloads build the view tree
 * and pass its root to bind. bind resolves the three children by id in that order and returns a
 * binding only when all are found; the first missing one ends the lookups with an exception. The
 * references are final and fixed at construction.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.library.ui.ErrorView;

/**
 * View binding for layout/bst_fragment_campaign_list.xml, written in the form the view-binding generator gives.
 */
public final class BstFragmentCampaignListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView campaignRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ErrorView errorView;

  private BstFragmentCampaignListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView campaignRecyclerView, @NonNull ProgressBar progressBar, @NonNull ErrorView errorView) {
    this.rootView = rootView;
    this.campaignRecyclerView = campaignRecyclerView;
    this.progressBar = progressBar;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstFragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root has no layout params from a parent at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstFragmentCampaignListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is false in this call so that the inflater returns the layout root, which bind
    // needs, and not the parent.
    View root = inflater.inflate(R.layout.bst_fragment_campaign_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstFragmentCampaignListBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups and is named in the error.
    int id;
    missingId: {
      id = R.id.campaignRecyclerView;
      RecyclerView campaignRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (campaignRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; another root type throws a
      // ClassCastException.
      return new BstFragmentCampaignListBinding((FrameLayout) rootView, campaignRecyclerView, progressBar, errorView);
    }
    // Reached only through a break. If the list is present but the progress bar is not, id is
    // R.id.progressBar and its resource name is reported, whether or not the error view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
