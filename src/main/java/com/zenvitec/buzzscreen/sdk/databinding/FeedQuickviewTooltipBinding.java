/*
 * Gives typed access to the description and title text views of the feed_quickview_tooltip layout.
 * inflate creates the tree and passes it to bind, which finds both views in that order and throws
 * on the first one absent.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;

public final class FeedQuickviewTooltipBinding {
    private final LinearLayout rootView;

    public final TextView description;

    public final TextView title;

    private FeedQuickviewTooltipBinding(LinearLayout rootView, TextView description, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FeedQuickviewTooltipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeedQuickviewTooltipBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the tooltip root itself. The separate addView
        // call needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.feed_quickview_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeedQuickviewTooltipBinding bind(View rootView) {
        // On the first missing view, leave the block with its id to report it.
        int id;
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FeedQuickviewTooltipBinding((LinearLayout) rootView, description, title);
        }
        // If description is missing, the break happens before title is searched, so only the
        // description id is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
