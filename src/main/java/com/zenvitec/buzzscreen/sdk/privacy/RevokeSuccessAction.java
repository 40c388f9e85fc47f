/*
 * When the withdrawal succeeds, tells PrivacyManager, marks the dialog revoked, dismisses it and
 * hides its loading view.
 */
package com.zenvitec.buzzscreen.sdk.privacy;

import android.view.View;

import io.reactivex.functions.Action;

class RevokeSuccessAction implements Action {
    final RevokeConfirmClickListener listener;

    RevokeSuccessAction(RevokeConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.privacyManager.onRevokeConsent(listener.context);
        // Set before dismiss() so that any dismiss listener reading isRevoked() already sees true.
        listener.dialog.revoked = true;
        listener.dialog.dismiss();
        listener.dialog.loadingView.setVisibility(View.GONE);
    }
}
