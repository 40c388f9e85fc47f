/*
 * Looks up the daily reward detail page's ten views once and exposes them as typed fields, among
 * them a banner view and the notice list. inflate makes the layout without attaching it and passes
 * it to bind. bind finds each id in order, stops at the first one missing, and hands the views to
 * the constructor by position.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzbanner.BuzzBannerView;

/**
 * Written by hand in the style of the generated view bindings, for
 * zenvitec_feed_fragment_benefit_hub_daily_reward_detail_page.
 */
public final class ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding implements ViewBinding {
    /**
     * bind casts the root, so the layout's root must be a FrameLayout.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final ImageView closeButton;
    @NonNull public final TextView description;
    @NonNull public final TextView tooltipButton;
    @NonNull public final TextView tooltipMessage;
    @NonNull public final LinearLayout stampListLayout;
    @NonNull public final TextView noticeButton;
    @NonNull public final BuzzBannerView buzzBannerView;
    @NonNull public final LinearLayout noticeLayout;
    @NonNull public final TextView noticeBackButton;
    @NonNull public final LinearLayout noticeList;

    private ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding(@NonNull FrameLayout rootView, View[] views) {
        this.rootView = rootView;
        // Positions follow the id list in bind: 0 is closeButton, 6 the banner view, 9 noticeList.
        // Reordering one side alone puts views in the wrong fields.
        this.closeButton = (ImageView) views[0];
        this.description = (TextView) views[1];
        this.tooltipButton = (TextView) views[2];
        this.tooltipMessage = (TextView) views[3];
        this.stampListLayout = (LinearLayout) views[4];
        this.noticeButton = (TextView) views[5];
        this.buzzBannerView = (BuzzBannerView) views[6];
        this.noticeLayout = (LinearLayout) views[7];
        this.noticeBackButton = (TextView) views[8];
        this.noticeList = (LinearLayout) views[9];
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding inflate(@NonNull LayoutInflater inflater,
                                                                                     @Nullable ViewGroup parent,
                                                                                     boolean attachToParent) {
        // Not attached here, so the returned view is the layout root itself and can be bound;
        // adding it to the parent comes next.
        View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_daily_reward_detail_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding bind(@NonNull View rootView) {
        // The order of this list is the contract with the constructor's indices.
        int[] ids = {R.id.closeButton, R.id.description, R.id.tooltipButton, R.id.tooltipMessage, R.id.stampListLayout,
                R.id.noticeButton, R.id.buzzBannerView, R.id.noticeLayout, R.id.noticeBackButton, R.id.noticeList};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The search starts at the root's children, so an id on the root itself is not found.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                // getResourceName turns the number into the id's name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ZenvitecFeedFragmentBenefitHubDailyRewardDetailPageBinding((FrameLayout) rootView, views);
    }
}
