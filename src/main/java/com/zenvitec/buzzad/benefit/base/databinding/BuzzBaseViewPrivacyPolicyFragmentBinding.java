/*
 * Binds the privacy policy screen's layout to typed fields. inflate always inflates without
 * attaching, adds the root to the parent itself when asked, and passes the root to bind, which
 * looks up five required children by id in a fixed order. The constructor takes those views by
 * position, so the id array in bind and the indexes in the constructor must list the views in the
 * same order.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;

/** Written by hand in the style of the generated view bindings, for buzz_base_view_privacy_policy_fragment. */
public final class BuzzBaseViewPrivacyPolicyFragmentBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView privacyPolicyCheckImageView;
    @NonNull public final TextView privacyPolicyRequiredTextView;
    @NonNull public final TextView privacyPolicyLinkTextView;
    @NonNull public final TextView privacyPolicyGrantButton;
    @NonNull public final TextView privacyPolicyExitButton;

    /**
     * views[i] belongs to ids[i] in bind: index 0 is the check image and 1 to 4 are the text
     * views; a layout whose views have other classes fails here with a ClassCastException.
     */
    private BuzzBaseViewPrivacyPolicyFragmentBinding(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.privacyPolicyCheckImageView = (ImageView) views[0];
        this.privacyPolicyRequiredTextView = (TextView) views[1];
        this.privacyPolicyLinkTextView = (TextView) views[2];
        this.privacyPolicyGrantButton = (TextView) views[3];
        this.privacyPolicyExitButton = (TextView) views[4];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuzzBaseViewPrivacyPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so layout params come from the parent while the view
        // is attached only by the addView below, and only when asked.
        View root = inflater.inflate(R.layout.buzz_base_view_privacy_policy_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuzzBaseViewPrivacyPolicyFragmentBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.privacyPolicyCheckImageView, R.id.privacyPolicyRequiredTextView, R.id.privacyPolicyLinkTextView,
                R.id.privacyPolicyGrantButton, R.id.privacyPolicyExitButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The id is turned into its resource name only on failure, for the exception
                // message.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new BuzzBaseViewPrivacyPolicyFragmentBinding((LinearLayout) rootView, views);
    }
}
