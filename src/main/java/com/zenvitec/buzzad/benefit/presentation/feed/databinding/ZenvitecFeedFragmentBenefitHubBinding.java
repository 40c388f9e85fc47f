/*
 * Finds the benefit hub screen's fifteen views by id once, so callers reach them as typed fields
 * instead of looking them up each time. inflate builds the layout unattached and hands it to bind.
 * bind looks up every id in a fixed order, fails on the first one missing, and passes the views to
 * the constructor, which assigns them by position. The id list and the constructor's indices must
 * stay in the same order, or views land in the wrong fields or fail their casts.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

/** Written by hand in the style of the generated view bindings, for zenvitec_feed_fragment_benefit_hub. */
public final class ZenvitecFeedFragmentBenefitHubBinding implements ViewBinding {
    /**
     * The layout's root; bind casts it, so the layout must have a FrameLayout at its root.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView totalRewardText;
    @NonNull public final TextView dailyRewardEntryButton;
    @NonNull public final RecyclerView feedRecyclerView;
    @NonNull public final TextView emptyText;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final FrameLayout checkInLayout;
    @NonNull public final TextView checkInDescription;
    @NonNull public final TextView checkInButton;
    @NonNull public final CheckBox doNotShowTodayCheckBox;
    @NonNull public final TextView checkInCloseButton;
    @NonNull public final FrameLayout interstitialLayout;
    @NonNull public final TextView interstitialTitle;
    @NonNull public final TextView interstitialCloseButton;
    @NonNull public final FrameLayout popUpContainer;

    private ZenvitecFeedFragmentBenefitHubBinding(@NonNull FrameLayout rootView, View[] views) {
        this.rootView = rootView;
        // Index 0 matches the first id in bind's list, and so on up to 14; a view of another type
        // throws ClassCastException here.
        this.titleText = (TextView) views[0];
        this.totalRewardText = (TextView) views[1];
        this.dailyRewardEntryButton = (TextView) views[2];
        this.feedRecyclerView = (RecyclerView) views[3];
        this.emptyText = (TextView) views[4];
        this.progressBar = (ProgressBar) views[5];
        this.checkInLayout = (FrameLayout) views[6];
        this.checkInDescription = (TextView) views[7];
        this.checkInButton = (TextView) views[8];
        this.doNotShowTodayCheckBox = (CheckBox) views[9];
        this.checkInCloseButton = (TextView) views[10];
        this.interstitialLayout = (FrameLayout) views[11];
        this.interstitialTitle = (TextView) views[12];
        this.interstitialCloseButton = (TextView) views[13];
        this.popUpContainer = (FrameLayout) views[14];
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so inflate returns the layout's own root, which bind
        // needs; it is added to the parent afterwards when asked.
        View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.titleText, R.id.totalRewardText, R.id.dailyRewardEntryButton, R.id.feedRecyclerView,
                R.id.emptyText, R.id.progressBar, R.id.checkInLayout, R.id.checkInDescription, R.id.checkInButton,
                R.id.doNotShowTodayCheckBox, R.id.checkInCloseButton, R.id.interstitialLayout, R.id.interstitialTitle,
                R.id.interstitialCloseButton, R.id.popUpContainer};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches below the root only, and finds nothing at all when the
            // root is not a ViewGroup.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The resource name goes into the message, so the error names the missing id
                // rather than its number.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ZenvitecFeedFragmentBenefitHubBinding((FrameLayout) rootView, views);
    }
}
