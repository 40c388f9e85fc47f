/*
 * Inflates the headline news layout and holds typed references to its root ConstraintLayout and
 * four child views: the divider, the category text, the icon and the title text. bind looks up
 * each view by id and fails at once if any is missing.
 */
package com.zenvitec.buzzheadlinenews.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzheadlinenews.R;

public final class BuzzHeadlineNewsViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final TextView headlineNewsCategoryView;

  public final ImageView headlineNewsIconView;

  public final TextView headlineNewsTitleView;

  private BuzzHeadlineNewsViewBinding(ConstraintLayout rootView, View divider,
      TextView headlineNewsCategoryView, ImageView headlineNewsIconView,
      TextView headlineNewsTitleView) {
    this.rootView = rootView;
    this.divider = divider;
    this.headlineNewsCategoryView = headlineNewsCategoryView;
    this.headlineNewsIconView = headlineNewsIconView;
    this.headlineNewsTitleView = headlineNewsTitleView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BuzzHeadlineNewsViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzHeadlineNewsViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching is done below with addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.buzz_headline_news_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzHeadlineNewsViewBinding bind(View rootView) {
    // Holds the id currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // below. Lookups happen in the order divider, category, icon, title.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headlineNewsCategoryView;
      TextView headlineNewsCategoryView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineNewsCategoryView == null) {
        break missingId;
      }

      id = R.id.headlineNewsIconView;
      ImageView headlineNewsIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headlineNewsIconView == null) {
        break missingId;
      }

      id = R.id.headlineNewsTitleView;
      TextView headlineNewsTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineNewsTitleView == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      return new BuzzHeadlineNewsViewBinding((ConstraintLayout) rootView, divider,
          headlineNewsCategoryView, headlineNewsIconView, headlineNewsTitleView);
    }
    // The id is turned into its resource name for the message; for example, a missing title view
    // is reported by the name of R.id.headlineNewsTitleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
