/*
 * Gives typed access to the six child views of the dialog_privacy_consent_tease layout: two
 * buttons, two linear layouts and two text views. Either inflate overload builds the view tree and
 * passes it to bind. Callers that already hold an inflated tree can call bind directly. bind looks
 * up each child in a fixed order and throws with the resource name of the first id it cannot find,
 * so a returned binding never holds a null view.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;

public final class DialogPrivacyConsentTeaseBinding {
    private final FrameLayout rootView;

    public final Button buttonGoBack;

    public final Button buttonOK;

    public final LinearLayout buttonsLayout;

    public final LinearLayout layoutContent;

    public final TextView textContent;

    public final TextView textTitle;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private DialogPrivacyConsentTeaseBinding(FrameLayout rootView, Button buttonGoBack,
            Button buttonOK, LinearLayout buttonsLayout, LinearLayout layoutContent,
            TextView textContent, TextView textTitle) {
        this.rootView = rootView;
        this.buttonGoBack = buttonGoBack;
        this.buttonOK = buttonOK;
        this.buttonsLayout = buttonsLayout;
        this.layoutContent = layoutContent;
        this.textContent = textContent;
        this.textTitle = textTitle;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogPrivacyConsentTeaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPrivacyConsentTeaseBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root itself, not the parent, and the
        // parent is only used for layout params. A true attachToParent needs a non-null parent, or
        // addView throws.
        View root = inflater.inflate(R.layout.dialog_privacy_consent_tease, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPrivacyConsentTeaseBinding bind(View rootView) {
        // On the first missing view, leave the block with its id to report it.
        int id;
        missingId: {
            id = R.id.buttonGoBack;
            Button buttonGoBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonGoBack == null) {
                break missingId;
            }

            id = R.id.buttonOK;
            Button buttonOK = ViewBindings.findChildViewById(rootView, id);
            if (buttonOK == null) {
                break missingId;
            }

            id = R.id.buttonsLayout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.textContent;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
            return new DialogPrivacyConsentTeaseBinding((FrameLayout) rootView, buttonGoBack,
                    buttonOK, buttonsLayout, layoutContent, textContent, textTitle);
        }
        // Only reached through a break. If buttonOK is absent, for example, id still holds
        // R.id.buttonOK, the message names it, and the later views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
