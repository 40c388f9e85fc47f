/*
 * Keeps typed references to the views of the activity_security_hint_settings layout so callers
 * avoid repeated lookups by ID. Instances come only from the static methods: inflate builds the
 * hierarchy from the layout resource and hands its root to bind. bind finds each required child by
 * ID and throws if one is absent, then passes them all to the private constructor. The fields are
 * final, so a binding stays tied to the one hierarchy it was built from.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenvitec.buzzscreen.sdk.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding for the `activity_security_hint_settings` layout.
 *
 * <p>Use one of the `inflate()` or `bind()` static methods to instantiate a binder.
 */
public final class ActivitySecurityHintSettingsBinding {
    /** The view hierarchy root, the root view of the layout. */
    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Takes the root twice, as rootLayout and as layoutCoordinator, because bind uses the root
     * itself as the coordinator instead of looking up a child.
     */
    private ActivitySecurityHintSettingsBinding(@NonNull CoordinatorLayout rootLayout, @NonNull RelativeLayout activitySecuritySettings, @NonNull Button btnSecurityPatternOkay, @NonNull Button btnSecurityPatternSkip, @NonNull EditText etSecurityHint, @NonNull AppBarLayout layoutAppbar, @NonNull CoordinatorLayout layoutCoordinator, @NonNull LinearLayout layoutSecurityPatternBottom, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView tvHintDesc) {
        this.rootLayout = rootLayout;
        this.activitySecuritySettings = activitySecuritySettings;
        this.btnSecurityPatternOkay = btnSecurityPatternOkay;
        this.btnSecurityPatternSkip = btnSecurityPatternSkip;
        this.etSecurityHint = etSecurityHint;
        this.layoutAppbar = layoutAppbar;
        this.layoutCoordinator = layoutCoordinator;
        this.layoutSecurityPatternBottom = layoutSecurityPatternBottom;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvHintDesc = tvHintDesc;
    }

    /**
     * Every public view field is set once by the constructor and is never null, since bind refuses
     * to construct while any lookup returned null.
     */
    @NonNull
    public final RelativeLayout activitySecuritySettings;

    @NonNull
    public final Button btnSecurityPatternOkay;

    @NonNull
    public final Button btnSecurityPatternSkip;

    @NonNull
    public final EditText etSecurityHint;

    @NonNull
    public final AppBarLayout layoutAppbar;

    @NonNull
    public final CoordinatorLayout layoutCoordinator;

    @NonNull
    public final LinearLayout layoutSecurityPatternBottom;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvHintDesc;

    /** Accesses the root view of the layout hierarchy. */
    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootLayout;
    }

    /** Accesses the root view of the layout hierarchy. */
    @NonNull
    public View getRoot() {
        // Widens the typed root to View, so generic code can take the root of any binding.
        return getRootLayout();
    }

    /** Inflates a view hierarchy based on the layout and wires it accordingly. */
    @NonNull
    public static ActivitySecurityHintSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /** Inflates a view hierarchy based on the layout, attaches to the parent, and wires it accordingly. */
    @NonNull
    public static ActivitySecurityHintSettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot even when attaching, because LayoutInflater would then
        // return the parent rather than the inflated root. The parent is still given so the root
        // gets layout params suited to it. With attachToParent true, parent must be non-null, as
        // addView is called on it.
        View view = layoutInflater.inflate(R.layout.activity_security_hint_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds to the views within the specified root view based on the layout. */
    @NonNull
    public static ActivitySecurityHintSettingsBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress. A failed lookup breaks out of the
        // labeled block with that ID still set, so the code after the block can name it. Views are
        // checked in this fixed order, so only the first absent one is reported.
        int id;
        missingId: {
            id = R.id.activitySecuritySettings;
            // The result is cast to the field's type, so a view with this ID but another class
            // throws ClassCastException instead of reaching the null check.
            RelativeLayout activitySecuritySettings = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (activitySecuritySettings == null) {
                break missingId;
            }
            id = R.id.btnSecurityPatternOkay;
            Button btnSecurityPatternOkay = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSecurityPatternOkay == null) {
                break missingId;
            }
            id = R.id.btnSecurityPatternSkip;
            Button btnSecurityPatternSkip = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSecurityPatternSkip == null) {
                break missingId;
            }
            id = R.id.etSecurityHint;
            EditText etSecurityHint = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSecurityHint == null) {
                break missingId;
            }
            id = R.id.layoutAppbar;
            AppBarLayout layoutAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAppbar == null) {
                break missingId;
            }

            // No lookup here: rootView must itself be a CoordinatorLayout, or this cast throws.
            CoordinatorLayout layoutCoordinator = (CoordinatorLayout) rootView;

            id = R.id.layoutSecurityPatternBottom;
            LinearLayout layoutSecurityPatternBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSecurityPatternBottom == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvHintDesc;
            TextView tvHintDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHintDesc == null) {
                break missingId;
            }
            // Reached only after all nine lookups succeed. layoutCoordinator fills both rootLayout
            // and its own field.
            return new ActivitySecurityHintSettingsBinding(layoutCoordinator, activitySecuritySettings, btnSecurityPatternOkay, btnSecurityPatternSkip, etSecurityHint, layoutAppbar, layoutCoordinator, layoutSecurityPatternBottom, scrollView, toolbar, tvHintDesc);
        }
        // Resolves the failing numeric ID to its full resource name, for example one ending in
        // id/toolbar when only the toolbar lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
