/*
 * Ties the feed content item layout to typed references for its fourteen parts: the root, two
 * inner layouts, five images, four text views, a top border and a video tag. inflate loads the
 * item layout and passes the root to bind; bind can also be given a root inflated elsewhere. bind
 * looks up thirteen views below the root one after another, and the first that comes back null
 * ends binding with a NullPointerException naming that view's resource. Only when every lookup
 * succeeds is the root cast to LinearLayout and a holder of final fields returned.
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

public final class ViewFeedContentItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout channelLayout;

  @NonNull
  public final ImageView imageBookmark;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final TextView textChannel;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textMeta;

  @NonNull
  public final TextView textTitle;

  /**
   * Kept as a plain View, so any view class may carry this id in the layout.
   */
  @NonNull
  public final View topBorder;

  @NonNull
  public final LinearLayout videoTag;

  /**
   * Private; bind passes in only views it has already found, so no field of a built holder is
   * null.
   */
  private ViewFeedContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout channelLayout,
      @NonNull ImageView imageBookmark, @NonNull ImageView imageIcon, @NonNull ImageView imageMain,
      @NonNull ImageView imageMore, @NonNull ImageView imageShare, @NonNull TextView textChannel,
      @NonNull TextView textDescription, @NonNull TextView textMeta, @NonNull TextView textTitle,
      @NonNull View topBorder, @NonNull LinearLayout videoTag) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.channelLayout = channelLayout;
    this.imageBookmark = imageBookmark;
    this.imageIcon = imageIcon;
    this.imageMain = imageMain;
    this.imageMore = imageMore;
    this.imageShare = imageShare;
    this.textChannel = textChannel;
    this.textDescription = textDescription;
    this.textMeta = textMeta;
    this.textTitle = textTitle;
    this.topBorder = topBorder;
    this.videoTag = videoTag;
  }

  @NonNull
  public View getRoot() {
    // Returns the same LinearLayout as getRootLayout, typed as View.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewFeedContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout params apply while the
    // attach is done by hand below; attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_feed_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedContentItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself; a root that is not a ViewGroup fails here, so the error names bottomLayout.
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.channelLayout;
      LinearLayout channelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (channelLayout == null) {
        break missingId;
      }

      id = R.id.imageBookmark;
      ImageView imageBookmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBookmark == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.imageMain;
      ImageView imageMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.imageMore;
      ImageView imageMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.imageShare;
      ImageView imageShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.textChannel;
      TextView textChannel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textChannel == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textMeta;
      TextView textMeta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMeta == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topBorder;
      // No cast here, unlike the other lookups, so only absence of this id, not its class, can
      // fail this step.
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      id = R.id.videoTag;
      LinearLayout videoTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoTag == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ViewFeedContentItemBinding((LinearLayout) rootView, bottomLayout, channelLayout,
          imageBookmark, imageIcon, imageMain, imageMore, imageShare, textChannel, textDescription,
          textMeta, textTitle, topBorder, videoTag);
    }
    // After a break, id holds the first failed lookup: with textMeta and videoTag both missing,
    // the loop of checks stops at textMeta, so the message names textMeta and never videoTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
