/*
 * Handles the confirm button of PrivacyRevokeConsentDialog by showing its loading view and posting
 * consent as false. The result goes to RevokeSuccessAction on success or to RevokeErrorConsumer on
 * error.
 */
package com.zenvitec.buzzscreen.sdk.privacy;

import android.content.Context;
import android.view.View;

class RevokeConfirmClickListener implements View.OnClickListener {
    final PrivacyRevokeConsentDialog dialog;
    final Context context;

    RevokeConfirmClickListener(PrivacyRevokeConsentDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The loading view is shown before the request starts, and both result handlers hide it
        // again.
        dialog.loadingView.setVisibility(View.VISIBLE);
        // Subscribes with a success action and an error consumer
        dialog.postPrivacyPolicyUseCase.execute(false)
                .subscribe(new RevokeSuccessAction(this), new RevokeErrorConsumer(this));
    }
}
