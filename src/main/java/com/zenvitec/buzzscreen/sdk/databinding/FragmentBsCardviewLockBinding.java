/*
 * Holds typed references to the views of the fragment_bs_cardview_lock layout, whose root is a
 * RelativeLayout. Either inflate method builds the view tree and passes its root to bind. bind
 * looks up each required child by ID, casts it to its field type, and wraps the reward-progress
 * subtree in its own FragmentBsCardviewRewardProgressBinding. It stops at the first ID it cannot
 * find and throws with that view's resource name, so a returned binding has every field non-null.
 * getRoot and getRootLayout return the same root object.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzscreen.sdk.R;

/**
 * All fields are final and the constructor is private, so instances come only from bind, either
 * called directly or reached through inflate.
 */
public final class FragmentBsCardviewLockBinding {

    /**
     * Kept private with its concrete RelativeLayout type; getRootLayout returns it as is, and
     * getRoot returns it widened to View.
     */
    private final RelativeLayout rootLayout;

    public final FrameLayout fullscreenFrameLayout;

    public final ImageView lockActionCardviewBackButton;

    public final FrameLayout lockActionCardviewBodyLayout;

    public final RelativeLayout lockActionCardviewCleanmodeInduceLayout;

    public final ImageView lockActionCardviewCleanmodeInduceLayoutArrow;

    public final ImageView lockActionCardviewCleanmodeInduceLayoutImage;

    public final TextView lockActionCardviewCleanmodeInduceLayoutText;

    public final LinearLayout lockActionCardviewDefaultbrowserButtonLayout;

    public final ImageView lockActionCardviewEmptyView;

    public final RelativeLayout lockActionCardviewHeader;

    public final LinearLayout lockActionCardviewLandingRewardCtaLayout;

    public final ConstraintLayout lockActionCardviewLandingRewardLayout;

    public final ImageView lockActionCardviewMenuButton;

    public final LinearLayout lockActionCardviewMenuLayout;

    public final ProgressBar lockActionCardviewProgressbar;

    /**
     * Declared as a plain View, so bind stores whatever view carries this ID without a cast,
     * whatever its widget class.
     */
    public final View lockActionCardviewProgressbarBackground;

    /**
     * Holds a binding object, not a view; the check image, point text and progress bar inside the
     * subtree are reached through its fields.
     */
    public final FragmentBsCardviewRewardProgressBinding lockActionCardviewRewardProgressLayout;

    public final LinearLayout lockActionCardviewShareButtonLayout;

    public final Button lockActionCardviewTabOriginalPageButton;

    public final Button lockActionCardviewTabQuickviewButton;

    public final TextView lockActionCardviewTitle;

    public final FrameLayout lockActionCardviewWebviewLayout;

