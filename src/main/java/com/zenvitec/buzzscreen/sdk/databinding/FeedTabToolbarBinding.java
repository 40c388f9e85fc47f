/*
 * Gives typed access to the dismiss and icon image views and the title and subtitle text views of
 * the feed_tab_toolbar layout. inflate creates the tree, adds it to a parent only on request, and
 * hands it to bind. bind checks imageDismiss, imageIcon, textSubTitle and textTitle in that order.
 * It stops at the first one missing and throws with that view's resource name.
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

public final class FeedTabToolbarBinding {
    private final LinearLayout rootView;

    public final ImageView imageDismiss;

    public final ImageView imageIcon;

    public final TextView textSubTitle;

    public final TextView textTitle;

    private FeedTabToolbarBinding(LinearLayout rootView, ImageView imageDismiss,
            ImageView imageIcon, TextView textSubTitle, TextView textTitle) {
        this.rootView = rootView;
        this.imageDismiss = imageDismiss;
        this.imageIcon = imageIcon;
        this.textSubTitle = textSubTitle;
        this.textTitle = textTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FeedTabToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeedTabToolbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the inflated root rather than the parent.
        // Attaching is then done by hand, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.feed_tab_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeedTabToolbarBinding bind(View rootView) {
        // On the first missing view, leave the block with its id to report it.
        int id;
        missingId: {
            id = R.id.imageDismiss;
            ImageView imageDismiss = ViewBindings.findChildViewById(rootView, id);
            if (imageDismiss == null) {
                break missingId;
            }

            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.textSubTitle;
            TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubTitle == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            return new FeedTabToolbarBinding((LinearLayout) rootView, imageDismiss, imageIcon,
                    textSubTitle, textTitle);
        }
        // id names the view that caused the break. If imageIcon and textTitle are both absent,
        // only imageIcon is reported, because the search stops there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
