/*
 * Connects the campaign item layout to code: an icon and two text views under a LinearLayout root.
 * `inflate` builds the views and hands the root to `bind`. `bind` finds all three children by id
 * and builds the binding only after every lookup succeeded, so the binding's public fields are
 * never null.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.booster.R;

/**
 * View binding for layout/bst_item_campaign.xml, written in the form the view-binding generator gives.
 */
public final class BstItemCampaignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView campaignLabelTextView;

  @NonNull
  public final TextView campaignNameTextView;

  private BstItemCampaignBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImageView, @NonNull TextView campaignLabelTextView, @NonNull TextView campaignNameTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.campaignLabelTextView = campaignLabelTextView;
    this.campaignNameTextView = campaignNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstItemCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and `attachToParent` false, the root is built without container layout
    // parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstItemCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // `attachToRoot` is always false here, so `inflate` returns the item root itself. Passing
    // `attachToParent` as true requires a non-null parent.
    View root = inflater.inflate(R.layout.bst_item_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstItemCampaignBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups and is named in the error.
    int id;
    missingId: {
      // Lookups run in the order icon, label, name. Worked case: if the label and name views are
      // both absent, the icon lookup succeeds and the label lookup breaks out. The error then
      // names the label's id, and the name view is never looked up.
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.campaignLabelTextView;
      TextView campaignLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignLabelTextView == null) {
        break missingId;
      }

      id = R.id.campaignNameTextView;
      TextView campaignNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BstItemCampaignBinding((LinearLayout) rootView, iconImageView, campaignLabelTextView, campaignNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
