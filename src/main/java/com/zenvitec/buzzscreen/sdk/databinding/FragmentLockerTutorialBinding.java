/*
 * Binds the fragment_locker_tutorial layout, a FrameLayout root holding an image view and a text
 * view, into typed fields. inflate creates the tree and passes its root to bind. bind finds the
 * image first and the text second, and throws with the resource name of the first ID it cannot
 * find.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;

public final class FragmentLockerTutorialBinding {

    private final FrameLayout rootLayout;

    public final ImageView tutorialImageView;

    public final TextView tutorialNext;

    private FragmentLockerTutorialBinding(FrameLayout rootView, ImageView tutorialImageView,
            TextView tutorialNext) {
        this.rootLayout = rootView;
        this.tutorialImageView = tutorialImageView;
        this.tutorialNext = tutorialNext;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    public static FragmentLockerTutorialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLockerTutorialBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root. It is added to
        // parent by hand only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_locker_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLockerTutorialBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tutorialImageView;
            ImageView tutorialImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tutorialImageView == null) {
                break missingId;
            }

            id = R.id.tutorialNext;
            TextView tutorialNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tutorialNext == null) {
                break missingId;
            }

            return new FragmentLockerTutorialBinding((FrameLayout) rootView, tutorialImageView,
                    tutorialNext);
        }
        // Reached only through a break. Because the image is looked up first, a layout missing
        // both views reports the image's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
