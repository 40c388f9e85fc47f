/*
 * When the consent-withdrawal request fails, shows a short retry toast and hides the dialog's
 * loading view. The dialog stays open and revoked is left unchanged, so the user can confirm
 * again.
 */
package com.zenvitec.buzzscreen.sdk.privacy;

import android.view.View;
import android.widget.Toast;

import com.zenvitec.buzzscreen.sdk.R;

import io.reactivex.functions.Consumer;

class RevokeErrorConsumer implements Consumer<Throwable> {
    final RevokeConfirmClickListener listener;

    RevokeErrorConsumer(RevokeConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Throwable throwable) {
        Toast.makeText(listener.context, R.string.buzzscreen_network_error_retry, Toast.LENGTH_SHORT).show();
        listener.dialog.loadingView.setVisibility(View.GONE);
    }
}
