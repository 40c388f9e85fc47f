/*
 * Binds the views of the activity_simple_locker_sliding layout to typed final fields. This layout
 * includes a feed-indicator sub-layout, exposed through its own ViewFeedIndicatorBinding instead
 * of a raw View. inflate creates the hierarchy and passes its root to bind. bind checks eleven IDs
 * in a fixed order, binds the included view, and constructs the object only when all are present.
 * Otherwise it throws naming the first missing ID.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzbanner.BuzzBannerView;
import com.zenvitec.buzzheadlinenews.BuzzHeadlineNewsView;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteButton;

/**
 * View binding for the `activity_simple_locker_sliding` layout.
 *
 * <p>Use one of the `inflate()` or `bind()` static methods to instantiate a binder.
 */
public final class ActivitySimpleLockerSlidingBinding {
    /** The view hierarchy root, the root view of the layout. */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * lockerFeedIndicator arrives as a nested binding, so callers reach the indicator's inner
     * views through it. The rest are plain views already checked for null.
     */
    private ActivitySimpleLockerSlidingBinding(@NonNull ConstraintLayout rootLayout, @NonNull BuzzBannerView bannerView, @NonNull BuzzHeadlineNewsView buzzHeadlineNewsView, @NonNull ConstraintLayout clockLayout, @NonNull TextView lockerAmPm, @NonNull ImageView lockerArrowBottom, @NonNull ImageView lockerArrowTop, @NonNull TextView lockerDate, @NonNull ViewFeedIndicatorBinding lockerFeedIndicator, @NonNull ImageView lockerMenu, @NonNull TextView lockerTime, @NonNull RouletteButton rouletteButton) {
        this.rootLayout = rootLayout;
        this.bannerView = bannerView;
        this.buzzHeadlineNewsView = buzzHeadlineNewsView;
        this.clockLayout = clockLayout;
        this.lockerAmPm = lockerAmPm;
        this.lockerArrowBottom = lockerArrowBottom;
        this.lockerArrowTop = lockerArrowTop;
        this.lockerDate = lockerDate;
        this.lockerFeedIndicator = lockerFeedIndicator;
        this.lockerMenu = lockerMenu;
        this.lockerTime = lockerTime;
        this.rouletteButton = rouletteButton;
    }

    /**
     * All view fields are final and non-null, since bind constructs only after every lookup
     * succeeds.
     */
    @NonNull
    public final BuzzBannerView bannerView;

    @NonNull
    public final BuzzHeadlineNewsView buzzHeadlineNewsView;

    @NonNull
    public final ConstraintLayout clockLayout;

    @NonNull
    public final TextView lockerAmPm;

    @NonNull
    public final ImageView lockerArrowBottom;

    @NonNull
    public final ImageView lockerArrowTop;

    @NonNull
    public final TextView lockerDate;

    /**
     * Holds a binding wrapped around the included view found under lockerFeedIndicator, not the
     * view itself. Use its getRoot for the view.
     */
    @NonNull
    public final ViewFeedIndicatorBinding lockerFeedIndicator;

    @NonNull
    public final ImageView lockerMenu;

    @NonNull
    public final TextView lockerTime;

    @NonNull
    public final RouletteButton rouletteButton;

    /** Accesses the root view of the layout hierarchy. */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /** Accesses the root view of the layout hierarchy. */
    @NonNull
    public View getRoot() {
        // Returns the root typed as View, for callers that do not need the ConstraintLayout type.
        return getRootLayout();
    }

    /** Inflates a view hierarchy based on the layout and wires it accordingly. */
    @NonNull
    public static ActivitySimpleLockerSlidingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses a null parent and no attaching, so the result is a detached hierarchy with no
        // parent layout params.
        return inflate(layoutInflater, null, false);
    }

    /** Inflates a view hierarchy based on the layout, attaches to the parent, and wires it accordingly. */
    @NonNull
    public static ActivitySimpleLockerSlidingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so LayoutInflater returns the inflated root instead of the
        // parent. The view is attached afterwards by addView, which needs a non-null parent
        // whenever attachToParent is true.
        View view = layoutInflater.inflate(R.layout.activity_simple_locker_sliding, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds to the views within the specified root view based on the layout. */
    @NonNull
    public static ActivitySimpleLockerSlidingBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so breaking out of the labeled block carries the
        // failing ID to the error code after it. The order sets which ID is reported when several
        // are missing.
        int id;
        missingId: {
            id = R.id.bannerView;
            BuzzBannerView bannerView = (BuzzBannerView) ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            id = R.id.buzzHeadlineNewsView;
            BuzzHeadlineNewsView buzzHeadlineNewsView = (BuzzHeadlineNewsView) ViewBindings.findChildViewById(rootView, id);
            if (buzzHeadlineNewsView == null) {
                break missingId;
            }
            id = R.id.clockLayout;
            ConstraintLayout clockLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clockLayout == null) {
                break missingId;
            }
            id = R.id.lockerAmPm;
            TextView lockerAmPm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lockerAmPm == null) {
                break missingId;
            }
            id = R.id.lockerArrowBottom;
            ImageView lockerArrowBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lockerArrowBottom == null) {
                break missingId;
            }
            id = R.id.lockerArrowTop;
            ImageView lockerArrowTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lockerArrowTop == null) {
                break missingId;
            }
            id = R.id.lockerDate;
            TextView lockerDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lockerDate == null) {
                break missingId;
            }
            id = R.id.lockerFeedIndicator;
            // Fetched as a plain View without a cast, because it is handed to
            // ViewFeedIndicatorBinding.bind rather than stored directly.
            View lockerFeedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (lockerFeedIndicator == null) {
                break missingId;
            }
            // Runs only after the included view was found non-null. Its exceptions, if any,
            // propagate out of this bind before the remaining lookups run.
            ViewFeedIndicatorBinding lockerFeedIndicatorBinding = ViewFeedIndicatorBinding.bind(lockerFeedIndicator);
            // From here, id again tracks the outer lookups, so later failures name lockerMenu,
            // lockerTime or rouletteButton.
            id = R.id.lockerMenu;
            ImageView lockerMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lockerMenu == null) {
                break missingId;
            }
            id = R.id.lockerTime;
            TextView lockerTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lockerTime == null) {
                break missingId;
            }
            id = R.id.rouletteButton;
            RouletteButton rouletteButton = (RouletteButton) ViewBindings.findChildViewById(rootView, id);
            if (rouletteButton == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only here, after every lookup has passed. The
            // nested binding is stored in place of the indicator view.
            return new ActivitySimpleLockerSlidingBinding((ConstraintLayout) rootView, bannerView, buzzHeadlineNewsView, clockLayout, lockerAmPm, lockerArrowBottom, lockerArrowTop, lockerDate, lockerFeedIndicatorBinding, lockerMenu, lockerTime, rouletteButton);
        }
        // Maps the failing numeric ID to its full resource name for the NullPointerException
        // message, for example one ending in id/lockerFeedIndicator when the included view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
