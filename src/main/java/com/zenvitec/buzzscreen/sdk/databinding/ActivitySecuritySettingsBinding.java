/*
 * Holds typed references to the views of the activity_security_settings layout. inflate creates
 * the hierarchy and forwards its root to bind. bind looks up nine children by ID, treats the root
 * itself as the CoordinatorLayout, and builds the binding only when every lookup succeeds.
 * Otherwise it throws with the name of the first missing ID.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenvitec.buzzscreen.sdk.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding for the `activity_security_settings` layout.
 *
 * <p>Use one of the `inflate()` or `bind()` static methods to instantiate a binder.
 */
public final class ActivitySecuritySettingsBinding {
    /** The view hierarchy root, the root view of the layout. */
    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * The root arrives as both rootLayout and layoutCoordinator, so both refer to one view. Every
     * other argument is a child that bind has already checked for null.
     */
    private ActivitySecuritySettingsBinding(@NonNull CoordinatorLayout rootLayout, @NonNull LinearLayout activitySecuritySettings, @NonNull RelativeLayout controlEditPatternPassword, @NonNull RelativeLayout controlEditPinPassword, @NonNull RelativeLayout controlNone, @NonNull TextView currentLockTypeHintNone, @NonNull TextView currentLockTypeHintPattern, @NonNull TextView currentLockTypeHintPincode, @NonNull AppBarLayout layoutAppbar, @NonNull CoordinatorLayout layoutCoordinator, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.activitySecuritySettings = activitySecuritySettings;
        this.controlEditPatternPassword = controlEditPatternPassword;
        this.controlEditPinPassword = controlEditPinPassword;
        this.controlNone = controlNone;
        this.currentLockTypeHintNone = currentLockTypeHintNone;
        this.currentLockTypeHintPattern = currentLockTypeHintPattern;
        this.currentLockTypeHintPincode = currentLockTypeHintPincode;
        this.layoutAppbar = layoutAppbar;
        this.layoutCoordinator = layoutCoordinator;
        this.toolbar = toolbar;
    }

    /**
     * These fields are final and non-null for the life of the binding. They point into the
     * hierarchy passed to bind, so they show that hierarchy's current state rather than a copy of
     * it.
     */
    @NonNull
    public final LinearLayout activitySecuritySettings;

    @NonNull
    public final RelativeLayout controlEditPatternPassword;

    @NonNull
    public final RelativeLayout controlEditPinPassword;

    @NonNull
    public final RelativeLayout controlNone;

    @NonNull
    public final TextView currentLockTypeHintNone;

    @NonNull
    public final TextView currentLockTypeHintPattern;

    @NonNull
    public final TextView currentLockTypeHintPincode;

    @NonNull
    public final AppBarLayout layoutAppbar;

    /**
     * Same object as getRootLayout returns, not a separate child view.
     */
    @NonNull
    public final CoordinatorLayout layoutCoordinator;

    @NonNull
    public final Toolbar toolbar;

    /** Accesses the root view of the layout hierarchy. */
    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootLayout;
    }

    /** Accesses the root view of the layout hierarchy. */
    @NonNull
    public View getRoot() {
        // Returns the root as a plain View for callers that only need a View, such as a call to
        // setContentView.
        return getRootLayout();
    }

    /** Inflates a view hierarchy based on the layout and wires it accordingly. */
    @NonNull
    public static ActivitySecuritySettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Has no parent, so the inflated root has no parent-derived layout params and is left
        // unattached.
        return inflate(layoutInflater, null, false);
    }

    /** Inflates a view hierarchy based on the layout, attaches to the parent, and wires it accordingly. */
    @NonNull
    public static ActivitySecuritySettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the inflated root itself. Attaching is then
        // done by hand with addView, which needs a non-null parent whenever attachToParent is
        // true.
        View view = layoutInflater.inflate(R.layout.activity_security_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds to the views within the specified root view based on the layout. */
    @NonNull
    public static ActivitySecuritySettingsBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so a break leaves the labeled block with the ID
        // that failed. The code after the block turns that ID into an error. Reordering the steps
        // changes which ID is reported when several views are missing.
        int id;
        missingId: {
            id = R.id.activitySecuritySettings;
            // A view found under this ID but not of the cast type fails here with
            // ClassCastException, before the null check runs.
            LinearLayout activitySecuritySettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (activitySecuritySettings == null) {
                break missingId;
            }
            id = R.id.controlEditPatternPassword;
            RelativeLayout controlEditPatternPassword = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (controlEditPatternPassword == null) {
                break missingId;
            }
            id = R.id.controlEditPinPassword;
            RelativeLayout controlEditPinPassword = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (controlEditPinPassword == null) {
                break missingId;
            }
            id = R.id.controlNone;
            RelativeLayout controlNone = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (controlNone == null) {
                break missingId;
            }
            id = R.id.currentLockTypeHintNone;
            TextView currentLockTypeHintNone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentLockTypeHintNone == null) {
                break missingId;
            }
            id = R.id.currentLockTypeHintPattern;
            TextView currentLockTypeHintPattern = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentLockTypeHintPattern == null) {
                break missingId;
            }
            id = R.id.currentLockTypeHintPincode;
            TextView currentLockTypeHintPincode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentLockTypeHintPincode == null) {
                break missingId;
            }
            id = R.id.layoutAppbar;
            AppBarLayout layoutAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAppbar == null) {
                break missingId;
            }

            // Taken from rootView directly, so this cast throws unless the root is a
            // CoordinatorLayout. No null check is needed because bind requires a non-null
            // rootView.
            CoordinatorLayout layoutCoordinator = (CoordinatorLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Only reached with all nine lookups non-null, so the constructor never receives a
            // null view.
            return new ActivitySecuritySettingsBinding(layoutCoordinator, activitySecuritySettings, controlEditPatternPassword, controlEditPinPassword, controlNone, currentLockTypeHintNone, currentLockTypeHintPattern, currentLockTypeHintPincode, layoutAppbar, layoutCoordinator, toolbar);
        }
        // getResourceName maps the numeric ID to its full resource name, so a layout lacking
        // controlNone yields a message ending in id/controlNone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
