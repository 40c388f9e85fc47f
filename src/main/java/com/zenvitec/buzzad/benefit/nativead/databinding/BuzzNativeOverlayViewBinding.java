/*
 * Binds the overlay layout's root FrameLayout and its two ViewStubs. Callers either inflate
 * through one of the inflate methods or bind to a view already inflated. bind looks the stubs up
 * among the root's children, and fails naming the first view it cannot find.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.nativead.R;

/** Written by hand in the style of the generated view bindings, for buzz_native_overlay_view. */
public final class BuzzNativeOverlayViewBinding implements ViewBinding {
    /**
     * The root is kept private and exposed through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ViewStub bannerStyleViewStub;
    @NonNull
    public final ViewStub defaultViewStub;

    private BuzzNativeOverlayViewBinding(@NonNull FrameLayout rootView, @NonNull ViewStub bannerStyleViewStub,
                                         @NonNull ViewStub defaultViewStub) {
        this.rootView = rootView;
        this.bannerStyleViewStub = bannerStyleViewStub;
        this.defaultViewStub = defaultViewStub;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuzzNativeOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuzzNativeOverlayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The layout is inflated with the parent but never attached by the inflater, so its layout
        // params come from the parent. It is added afterwards only when asked.
        View root = inflater.inflate(R.layout.buzz_native_overlay_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuzzNativeOverlayViewBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so the error names the first missing view. For
        // example, if bannerStyleViewStub is found but defaultViewStub is not, the message names
        // defaultViewStub.
        int id = R.id.bannerStyleViewStub;
        ViewStub bannerStyleViewStub = ViewBindings.findChildViewById(rootView, id);
        if (bannerStyleViewStub != null) {
            id = R.id.defaultViewStub;
            ViewStub defaultViewStub = ViewBindings.findChildViewById(rootView, id);
            if (defaultViewStub != null) {
                // The root is cast to FrameLayout, so the layout's root must be one.
                return new BuzzNativeOverlayViewBinding((FrameLayout) rootView, bannerStyleViewStub, defaultViewStub);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
