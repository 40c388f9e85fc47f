/*
 * Shows a dialog whose title and body come from string resources and whose two buttons both
 * dismiss it, recording which one was pressed. OK sets confirmed to true and Go Back sets it to
 * false. Callers read isConfirmed() after dismissal.
 */
package com.zenvitec.buzzscreen.sdk.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;

class PrivacyTeaseConsentDialog extends Dialog {
    /**
     * Defaults to false, so a dismissal that uses neither button, such as back or an outside touch
     * if the dialog allows them, reads as not confirmed.
     */
    boolean confirmed;
    TextView titleView;
    TextView contentView;
    Button okButton;
    Button goBackButton;

    public PrivacyTeaseConsentDialog(Context context) {
        super(context, R.style.TransparentBackground);

        setContentView(R.layout.dialog_privacy_consent_tease);

        titleView = findViewById(R.id.textTitle);
        titleView.setText(context.getString(R.string.buzzscreen_privacy_wait_title));
        contentView = findViewById(R.id.textContent);
        contentView.setText(context.getString(R.string.buzzscreen_privacy_tease_consent_content));
        okButton = findViewById(R.id.buttonOK);
        goBackButton = findViewById(R.id.buttonGoBack);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmed = true;
                dismiss();
            }
        });
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmed = false;
                dismiss();
            }
        });
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Only defers to Dialog, because the constructor has already set the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
