/*
 * Ties the channel list item layout to typed references for its follow icon, round icon and title.
 * Either inflate builds the layout from its resource and passes the root to bind, or bind is
 * called on a root built elsewhere. bind looks the three views up below that root in a fixed order
 * and wraps them with the root in one holder of final fields. The first lookup that comes back
 * null ends binding with a NullPointerException that names that view's resource, so a holder only
 * exists when all three views are present.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewFeedChannelListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageFollowIcon;

  @NonNull
  public final CircleImageView imageIcon;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this constructor, and it does so after every lookup has succeeded, so no field
   * of a built holder is null.
   */
  private ViewFeedChannelListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageFollowIcon, @NonNull CircleImageView imageIcon,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageFollowIcon = imageFollowIcon;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, only typed as a plain View.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewFeedChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params, and the attach
    // happens on the next lines; when attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.view_feed_channel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedChannelListItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.imageFollowIcon;
      // findChildViewById searches the root's children and their descendants, so a root that is
      // not a ViewGroup fails this first lookup and the error names imageFollowIcon.
      ImageView imageFollowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFollowIcon == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      CircleImageView imageIcon = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This cast needs the root to be a LinearLayout; any other root throws ClassCastException
      // here, after all three lookups have passed.
      return new ViewFeedChannelListItemBinding((LinearLayout) rootView, imageFollowIcon, imageIcon,
          textTitle);
    }
    // Turns the int id left by the failed lookup into its full resource name, so the message names
    // a view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
