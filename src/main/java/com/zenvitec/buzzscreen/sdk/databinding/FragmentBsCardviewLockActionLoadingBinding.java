/*
 * Gives typed access to the lockActionLoading progress bar of the
 * fragment_bs_cardview_lock_action_loading layout. inflate builds the tree, optionally attaches it
 * to a parent, and passes it to bind. bind requires that one view and throws if it is missing.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvitec.buzzscreen.sdk.R;

public final class FragmentBsCardviewLockActionLoadingBinding {
    private final RelativeLayout rootView;

    public final ProgressBar lockActionLoading;

    private FragmentBsCardviewLockActionLoadingBinding(RelativeLayout rootView,
            ProgressBar lockActionLoading) {
        this.rootView = rootView;
        this.lockActionLoading = lockActionLoading;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentBsCardviewLockActionLoadingBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBsCardviewLockActionLoadingBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned. Attaching afterwards requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_bs_cardview_lock_action_loading, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBsCardviewLockActionLoadingBinding bind(View rootView) {
        // With only one required view, a direct null check replaces the labeled block the other
        // bindings use.
        int id = R.id.lockActionLoading;
        ProgressBar lockActionLoading = ViewBindings.findChildViewById(rootView, id);
        if (lockActionLoading == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        return new FragmentBsCardviewLockActionLoadingBinding((RelativeLayout) rootView,
                lockActionLoading);
    }
}
