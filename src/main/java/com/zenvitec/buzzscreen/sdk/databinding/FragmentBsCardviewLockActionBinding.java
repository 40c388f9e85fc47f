/*
 * Wraps the fragment_bs_cardview_lock_action layout, which has no child views to look up. bind
 * only checks the given view and casts it to RelativeLayout.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvitec.buzzscreen.sdk.R;

public final class FragmentBsCardviewLockActionBinding {
    private final RelativeLayout root;

    /**
     * Holds the same object as root, so this field and getRoot() return the same view.
     */
    public final RelativeLayout rootView;

    private FragmentBsCardviewLockActionBinding(RelativeLayout root,
            RelativeLayout rootView) {
        this.root = root;
        this.rootView = rootView;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static FragmentBsCardviewLockActionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBsCardviewLockActionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bs_cardview_lock_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBsCardviewLockActionBinding bind(View rootView) {
        // Without this check, a null rootView would pass the cast below and yield a binding whose
        // fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RelativeLayout relativeRoot = (RelativeLayout) rootView;

        return new FragmentBsCardviewLockActionBinding(relativeRoot, relativeRoot);
    }
}
