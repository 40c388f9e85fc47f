/*
 * Ties the feed landing layout, rooted in a CoordinatorLayout, to typed references for its twelve
 * parts: bottom controller, error view, bookmark and share images, a message anchor, a page
 * indicator, a pager, two radio buttons in a view type selector, a quick view tooltip and a
 * toolbar. inflate loads the layout resource and gives the root to bind, which can also take a
 * root built elsewhere. bind looks the twelve views up below the root in field order and stops at
 * the first null, throwing a NullPointerException that names that view's resource. Only when all
 * twelve are found is the root cast and a holder of final fields returned.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedErrorView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedLandingPageToolbar;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.QuickViewToolTip;
import com.rd.PageIndicatorView;

public final class ViewFeedLandingBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomController;

  @NonNull
  public final FeedErrorView errorView;

  @NonNull
  public final ImageView imageBookmark;

  @NonNull
  public final ImageView imageShare;

  /**
   * A second CoordinatorLayout found by id below the root; since the lookup searches only
   * descendants, it is never the root itself.
   */
  @NonNull
  public final CoordinatorLayout messageAnchor;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RadioButton quickViewButton;

  @NonNull
  public final QuickViewToolTip quickViewToolTip;

  @NonNull
  public final FeedLandingPageToolbar toolbar;

  @NonNull
  public final RadioGroup viewTypeSelector;

  @NonNull
  public final RadioButton webViewButton;

  /**
   * Private; bind passes only references it has already checked, so a built holder has no null
   * field.
   */
  private ViewFeedLandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomController, @NonNull FeedErrorView errorView,
      @NonNull ImageView imageBookmark, @NonNull ImageView imageShare,
      @NonNull CoordinatorLayout messageAnchor, @NonNull PageIndicatorView pageIndicatorView,
      @NonNull ViewPager pager, @NonNull RadioButton quickViewButton,
      @NonNull QuickViewToolTip quickViewToolTip, @NonNull FeedLandingPageToolbar toolbar,
      @NonNull RadioGroup viewTypeSelector, @NonNull RadioButton webViewButton) {
    this.rootView = rootView;
    this.bottomController = bottomController;
    this.errorView = errorView;
    this.imageBookmark = imageBookmark;
    this.imageShare = imageShare;
    this.messageAnchor = messageAnchor;
    this.pageIndicatorView = pageIndicatorView;
    this.pager = pager;
    this.quickViewButton = quickViewButton;
    this.quickViewToolTip = quickViewToolTip;
    this.toolbar = toolbar;
    this.viewTypeSelector = viewTypeSelector;
    this.webViewButton = webViewButton;
  }

  @NonNull
  public View getRoot() {
    // Returns the same CoordinatorLayout as getRootLayout, widened to View.
    return getRootLayout();
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewFeedLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given layout params by a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the attach happens below, and a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_feed_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedLandingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottomController;
      // findChildViewById looks through the root's children and their descendants; a root that is
      // not a ViewGroup fails this first lookup and the error names bottomController.
      LinearLayout bottomController = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomController == null) {
        break missingId;
      }

      id = R.id.errorView;
      FeedErrorView errorView = (FeedErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.imageBookmark;
      ImageView imageBookmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBookmark == null) {
        break missingId;
      }

      id = R.id.imageShare;
      ImageView imageShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.messageAnchor;
      // Cast at run time only: a view with this id of another class throws ClassCastException, not
      // the missing-view error.
      CoordinatorLayout messageAnchor = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageAnchor == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      // The lookup order sets which id is reported: with both pageIndicatorView and webViewButton
      // missing, the block is left here with id set to R.id.pageIndicatorView.
      PageIndicatorView pageIndicatorView = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.quickViewButton;
      // The two radio buttons and their group are separate lookups, so each must carry its own id
      // in the layout for binding to succeed.
      RadioButton quickViewButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (quickViewButton == null) {
        break missingId;
      }

      id = R.id.quickViewToolTip;
      QuickViewToolTip quickViewToolTip = (QuickViewToolTip) ViewBindings.findChildViewById(rootView, id);
      if (quickViewToolTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FeedLandingPageToolbar toolbar = (FeedLandingPageToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewTypeSelector;
      RadioGroup viewTypeSelector = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (viewTypeSelector == null) {
        break missingId;
      }

      id = R.id.webViewButton;
      RadioButton webViewButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (webViewButton == null) {
        break missingId;
      }

      // Reached only after all twelve lookups passed; the root must be a CoordinatorLayout or this
      // cast throws.
      return new ViewFeedLandingBinding((CoordinatorLayout) rootView, bottomController, errorView,
          imageBookmark, imageShare, messageAnchor, pageIndicatorView, pager, quickViewButton,
          quickViewToolTip, toolbar, viewTypeSelector, webViewButton);
    }
    // id still holds the first failed lookup, and getResourceName turns it into the resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
