/*
 * Binds the dialog_privacy_consent_grant layout, which has a FrameLayout root holding several
 * parts. There is a title area with its own RelativeLayout and text, and a content area with a
 * body text. There is also a checkbox row with its CheckBox, close and confirm buttons, and a
 * FrameLayout named loadingView. inflate creates the tree and passes its root to bind. bind looks
 * up all nine children in declaration order and constructs the binding only if every one exists.
 * Otherwise it throws a NullPointerException naming the first missing ID.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzscreen.sdk.R;

public final class DialogPrivacyConsentGrantBinding {
  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final CheckBox checkboxConsent;

  @NonNull
  public final LinearLayout layoutCheckbox;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * loadingView is a child FrameLayout, found by ID below the root. It is a different object from
   * rootView, even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  private final FrameLayout rootView;

  /**
   * Only bind calls this constructor, after checking all nine child references. rootView comes
   * first and is the cast root, not a looked-up child.
   */
  private DialogPrivacyConsentGrantBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonClose, @NonNull Button buttonConfirm, @NonNull CheckBox checkboxConsent,
      @NonNull LinearLayout layoutCheckbox, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutTitle, @NonNull FrameLayout loadingView,
      @NonNull TextView textContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonConfirm = buttonConfirm;
    this.checkboxConsent = checkboxConsent;
    this.layoutCheckbox = layoutCheckbox;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.loadingView = loadingView;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  /**
   * Returns the root FrameLayout typed as View. It is the same object getRootLayout returns.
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
  public static DialogPrivacyConsentGrantBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyConsentGrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root rather than parent, and
    // that root is what bind expects. When attachToParent is true, addView attaches it instead;
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_consent_grant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyConsentGrantBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so a break from any check leaves the failing ID
    // for the exception. If only checkboxConsent were absent, the message would name
    // R.id.checkboxConsent.
    int id;
    missingId: {
      id = R.id.buttonClose;
      Button buttonClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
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

      // Both the checkbox and the layout row around it are required, each with its own null check,
      // so a tree containing only one of them fails here or at the previous step.
      id = R.id.layoutCheckbox;
      LinearLayout layoutCheckbox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckbox == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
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

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This cast requires the bound root to be a FrameLayout. It runs only after every child
      // lookup has succeeded.
      return new DialogPrivacyConsentGrantBinding((FrameLayout) rootView, buttonClose, buttonConfirm,
          checkboxConsent, layoutCheckbox, layoutContent, layoutTitle, loadingView, textContent,
          textTitle);
    }
    // getResourceName expands the numeric ID into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
