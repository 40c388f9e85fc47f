/*
 * Binds the view_feed_channel_grid_item layout, a RelativeLayout holding a dismiss image, a
 * circular icon and a title, to typed fields. inflate creates the item and calls bind. bind looks
 * up the three children in a fixed order and throws a NullPointerException naming the first one
 * that is absent.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewFeedChannelGridItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDismiss;

  /**
   * Declared as CircleImageView from the hdodenhof library, so the view under this ID must be that
   * class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView imageIcon;

  @NonNull
  public final TextView textTitle;

  private ViewFeedChannelGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageDismiss, @NonNull CircleImageView imageIcon,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageDismiss = imageDismiss;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedChannelGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedChannelGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the item's RelativeLayout; attaching, if requested,
    // follows.
    View root = inflater.inflate(R.layout.view_feed_channel_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is imageDismiss, imageIcon, then textTitle, and it decides which ID is
   * reported when several are missing.
   */
  @NonNull
  public static ViewFeedChannelGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageDismiss;
      ImageView imageDismiss = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDismiss == null) {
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

      // Every lookup succeeded here, so all three fields and the cast root are non-null.
      return new ViewFeedChannelGridItemBinding((RelativeLayout) rootView, imageDismiss, imageIcon,
          textTitle);
    }
    // Reports the stored ID by name. For example, if imageIcon and textTitle are both missing, the
    // checks end at imageIcon and the message ends in :id/imageIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
