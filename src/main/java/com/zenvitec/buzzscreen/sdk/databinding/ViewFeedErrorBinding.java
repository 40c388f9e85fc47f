/*
 * Ties the feed error layout to typed references for its icon, action text, message text and title
 * text, under a RelativeLayout root. inflate loads the layout resource and gives the root to bind;
 * bind also accepts a root built elsewhere. bind looks the four views up below the root in a fixed
 * order and returns a holder of final fields only if all are found. Otherwise it throws a
 * NullPointerException naming the resource of the first view that was missing.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.R;

public final class ViewFeedErrorBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, after all four lookups have returned views.
   */
  private ViewFeedErrorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageIcon,
      @NonNull TextView textAction, @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textAction = textAction;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @NonNull
  public View getRoot() {
    // getRoot and getRootLayout return the same RelativeLayout; this one widens it to View.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewFeedErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must place the returned root in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_feed_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedErrorBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.imageIcon;
      // findChildViewById searches below the root; a root that is not a ViewGroup fails this first
      // lookup and the message names imageIcon.
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textAction;
      TextView textAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other class throws ClassCastException here even
      // though every child was found.
      return new ViewFeedErrorBinding((RelativeLayout) rootView, imageIcon, textAction, textMessage,
          textTitle);
    }
    // Maps the id left by the failed lookup to its resource name so the exception text names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
