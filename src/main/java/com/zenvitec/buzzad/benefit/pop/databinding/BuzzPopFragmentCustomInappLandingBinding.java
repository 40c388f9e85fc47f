/*
 * Binds the views of the custom in-app landing layout: a toolbar with a back button and a title,
 * above a frame that holds the host's own content. The inflate method inflates the layout and
 * passes the root to bind. The bind method looks up each child by id and fails fast when one is
 * absent, so the public fields are never null once an instance exists. The only constructor is
 * private, so inflate and bind are the only ways to get an instance.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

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

import com.zenvitec.buzzad.benefit.pop.R;

/** Written by hand in the style of the generated view bindings, for buzz_pop_fragment_custom_inapp_landing. */
public final class BuzzPopFragmentCustomInappLandingBinding implements ViewBinding {
    /**
     * The layout's root, which getRoot returns; bind casts the view it is given to LinearLayout to
     * fill it.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView backButton;
    @NonNull public final TextView title;
    @NonNull public final LinearLayout layoutToolbar;
    @NonNull public final FrameLayout customContentContainer;

    private BuzzPopFragmentCustomInappLandingBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
            @NonNull TextView title, @NonNull LinearLayout layoutToolbar, @NonNull FrameLayout customContentContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.title = title;
        this.layoutToolbar = layoutToolbar;
        this.customContentContainer = customContentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuzzPopFragmentCustomInappLandingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so the root of the
        // layout itself, not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.buzz_pop_fragment_custom_inapp_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuzzPopFragmentCustomInappLandingBinding bind(@NonNull View rootView) {
        ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, R.id.layoutToolbar);
        FrameLayout customContentContainer = ViewBindings.findChildViewById(rootView, R.id.customContentContainer);
        // All four views are required; the exception names the root's resource so the faulty
        // layout can be found.
        if (backButton == null || title == null || layoutToolbar == null || customContentContainer == null) {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        // The cast assumes the layout's root is a LinearLayout; any other root type fails here
        // with a ClassCastException.
        return new BuzzPopFragmentCustomInappLandingBinding((LinearLayout) rootView, backButton, title, layoutToolbar,
                customContentContainer);
    }
}
