/*
 * Shows a confirmation dialog for withdrawing privacy consent. The constructor injects the
 * dialog's dependencies, inflates the layout and wires a checkbox that gates the confirm button.
 * Confirm hands off to RevokeConfirmClickListener, which posts the withdrawal; on success,
 * RevokeSuccessAction sets revoked and dismisses the dialog. Cancel clears revoked and dismisses.
 * Callers read isRevoked() after dismissal to learn the outcome.
 */
package com.zenvitec.buzzscreen.sdk.privacy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.privacy.domain.PostPrivacyPolicyUseCase;
import com.zenvitec.locker.BuzzLocker;

public class PrivacyRevokeConsentDialog extends Dialog {
    PrivacyManager privacyManager;
    PostPrivacyPolicyUseCase postPrivacyPolicyUseCase;

    /**
     * Stays false unless the success path sets it. Cancel resets it, so a reused dialog that is
     * cancelled after an earlier success reports false.
     */
    boolean revoked = false;
    TextView titleView;
    TextView contentView;
    CheckBox consentCheckBox;
    Button confirmButton;
    View loadingView;

    public PrivacyRevokeConsentDialog(Context context) {
        super(context, R.style.TransparentBackground);
        // Injection has to finish before the buttons can be clicked, because the confirm path
        // reads privacyManager and postPrivacyPolicyUseCase from this dialog.
        BuzzLocker.getInstance().getBuzzScreenComponent().inject(this);

        setContentView(R.layout.dialog_privacy_consent_revoke);
        titleView = findViewById(R.id.textTitle);
        contentView = findViewById(R.id.textContent);
        consentCheckBox = findViewById(R.id.checkboxConsent);
        confirmButton = findViewById(R.id.buttonConfirm);
        loadingView = findViewById(R.id.loadingView);

        // Checking the box enables the confirm button with black text; unchecking it disables the
        // button and greys the text to #FF888888.
        consentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    confirmButton.setTextColor(Color.BLACK);
                } else {
                    confirmButton.setTextColor(Color.parseColor("#FF888888"));
                }
                confirmButton.setEnabled(checked);
            }
        });
        confirmButton.setOnClickListener(new RevokeConfirmClickListener(this, context));
        findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                revoked = false;
                dismiss();
            }
        });
    }

    public boolean isRevoked() {
        return revoked;
    }
}
