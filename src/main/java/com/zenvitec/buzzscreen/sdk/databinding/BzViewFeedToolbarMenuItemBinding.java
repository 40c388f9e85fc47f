/*
 * Binds bz_view_feed_toolbar_menu_item, a ConstraintLayout root that holds a menu icon and a plain
 * badge image. It also holds a count badge made of a layout, a text count and a nine-plus image.
 * inflate creates the tree and passes its root to bind, which checks each required child in order
 * and then constructs the binding. rootView and the public field layout refer to the same
 * ConstraintLayout, because the root itself fills the layout role. Any missing child stops binding
 * with a NullPointerException naming its resource ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzscreen.sdk.R;

/**
 * A view binding for the root layout and components in
 * res/layout/bz_view_feed_toolbar_menu_item.xml.
 */
public final class BzViewFeedToolbarMenuItemBinding {
  /**
   * The root layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The notification badge count.
   */
  @NonNull
  public final TextView countNotificationBadge;

  /**
   * The notification badge count layout.
   */
  @NonNull
  public final LinearLayout countNotificationBadgeLayout;

  /**
   * The notification badge count of nine plus.
   */
  @NonNull
  public final ImageView countNotificationBadgeNinePlus;

  /**
   * The root layout.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * The menu icon.
   */
  @NonNull
  public final ImageView menuIcon;

  /**
   * The notification badge.
   */
  @NonNull
  public final ImageView notificationBadge;

  /**
   * bind passes the same object as rootView and as layout, so getRootLayout() == layout holds for
   * every instance.
   */
  private BzViewFeedToolbarMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countNotificationBadge,
      @NonNull LinearLayout countNotificationBadgeLayout,
      @NonNull ImageView countNotificationBadgeNinePlus, @NonNull ConstraintLayout layout,
      @NonNull ImageView menuIcon, @NonNull ImageView notificationBadge) {
    this.rootView = rootView;
    this.countNotificationBadge = countNotificationBadge;
    this.countNotificationBadgeLayout = countNotificationBadgeLayout;
    this.countNotificationBadgeNinePlus = countNotificationBadgeNinePlus;
    this.layout = layout;
    this.menuIcon = menuIcon;
    this.notificationBadge = notificationBadge;
  }

  /**
   * Returns rootView as a plain View. This is the same object exposed through layout.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static BzViewFeedToolbarMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedToolbarMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that it returns the layout's root rather than
    // parent. bind needs that root for its cast and lookups. Attaching happens afterwards through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_view_feed_toolbar_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedToolbarMenuItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. When a break leaves the labeled block, the message reports
    // that ID: if the first three badge views resolve but menuIcon does not, R.id.menuIcon is
    // named.
    int id;
    missingId: {
      id = R.id.countNotificationBadge;
      TextView countNotificationBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countNotificationBadge == null) {
        break missingId;
      }

      id = R.id.countNotificationBadgeLayout;
      LinearLayout countNotificationBadgeLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (countNotificationBadgeLayout == null) {
        break missingId;
      }

      id = R.id.countNotificationBadgeNinePlus;
      ImageView countNotificationBadgeNinePlus =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (countNotificationBadgeNinePlus == null) {
        break missingId;
      }

      // The root is cast directly instead of searched for, because the child lookup searches only
      // below rootView and could never return the root itself. This step sets no ID and cannot
      // break; a root of the wrong type throws ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.menuIcon;
      ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.notificationBadge;
      ImageView notificationBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      // This cast repeats the one made for layout on the same object, so the first and fifth
      // arguments are identical.
      return new BzViewFeedToolbarMenuItemBinding((ConstraintLayout) rootView, countNotificationBadge,
          countNotificationBadgeLayout, countNotificationBadgeNinePlus, layout, menuIcon,
          notificationBadge);
    }
    // Reached only through a break. It turns the stored ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
