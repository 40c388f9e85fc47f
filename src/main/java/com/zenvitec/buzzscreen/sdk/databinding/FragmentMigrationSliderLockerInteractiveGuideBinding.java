/*
 * Binds the fragment_migration_slider_locker_interactive_guide layout, whose LinearLayout root
 * contains four guide subtrees and a tutorialContent LinearLayout. bind finds each guide by ID as
 * a plain View and immediately passes it to the bind method of that guide's own binding class. The
 * four guide bindings are therefore built in order 1 to 4 before tutorialContent is looked up.
 * Only a pass in which all five IDs are found reaches the constructor; any missing ID throws with
 * its resource name.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvitec.buzzscreen.sdk.R;

public final class FragmentMigrationSliderLockerInteractiveGuideBinding {

    private final LinearLayout rootLayout;

    /**
     * Holds a binding object, not a view; the other three guide fields follow the same pattern,
     * each typed to its own guide binding class.
     */
    public final LayoutMigrationSliderInteractiveGuide1Binding interactiveGuide1;

    public final LayoutMigrationSliderInteractiveGuide2Binding interactiveGuide2;

    public final LayoutMigrationSliderInteractiveGuide3Binding interactiveGuide3;

    public final LayoutMigrationSliderInteractiveGuide4Binding interactiveGuide4;

    public final LinearLayout tutorialContent;

    private FragmentMigrationSliderLockerInteractiveGuideBinding(LinearLayout rootView,
            LayoutMigrationSliderInteractiveGuide1Binding interactiveGuide1,
            LayoutMigrationSliderInteractiveGuide2Binding interactiveGuide2,
            LayoutMigrationSliderInteractiveGuide3Binding interactiveGuide3,
            LayoutMigrationSliderInteractiveGuide4Binding interactiveGuide4,
            LinearLayout tutorialContent) {
        this.rootLayout = rootView;
        this.interactiveGuide1 = interactiveGuide1;
        this.interactiveGuide2 = interactiveGuide2;
        this.interactiveGuide3 = interactiveGuide3;
        this.interactiveGuide4 = interactiveGuide4;
        this.tutorialContent = tutorialContent;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public static FragmentMigrationSliderLockerInteractiveGuideBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMigrationSliderLockerInteractiveGuideBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the LinearLayout root and not parent; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_migration_slider_locker_interactive_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMigrationSliderLockerInteractiveGuideBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.interactiveGuide1;
            // Looked up without a cast, since the guide's own binding class decides what root type
            // it accepts.
            View interactiveGuide1 = ViewBindings.findChildViewById(rootView, id);
            if (interactiveGuide1 == null) {
                break missingId;
            }
            // Built right after its view is found, so guide 1's nested bind has already run even
            // if guide 2 or a later ID turns out to be missing.
            LayoutMigrationSliderInteractiveGuide1Binding binding_interactiveGuide1 = LayoutMigrationSliderInteractiveGuide1Binding.bind(interactiveGuide1);

            id = R.id.interactiveGuide2;
            View interactiveGuide2 = ViewBindings.findChildViewById(rootView, id);
            if (interactiveGuide2 == null) {
                break missingId;
            }
            LayoutMigrationSliderInteractiveGuide2Binding binding_interactiveGuide2 = LayoutMigrationSliderInteractiveGuide2Binding.bind(interactiveGuide2);

            id = R.id.interactiveGuide3;
            View interactiveGuide3 = ViewBindings.findChildViewById(rootView, id);
            if (interactiveGuide3 == null) {
                break missingId;
            }
            LayoutMigrationSliderInteractiveGuide3Binding binding_interactiveGuide3 = LayoutMigrationSliderInteractiveGuide3Binding.bind(interactiveGuide3);

            id = R.id.interactiveGuide4;
            View interactiveGuide4 = ViewBindings.findChildViewById(rootView, id);
            if (interactiveGuide4 == null) {
                break missingId;
            }
            LayoutMigrationSliderInteractiveGuide4Binding binding_interactiveGuide4 = LayoutMigrationSliderInteractiveGuide4Binding.bind(interactiveGuide4);

            id = R.id.tutorialContent;
            // Checked last, after all four nested binds have run.
            LinearLayout tutorialContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tutorialContent == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, so a wrong root type shows up as
            // ClassCastException after every lookup has passed.
            return new FragmentMigrationSliderLockerInteractiveGuideBinding((LinearLayout) rootView,
                    binding_interactiveGuide1, binding_interactiveGuide2, binding_interactiveGuide3,
                    binding_interactiveGuide4, tutorialContent);
        }
        // id holds the last ID tried, which is the missing one, and getResourceName turns it into
        // a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