    /**
     * Only stores the references it is given and does no lookups or checks. Several parameters
     * share a type, so swapping two ImageView or LinearLayout arguments would still compile but
     * wire the wrong view to a field.
     */
    private FragmentBsCardviewLockBinding(RelativeLayout rootView,
            FrameLayout fullscreenFrameLayout, ImageView lockActionCardviewBackButton,
            FrameLayout lockActionCardviewBodyLayout,
            RelativeLayout lockActionCardviewCleanmodeInduceLayout,
            ImageView lockActionCardviewCleanmodeInduceLayoutArrow,
            ImageView lockActionCardviewCleanmodeInduceLayoutImage,
            TextView lockActionCardviewCleanmodeInduceLayoutText,
            LinearLayout lockActionCardviewDefaultbrowserButtonLayout,
            ImageView lockActionCardviewEmptyView, RelativeLayout lockActionCardviewHeader,
            LinearLayout lockActionCardviewLandingRewardCtaLayout,
            ConstraintLayout lockActionCardviewLandingRewardLayout,
            ImageView lockActionCardviewMenuButton, LinearLayout lockActionCardviewMenuLayout,
            ProgressBar lockActionCardviewProgressbar,
            View lockActionCardviewProgressbarBackground,
            FragmentBsCardviewRewardProgressBinding lockActionCardviewRewardProgressLayout,
            LinearLayout lockActionCardviewShareButtonLayout,
            Button lockActionCardviewTabOriginalPageButton,
            Button lockActionCardviewTabQuickviewButton, TextView lockActionCardviewTitle,
            FrameLayout lockActionCardviewWebviewLayout) {
        this.rootLayout = rootView;
        this.fullscreenFrameLayout = fullscreenFrameLayout;
        this.lockActionCardviewBackButton = lockActionCardviewBackButton;
        this.lockActionCardviewBodyLayout = lockActionCardviewBodyLayout;
        this.lockActionCardviewCleanmodeInduceLayout = lockActionCardviewCleanmodeInduceLayout;
        this.lockActionCardviewCleanmodeInduceLayoutArrow = lockActionCardviewCleanmodeInduceLayoutArrow;
        this.lockActionCardviewCleanmodeInduceLayoutImage = lockActionCardviewCleanmodeInduceLayoutImage;
        this.lockActionCardviewCleanmodeInduceLayoutText = lockActionCardviewCleanmodeInduceLayoutText;
        this.lockActionCardviewDefaultbrowserButtonLayout = lockActionCardviewDefaultbrowserButtonLayout;
        this.lockActionCardviewEmptyView = lockActionCardviewEmptyView;
        this.lockActionCardviewHeader = lockActionCardviewHeader;
        this.lockActionCardviewLandingRewardCtaLayout = lockActionCardviewLandingRewardCtaLayout;
        this.lockActionCardviewLandingRewardLayout = lockActionCardviewLandingRewardLayout;
        this.lockActionCardviewMenuButton = lockActionCardviewMenuButton;
        this.lockActionCardviewMenuLayout = lockActionCardviewMenuLayout;
        this.lockActionCardviewProgressbar = lockActionCardviewProgressbar;
        this.lockActionCardviewProgressbarBackground = lockActionCardviewProgressbarBackground;
        this.lockActionCardviewRewardProgressLayout = lockActionCardviewRewardProgressLayout;
        this.lockActionCardviewShareButtonLayout = lockActionCardviewShareButtonLayout;
        this.lockActionCardviewTabOriginalPageButton = lockActionCardviewTabOriginalPageButton;
        this.lockActionCardviewTabQuickviewButton = lockActionCardviewTabQuickviewButton;
        this.lockActionCardviewTitle = lockActionCardviewTitle;
        this.lockActionCardviewWebviewLayout = lockActionCardviewWebviewLayout;
    }

    /**
     * Returns the same object as getRootLayout, typed as View so it can be used wherever a plain
     * View is expected.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere; the caller must add getRoot to a hierarchy itself.
     */
    public static FragmentBsCardviewLockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with
     * parent.addView.
     */
    public static FragmentBsCardviewLockBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params from
        // parent without attaching. If attachToRoot were true, inflate would return parent, and
        // bind would then search the wrong root; attaching by hand below avoids that.
        View root = inflater.inflate(R.layout.fragment_bs_cardview_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child is missing, bind throws after the root may already have been added to parent.
        return bind(root);
    }

