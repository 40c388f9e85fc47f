/*
 * Gives typed access to the close button, fallback text, loading progress bar and web view of the
 * fragment_battery_guide_bottom_sheet layout. inflate builds the tree, optionally attaches it to a
 * parent, and passes it to bind. bind finds closeButton, fallbackText, loadingProgress and webview
 * in that order. It throws on the first absent view, so a binding it returns always holds all
 * four.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;

public final class FragmentBatteryGuideBottomSheetBinding {
    private final LinearLayout rootView;

    public final Button closeButton;

    public final TextView fallbackText;

    public final ProgressBar loadingProgress;

    public final WebView webview;

    private FragmentBatteryGuideBottomSheetBinding(LinearLayout rootView, Button closeButton,
            TextView fallbackText, ProgressBar loadingProgress, WebView webview) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.fallbackText = fallbackText;
        this.loadingProgress = loadingProgress;
        this.webview = webview;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentBatteryGuideBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBatteryGuideBottomSheetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the new root is returned instead of the parent. The later
        // addView runs only when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_battery_guide_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBatteryGuideBottomSheetBinding bind(View rootView) {
        // On the first missing view, leave the block with its id to report it.
        int id;
        missingId: {
            id = R.id.closeButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.fallbackText;
            TextView fallbackText = ViewBindings.findChildViewById(rootView, id);
            if (fallbackText == null) {
                break missingId;
            }

            id = R.id.loadingProgress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentBatteryGuideBottomSheetBinding((LinearLayout) rootView, closeButton,
                    fallbackText, loadingProgress, webview);
        }
        // Only reached through a break. With webview missing but the other three present, id is
        // R.id.webview and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
