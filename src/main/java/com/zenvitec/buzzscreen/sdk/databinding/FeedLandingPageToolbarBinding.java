/*
 * Gives typed access to the menu and navigation image views and the title text of the
 * feed_landing_page_toolbar layout. inflate builds the tree, optionally adds it to a parent, and
 * hands it to bind. bind finds menu, navigation and title in that order and throws on the first
 * one that is absent.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;

public final class FeedLandingPageToolbarBinding {
    private final LinearLayout rootView;

    public final ImageView menu;

    public final ImageView navigation;

    public final TextView title;

    private FeedLandingPageToolbarBinding(LinearLayout rootView, ImageView menu,
            ImageView navigation, TextView title) {
        this.rootView = rootView;
        this.menu = menu;
        this.navigation = navigation;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FeedLandingPageToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeedLandingPageToolbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, comes back. Adding the
        // root to the parent is done afterwards, only when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.feed_landing_page_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeedLandingPageToolbarBinding bind(View rootView) {
        // On the first missing view, leave the block with its id to report it.
        int id;
        missingId: {
            id = R.id.menu;
            ImageView menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.navigation;
            ImageView navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            return new FeedLandingPageToolbarBinding((LinearLayout) rootView, menu, navigation,
                    title);
        }
        // id holds the id of the view that broke out of the block. If navigation is missing, the
        // message carries R.id.navigation's resource name, and title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
