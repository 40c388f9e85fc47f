/*
 * Binds the dialog_privacy_consent_revoke layout, which has a FrameLayout root holding a title
 * text and a content area with two body texts. It also holds a consent CheckBox, cancel and
 * confirm buttons, and a FrameLayout named loadingView. inflate builds the tree from the layout
 * and passes the root to bind. bind looks up the eight children in a fixed order and constructs
 * the binding only when all are present. A missing child ends binding with a NullPointerException
 * that names its resource ID.
 */
package com.zenvitec.buzzscreen.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;

public final class DialogPrivacyConsentRevokeBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final CheckBox checkboxConsent;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textContent2;

  @NonNull
  public final TextView textTitle;

  @NonNull
  private final FrameLayout rootView;

  /**
   * Only bind calls this constructor, once all eight child references have passed their null
   * checks. The fields are final, so the binding cannot be re-pointed to another tree.
   */
  private DialogPrivacyConsentRevokeBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm, @NonNull CheckBox checkboxConsent,
      @NonNull LinearLayout layoutContent, @NonNull FrameLayout loadingView,
      @NonNull TextView textContent, @NonNull TextView textContent2, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.checkboxConsent = checkboxConsent;
    this.layoutContent = layoutContent;
    this.loadingView = loadingView;
    this.textContent = textContent;
    this.textContent2 = textContent2;
    this.textTitle = textTitle;
  }

  /**
   * Returns the root FrameLayout typed as View, the same object as getRootLayout.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyConsentRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyConsentRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout's root rather than parent, and bind
    // needs that root. addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_consent_revoke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyConsentRevokeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id before searching, so the exception reports the first one
    // that fails. With textContent present but textContent2 absent, the message names
    // R.id.textContent2.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.checkboxConsent;
      CheckBox checkboxConsent = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxConsent == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textContent2;
      TextView textContent2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textContent2 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The bound root must be a FrameLayout or this cast throws ClassCastException. It runs only
      // after all child lookups have passed.
      return new DialogPrivacyConsentRevokeBinding((FrameLayout) rootView, buttonCancel,
          buttonConfirm, checkboxConsent, layoutContent, loadingView, textContent, textContent2,
          textTitle);
    }
    // Reached only after a break, with id still holding the failed lookup's ID, which is turned
    // into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
