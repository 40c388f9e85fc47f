/*
 * Exposes the views of the activity_simple_locker layout as typed final fields. These include
 * custom views for the banner, the headline news, the image slider and the roulette button.
 * inflate builds the hierarchy and forwards its root to bind. bind looks up eleven children by ID
 * and throws if any is absent. The root's type is checked only by a cast at construction time.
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
import com.zenvitec.buzzscreen.sdk.widget.ImageViewSlider;

/**
 * View binding for the `activity_simple_locker` layout.
 *
 * <p>Use one of the `inflate()` or `bind()` static methods to instantiate a binder.
 */
public final class ActivitySimpleLockerBinding {
    /** The view hierarchy root, the root view of the layout. */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * rootLayout is the inflated root. clockLayout is a separate ConstraintLayout found inside it,
     * even though both share a type.
     */
    private ActivitySimpleLockerBinding(@NonNull ConstraintLayout rootLayout, @NonNull BuzzBannerView bannerView, @NonNull BuzzHeadlineNewsView buzzHeadlineNewsView, @NonNull ConstraintLayout clockLayout, @NonNull ImageViewSlider imageViewSlider, @NonNull TextView lockerAmPm, @NonNull ImageView lockerArrowBottom, @NonNull ImageView lockerArrowTop, @NonNull TextView lockerDate, @NonNull ImageView lockerMenu, @NonNull TextView lockerTime, @NonNull RouletteButton rouletteButton) {
        this.rootLayout = rootLayout;
        this.bannerView = bannerView;
        this.buzzHeadlineNewsView = buzzHeadlineNewsView;
        this.clockLayout = clockLayout;
        this.imageViewSlider = imageViewSlider;
        this.lockerAmPm = lockerAmPm;
        this.lockerArrowBottom = lockerArrowBottom;
        this.lockerArrowTop = lockerArrowTop;
        this.lockerDate = lockerDate;
        this.lockerMenu = lockerMenu;
        this.lockerTime = lockerTime;
        this.rouletteButton = rouletteButton;
    }

    /**
     * Each field is final and non-null once the binding exists, because bind constructs only after
     * every lookup succeeded.
     */
    @NonNull
    public final BuzzBannerView bannerView;

    @NonNull
    public final BuzzHeadlineNewsView buzzHeadlineNewsView;

    /**
     * A child found by ID; it is never the root layout.
     */
    @NonNull
    public final ConstraintLayout clockLayout;

    @NonNull
    public final ImageViewSlider imageViewSlider;

    @NonNull
    public final TextView lockerAmPm;

    @NonNull
    public final ImageView lockerArrowBottom;

    @NonNull
    public final ImageView lockerArrowTop;

    @NonNull
    public final TextView lockerDate;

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
        // Returns the same root as getRootLayout, typed as View for generic callers.
        return getRootLayout();
    }

    /** Inflates a view hierarchy based on the layout and wires it accordingly. */
    @NonNull
    public static ActivitySimpleLockerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attaching, so the caller gets a detached hierarchy.
        return inflate(layoutInflater, null, false);
    }

    /** Inflates a view hierarchy based on the layout, attaches to the parent, and wires it accordingly. */
    @NonNull
    public static ActivitySimpleLockerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflated root, not the parent, is returned and
        // bound. The parent is used only for layout params and, when attachToParent is true, for
        // addView, so it must then be non-null.
        View view = layoutInflater.inflate(R.layout.activity_simple_locker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds to the views within the specified root view based on the layout. */
    @NonNull
    public static ActivitySimpleLockerBinding bind(@NonNull View rootView) {
        // id records the lookup currently in progress. When a lookup returns null, break exits the
        // labeled block with that ID, and the code after it reports it. The fixed order means only
        // the first missing view is named; for example, if lockerDate and lockerMenu are both
        // absent, only lockerDate is reported.
        int id;
        missingId: {
            id = R.id.bannerView;
            // The cast throws ClassCastException if a view with this ID exists but is not a
            // BuzzBannerView.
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
            id = R.id.imageViewSlider;
            ImageViewSlider imageViewSlider = (ImageViewSlider) ViewBindings.findChildViewById(rootView, id);
            if (imageViewSlider == null) {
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
            // Last of the eleven lookups; passing it means every child the constructor needs is
            // present.
            RouletteButton rouletteButton = (RouletteButton) ViewBindings.findChildViewById(rootView, id);
            if (rouletteButton == null) {
                break missingId;
            }
            // Unlike the coordinator layouts, the root is cast only here, after all lookups
            // succeed. A root that is not a ConstraintLayout therefore fails after every lookup
            // has already run.
            return new ActivitySimpleLockerBinding((ConstraintLayout) rootView, bannerView, buzzHeadlineNewsView, clockLayout, imageViewSlider, lockerAmPm, lockerArrowBottom, lockerArrowTop, lockerDate, lockerMenu, lockerTime, rouletteButton);
        }
        // Resolves the failing ID to its full resource name for the exception message, for example
        // one ending in id/rouletteButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
