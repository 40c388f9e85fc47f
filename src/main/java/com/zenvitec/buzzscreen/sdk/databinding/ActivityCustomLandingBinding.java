package com.zenvitec.buzzscreen.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;

/**
 * View binding for the `activity_custom_landing` layout.
 * 
 * <p>Use one of the `inflate()` or `bind()` static methods to instantiate a binder.
 */
public final class ActivityCustomLandingBinding {
    /** The view hierarchy root, the root view of the layout. */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Holds only the root; no child views are bound from this layout.
     */
    private ActivityCustomLandingBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    /** Accesses the root view of the layout hierarchy. */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /** Accesses the root view of the layout hierarchy. */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /** Inflates a view hierarchy based on the layout and wires it accordingly. */
    @NonNull
    public static ActivityCustomLandingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /** Inflates a view hierarchy based on the layout, attaches to the parent, and wires it accordingly. */
    @NonNull
    public static ActivityCustomLandingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the parent supplies layout params
        // while the view stays detached until addView below.
        View view = layoutInflater.inflate(R.layout.activity_custom_landing, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds to the views within the specified root view based on the layout. */
    @NonNull
    public static ActivityCustomLandingBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with
        // the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout fails this cast with ClassCastException.
        return new ActivityCustomLandingBinding((RelativeLayout) rootView);
    }
}
