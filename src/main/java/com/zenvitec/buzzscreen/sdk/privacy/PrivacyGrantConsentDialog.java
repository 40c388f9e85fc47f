/*
 * Shows a non-cancelable privacy consent dialog whose confirm button is enabled only while the
 * consent box is checked. Confirming posts consent through the injected use case. On completion
 * the user's birth year is checked, and the dialog closes with granted set only when no birth year
 * is known or the computed age is at least 16. Closing hides this dialog and opens a tease dialog;
 * depending on the tease result, this one is then dismissed or shown again. Callers fill the texts
 * with setTexts and read isGranted after dismissal.
 */
package com.zenvitec.buzzscreen.sdk.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.UserProfile;
import com.zenvitec.buzzscreen.sdk.privacy.domain.PostPrivacyPolicyUseCase;
import com.zenvitec.locker.BuzzLocker;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Calendar;

public class PrivacyGrantConsentDialog extends Dialog {
    /**
     * Stays false unless the confirm flow finishes with the age check passed, so a dismissal
     * through the tease dialog reports not granted.
     */
    boolean granted = false;

    TextView titleView;

    TextView contentView;

    CheckBox consentCheckBox;

    Button confirmButton;

    View loadingView;

    PostPrivacyPolicyUseCase postPrivacyPolicyUseCase;

    UserProfile userProfile;

    public PrivacyGrantConsentDialog(final Context context) {
        super(context, R.style.TransparentBackground);

        // Injection runs before any listener is set, because the confirm handler relies on
        // postPrivacyPolicyUseCase and userProfile.
        BuzzLocker.getInstance().getBuzzScreenComponent().inject(this);

        this.setContentView(R.layout.dialog_privacy_consent_grant);
        // Not cancelable, so the back key and outside taps cannot close it; only the confirm and
        // tease paths call dismiss.
        this.setCancelable(false);

        titleView = this.findViewById(R.id.textTitle);
        contentView = this.findViewById(R.id.textContent);
        consentCheckBox = this.findViewById(R.id.checkboxConsent);
        confirmButton = this.findViewById(R.id.buttonConfirm);
        loadingView = this.findViewById(R.id.loadingView);

        this.findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PrivacyTeaseConsentDialog teaseDialog = new PrivacyTeaseConsentDialog(context);
                teaseDialog.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (teaseDialog.isConfirmed()) {
                            PrivacyGrantConsentDialog.this.dismiss();
                        } else {
                            PrivacyGrantConsentDialog.this.show();
                        }
                    }
                });
                // hide rather than dismiss keeps this dialog alive, so the tease dialog's dismiss
                // listener can show it again.
                PrivacyGrantConsentDialog.this.hide();
                teaseDialog.show();
            }
        });

        consentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrivacyGrantConsentDialog.this.confirmButton.setEnabled(isChecked);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setVisibility(View.VISIBLE);

                postPrivacyPolicyUseCase.execute(true).subscribe(new Action() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                        final int birthYear = userProfile.getBirthYear();
                        // A birth year of zero or less is treated as unknown and skips the age
                        // check.
                        if (birthYear > 0) {
                            final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                            // Age is the current year minus the birth year minus one: a birth year
                            // 16 years back gives 15 and is refused with a toast, while 17 years
                            // back gives 16 and passes.
                            final int age = currentYear - birthYear - 1;
                            if (age < 16) {
                                Toast.makeText(context, R.string.buzzscreen_privacy_age_under_16_notice, Toast.LENGTH_SHORT).show();
                                // Returning here leaves the dialog open with granted still false.
                                return;
                            }
                        }
                        granted = true;
                        dismiss();
                    }
                }, new Consumer() {
                    public void onRequestError(Throwable error) {
                        // On failure the dialog stays open with the loading view hidden, so the
                        // user can press confirm again.
                        Toast.makeText(context, R.string.buzzscreen_network_error_retry, Toast.LENGTH_SHORT).show();
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void accept(Object error) {
                        onRequestError((Throwable) error);
                    }
                });
            }
        });
    }

    public boolean isGranted() {
        return granted;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setTexts(String title, String content, String consent) {
        titleView.setText(title);
        // Content is parsed as HTML and given LinkMovementMethod so links inside it respond to
        // taps.
        contentView.setText(Html.fromHtml(content));
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        consentCheckBox.setText(consent);
    }
}
