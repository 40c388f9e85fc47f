/*
 * Wraps a single TextView that is its own root, so there is nothing to look up and no missing-view
 * error can occur.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Written by hand in the style of the generated view bindings, for zenvitec_feed_view_pop_enable_dialog_close_button. */
public final class ZenvitecFeedViewPopEnableDialogCloseButtonBinding implements ViewBinding {
    @NonNull private final TextView rootView;

    private ZenvitecFeedViewPopEnableDialogCloseButtonBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZenvitecFeedViewPopEnableDialogCloseButtonBinding bind(@NonNull View rootView) {
        // The view passed in is the button itself; a view of any other type fails this cast with
        // ClassCastException.
        return new ZenvitecFeedViewPopEnableDialogCloseButtonBinding((TextView) rootView);
    }
}
