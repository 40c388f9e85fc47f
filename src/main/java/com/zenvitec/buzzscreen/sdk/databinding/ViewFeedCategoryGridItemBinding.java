/*
 * Binds the view_feed_category_grid_item layout, a LinearLayout with an icon and a name label, to
 * typed fields. inflate creates the view and passes it to bind. bind finds both children by ID and
 * throws a NullPointerException naming the first missing one instead of returning a partial
 * holder.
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

public final class ViewFeedCategoryGridItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textName;

  private ViewFeedCategoryGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageIcon, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textName = textName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedCategoryGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedCategoryGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the LinearLayout root, not parent, goes to bind.
    View root = inflater.inflate(R.layout.view_feed_category_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an existing view as well, such as one being reused; it requires a LinearLayout root
   * with both IDs below it.
   */
  @NonNull
  public static ViewFeedCategoryGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageIcon is checked before textName, so a layout lacking both reports imageIcon.
      id = R.id.imageIcon;
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new ViewFeedCategoryGridItemBinding((LinearLayout) rootView, imageIcon, textName);
    }
    // The ID is turned into its readable name so the message shows, for example, :id/textName
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
