/*
 * Holds typed references to the views of one inflated layout with a FrameLayout root that also
 * carries the id rootView, plus an ImageView, a RecyclerView and two TextViews. inflate builds the
 * view tree and passes its root to bind, which resolves the four children by id and builds the
 * binding only when all exist. The root is stored twice, under two field names, and both
 * references point to the same object.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.booster.R;

/**
 * View binding for layout/bst_activity_in_app_message.xml, written in the form the view-binding generator gives.
 */
public final class BstActivityInAppMessageBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the trailing underscore keeps it apart from the public rootView
   * field below, which has the same name because the layout root's id is rootView.
   */
  @NonNull
  private final FrameLayout rootView_;

  /**
   * Same object as rootView_: bind passes the one root view to both constructor parameters rather
   * than looking up R.id.rootView among the children.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final TextView skipTodayTextView;

  @NonNull
  public final TextView closeTextView;

  private BstActivityInAppMessageBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull RecyclerView imageRecyclerView, @NonNull TextView skipTodayTextView, @NonNull TextView closeTextView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageRecyclerView = imageRecyclerView;
    this.skipTodayTextView = skipTodayTextView;
    this.closeTextView = closeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BstActivityInAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityInAppMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching stays false here so that the inflater returns the layout root, which bind needs,
    // and not the parent.
    View root = inflater.inflate(R.layout.bst_activity_in_app_message, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityInAppMessageBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups and is named in the error.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imageRecyclerView;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.skipTodayTextView;
      TextView skipTodayTextView = ViewBindings.findChildViewById(rootView, id);
      if (skipTodayTextView == null) {
        break missingId;
      }

      id = R.id.closeTextView;
      TextView closeTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeTextView == null) {
        break missingId;
      }

      // Both root arguments are the same cast view, so the root must be a FrameLayout or this
      // throws a ClassCastException.
      return new BstActivityInAppMessageBinding((FrameLayout) rootView, (FrameLayout) rootView, closeButton, imageRecyclerView, skipTodayTextView, closeTextView);
    }
    // id holds the first id that was not found. For example, a missing skip-today text view yields
    // the resource name of R.id.skipTodayTextView, even if closeTextView is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