    /**
     * Works on any already inflated tree of this layout. rootView must be the layout's
     * RelativeLayout; otherwise the cast at the end throws ClassCastException, but only after all
     * lookups have succeeded.
     */
    public static FragmentBsCardviewLockBinding bind(View rootView) {
        // id always holds the ID most recently looked up, so after a break it names the view that
        // was missing.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below it, and only a
        // complete pass reaches the return inside it.
        missingId: {
            id = R.id.fullscreenFrameLayout;
            // ViewBindings.findChildViewById searches beneath rootView and returns null when
            // nothing matches. The cast throws ClassCastException if the found view has a
            // different class than the field expects.
            FrameLayout fullscreenFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fullscreenFrameLayout == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewBackButton;
            ImageView lockActionCardviewBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewBackButton == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewBodyLayout;
            FrameLayout lockActionCardviewBodyLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewBodyLayout == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewCleanmodeInduceLayout;
            RelativeLayout lockActionCardviewCleanmodeInduceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewCleanmodeInduceLayout == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewCleanmodeInduceLayoutArrow;
            ImageView lockActionCardviewCleanmodeInduceLayoutArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewCleanmodeInduceLayoutArrow == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewCleanmodeInduceLayoutImage;
            ImageView lockActionCardviewCleanmodeInduceLayoutImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewCleanmodeInduceLayoutImage == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewCleanmodeInduceLayoutText;
            TextView lockActionCardviewCleanmodeInduceLayoutText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewCleanmodeInduceLayoutText == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewDefaultbrowserButtonLayout;
            LinearLayout lockActionCardviewDefaultbrowserButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewDefaultbrowserButtonLayout == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewEmptyView;
            ImageView lockActionCardviewEmptyView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewEmptyView == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewHeader;
            RelativeLayout lockActionCardviewHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewHeader == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewLandingRewardCtaLayout;
            LinearLayout lockActionCardviewLandingRewardCtaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewLandingRewardCtaLayout == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewLandingRewardLayout;
            ConstraintLayout lockActionCardviewLandingRewardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewLandingRewardLayout == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewMenuButton;
            ImageView lockActionCardviewMenuButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewMenuButton == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewMenuLayout;
            LinearLayout lockActionCardviewMenuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewMenuLayout == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewProgressbar;
            ProgressBar lockActionCardviewProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewProgressbar == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewProgressbarBackground;
            // The only lookup stored without a cast, matching the field's plain View type.
            View lockActionCardviewProgressbarBackground = ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewProgressbarBackground == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewRewardProgressLayout;
            // The reward-progress subtree is found here as a plain View, and the next step wraps
            // it in its own binding.
            View lockActionCardviewRewardProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewRewardProgressLayout == null) {
                break missingId;
            }
            // This nested bind runs before the remaining outer lookups. If one of its three
            // children is missing, it throws with that child's ID rather than this outer one, and
            // the share, tab, title and web view lookups are never reached.
            FragmentBsCardviewRewardProgressBinding binding_lockActionCardviewRewardProgressLayout = FragmentBsCardviewRewardProgressBinding.bind(lockActionCardviewRewardProgressLayout);

            id = R.id.lockActionCardviewShareButtonLayout;
            LinearLayout lockActionCardviewShareButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewShareButtonLayout == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewTabOriginalPageButton;
            Button lockActionCardviewTabOriginalPageButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewTabOriginalPageButton == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewTabQuickviewButton;
            Button lockActionCardviewTabQuickviewButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewTabQuickviewButton == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewTitle;
            TextView lockActionCardviewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewTitle == null) {
                break missingId;
            }

            id = R.id.lockActionCardviewWebviewLayout;
            FrameLayout lockActionCardviewWebviewLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (lockActionCardviewWebviewLayout == null) {
                break missingId;
            }

            // Reached only when all 22 child lookups succeed; arguments must follow the
            // constructor's parameter order exactly.
            return new FragmentBsCardviewLockBinding((RelativeLayout) rootView,
                    fullscreenFrameLayout, lockActionCardviewBackButton,
                    lockActionCardviewBodyLayout, lockActionCardviewCleanmodeInduceLayout,
                    lockActionCardviewCleanmodeInduceLayoutArrow,
                    lockActionCardviewCleanmodeInduceLayoutImage,
                    lockActionCardviewCleanmodeInduceLayoutText,
                    lockActionCardviewDefaultbrowserButtonLayout, lockActionCardviewEmptyView,
                    lockActionCardviewHeader, lockActionCardviewLandingRewardCtaLayout,
                    lockActionCardviewLandingRewardLayout, lockActionCardviewMenuButton,
                    lockActionCardviewMenuLayout, lockActionCardviewProgressbar,
                    lockActionCardviewProgressbarBackground,
                    binding_lockActionCardviewRewardProgressLayout,
                    lockActionCardviewShareButtonLayout, lockActionCardviewTabOriginalPageButton,
                    lockActionCardviewTabQuickviewButton, lockActionCardviewTitle,
                    lockActionCardviewWebviewLayout);
        }
        // getResourceName turns the numeric ID into its full name in package:type/entry form. For
        // example, a missing title yields the app package followed by :id/lockActionCardviewTitle,
        // so the message names the view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying that name. Renaming or
        // removing an ID in the layout without updating this class therefore fails here at bind
        // time, not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
