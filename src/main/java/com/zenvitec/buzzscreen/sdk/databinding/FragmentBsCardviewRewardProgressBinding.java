/*
 * Gives typed access to the three children of the fragment_bs_cardview_reward_progress layout,
 * whose root is a FrameLayout. inflate builds that tree, and bind looks up a check image, a point
 * text and a progress bar by ID, returning a binding only when all three are found.
 * FragmentBsCardviewLockBinding.bind calls this bind on the subtree under its reward-progress ID,
 * so the same path serves both standalone inflation and the nested case.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;

public final class FragmentBsCardviewRewardProgressBinding {

    private final FrameLayout rootLayout;

    public final ImageView bsCardviewLandingRewardPointCheck;

    public final TextView bsCardviewLandingRewardPointText;

    public final ProgressBar bsCardviewLandingRewardProgressBar;

    private FragmentBsCardviewRewardProgressBinding(FrameLayout rootView,
            ImageView bsCardviewLandingRewardPointCheck, TextView bsCardviewLandingRewardPointText,
            ProgressBar bsCardviewLandingRewardProgressBar) {
        this.rootLayout = rootView;
        this.bsCardviewLandingRewardPointCheck = bsCardviewLandingRewardPointCheck;
        this.bsCardviewLandingRewardPointText = bsCardviewLandingRewardPointText;
        this.bsCardviewLandingRewardProgressBar = bsCardviewLandingRewardProgressBar;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    public static FragmentBsCardviewRewardProgressBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBsCardviewRewardProgressBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is done separately so that bind
        // receives the FrameLayout root, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bs_cardview_reward_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout: the lookups search beneath it, and the final cast throws
     * ClassCastException otherwise.
     */
    public static FragmentBsCardviewRewardProgressBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bsCardviewLandingRewardPointCheck;
            ImageView bsCardviewLandingRewardPointCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bsCardviewLandingRewardPointCheck == null) {
                break missingId;
            }

            id = R.id.bsCardviewLandingRewardPointText;
            TextView bsCardviewLandingRewardPointText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bsCardviewLandingRewardPointText == null) {
                break missingId;
            }

            id = R.id.bsCardviewLandingRewardProgressBar;
            ProgressBar bsCardviewLandingRewardProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (bsCardviewLandingRewardProgressBar == null) {
                break missingId;
            }

            return new FragmentBsCardviewRewardProgressBinding((FrameLayout) rootView,
                    bsCardviewLandingRewardPointCheck, bsCardviewLandingRewardPointText,
                    bsCardviewLandingRewardProgressBar);
        }
        // id still holds the lookup that failed, so the message names that view. The exception
        // also propagates out of any outer bind that called this one, such as the card view lock
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
