/*
 * Binds the pop enable dialog: an OK button that is found directly, and a close button that lives
 * in its own included layout and gets its own binding. bind requires both views, then wraps the
 * close button's view in that binding. inflate, with or without a parent, always ends in bind.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

/** Written by hand in the style of the generated view bindings, for zenvitec_feed_fragment_benefit_hub_pop_enable_dialog. */
public final class ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView popEnableDialogOKButton;
    /**
     * A nested binding, not a view; its getRoot gives the close button itself.
     */
    @NonNull public final ZenvitecFeedViewPopEnableDialogCloseButtonBinding popEnableDialogCloseButton;

    private ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView popEnableDialogOKButton,
            @NonNull ZenvitecFeedViewPopEnableDialogCloseButtonBinding popEnableDialogCloseButton) {
        this.rootView = rootView;
        this.popEnableDialogOKButton = popEnableDialogOKButton;
        this.popEnableDialogCloseButton = popEnableDialogCloseButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the root itself if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_pop_enable_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding bind(@NonNull View rootView) {
        // The found view is cast to TextView on assignment, so a view of another type with this id
        // throws ClassCastException.
        TextView okButton = ViewBindings.findChildViewById(rootView, R.id.popEnableDialogOKButton);
        View closeButton = ViewBindings.findChildViewById(rootView, R.id.popEnableDialogCloseButton);
        // One check covers both views, so the message doesn't say which id was missing.
        if (okButton == null || closeButton == null) {
            throw new NullPointerException("Missing required view in zenvitec_feed_fragment_benefit_hub_pop_enable_dialog");
        }
        return new ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding((LinearLayout) rootView, okButton,
                ZenvitecFeedViewPopEnableDialogCloseButtonBinding.bind(closeButton));
    }
}
