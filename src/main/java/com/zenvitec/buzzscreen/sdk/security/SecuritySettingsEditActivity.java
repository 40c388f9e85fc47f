/*
 * Creates a new PIN or pattern lock by asking for it twice and storing it only when both entries
 * match. onCreate reads the lock type extra and builds one of two screens. The pattern screen is
 * driven by the inner PatternEditHandler through PatternStage values; the PIN screen is driven by
 * setStage and a text watcher through EditStage values. Both paths end with the same three steps:
 * savePassword writes the secret under the lock type's name and makes that type current,
 * launchHintActivity opens SecuritySettingsHintActivity, and the activity finishes. A wrong or
 * too-short pattern is shown as wrong and cleared 1200 ms later by a delayed clear task.
 */
package com.zenvitec.buzzscreen.sdk.security;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.security.widget.LockPatternView;
import com.zenvitec.locker.PreferenceHelper;

import java.util.List;

public class SecuritySettingsEditActivity extends AppCompatActivity {
    /**
     * Holds a LockType name; only PATTERN's name selects the pattern editor.
     */
    public static final String KEY_LOCK_TYPE = "KEY_LOCK_TYPE";

    /**
     * Moves the pattern screen through ES_INIT, ES_SAVED, ES_CONFIRM and ES_CONFIRMED. It keeps
     * the first drawing in firstPattern and reports it to the listener only after a second,
     * matching drawing and a final confirm tap.
     */
    class PatternEditHandler extends SecurityViewController implements LockPatternView.OnPatternListener {
        SecurityViewManager.PatternStage state;
        String firstPattern;

        PatternEditHandler(View view, SecurityViewManager.OnSecurityViewListener listener) {
            super(view, null, listener);

            // Starting at ES_INIT shows the draw-new-pattern prompt with the confirm button
            // hidden.
            this.setState(SecurityViewManager.PatternStage.ES_INIT);
        }

        /**
         * Every call first resets cancel to a Cancel button that reports onCancel, which finishes
         * the activity, and hides confirm; each stage then overrides only what it needs. Because
         * of this reset the method can be called again with the same stage, as onPatternCleared
         * does.
         */
        private void setState(SecurityViewManager.PatternStage stage) {
            this.state = stage;

            cancelButton.setText(R.string.buzzscreen_security_button_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCancel(PatternEditHandler.this.view, SecurityViewManager.LockType.PATTERN);
                }
            });

            confirmButton.setVisibility(View.INVISIBLE);

            switch (stage) {
                case ES_INIT: {
                    guideText.setText(R.string.buzzscreen_security_pattern_draw_new_pattern);
                } break;

                // Input is frozen here. Retry forgets firstPattern and starts over at ES_INIT;
                // Continue clears the drawing and asks for it again in ES_CONFIRM.
                case ES_SAVED: {
                    guideText.setText(R.string.buzzscreen_security_pattern_temporary_saved);
                    patternView.setEnabled(false);

                    cancelButton.setText(R.string.buzzscreen_security_button_retry);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            patternView.clearPattern();
                            patternView.setEnabled(true);
                            firstPattern = null;

                            setState(SecurityViewManager.PatternStage.ES_INIT);
                        }
                    });

                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setText(R.string.buzzscreen_security_button_continue);
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            patternView.clearPattern();
                            patternView.setEnabled(true);

                            setState(SecurityViewManager.PatternStage.ES_CONFIRM);
                        }
                    });
                } break;

                case ES_CONFIRM: {
                    guideText.setText(R.string.buzzscreen_security_pattern_draw_to_confirm);
                } break;

                // Input is frozen here. Confirm hands firstPattern, which equals the second
                // drawing, to listener.onInputDetected, which saves it and closes the screen.
                case ES_CONFIRMED: {
                    guideText.setText(R.string.buzzscreen_security_pattern_preview_new_pattern);

                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setText(R.string.buzzscreen_security_button_confirm);

                    patternView.setEnabled(false);
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onInputDetected(PatternEditHandler.this.view, SecurityViewManager.LockType.PATTERN, firstPattern);
                        }
                    });
                } break;
            }

            view.invalidate();
        }

        @Override
        public void onPatternStart() {
            // Cancels any pending delayed clear so that it cannot wipe the pattern now being
            // drawn.
            handler.removeCallbacks(clearPatternTask);

            guideText.setText(R.string.buzzscreen_security_pattern_release_when_finished);
            confirmButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPatternCleared() {
            // Applies the current stage again to bring back its prompt and buttons once the
            // drawing is wiped, for example by the delayed clear after a wrong attempt.
            this.setState(this.state);
        }

        @Override
        public void onPatternCellAdded(List pattern, String simplePattern) {
        }

        @Override
        public void onPatternDetected(List pattern, String simplePattern) {
            // A simplePattern shorter than 4 characters is rejected in every stage: it is marked
            // wrong and cleared after 1200 ms, and the stage does not change.
            if (simplePattern.length() < 4) {
                guideText.setText(R.string.buzzscreen_security_pattern_too_short);

                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                handler.postDelayed(clearPatternTask, 1200L);

                return;
            }

            // Only ES_INIT and ES_CONFIRM react to a drawing; other stages ignore it, and setState
            // also disables the pattern view in ES_SAVED and ES_CONFIRMED.
            switch (this.state) {
                case ES_INIT: {
                    this.firstPattern = simplePattern;
                    this.setState(SecurityViewManager.PatternStage.ES_SAVED);
                } break;

                case ES_CONFIRM: {
                    // A mismatch keeps both firstPattern and the ES_CONFIRM stage, so the user can
                    // redraw until the two match.
                    if (simplePattern.equals(this.firstPattern)) {
                        patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                        this.setState(SecurityViewManager.PatternStage.ES_CONFIRMED);
                    } else {
                        guideText.setText(R.string.buzzscreen_security_pattern_wrong_pattern_try_again);

                        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        handler.postDelayed(clearPatternTask, 1200L);
                    }
                } break;
            }
        }
    }

    // for pincode
    enum EditStage {
        ES_INIT,
        ES_SAVED,
        ES_CONFIRM,
        ES_CONFIRMED
    }

    private LockPatternView patternView;
    private EditText pincodeInput;
    private TextView guideText, descriptionText;
    private Button confirmButton, cancelButton;
    /**
     * Set from the first entry in ES_INIT and compared with the second entry in ES_CONFIRM.
     */
    private String firstPin = "";
    private Handler handler = new Handler();
    private int accentColor = Color.BLACK;
    /**
     * Built just before saving, on success in either the PIN or the pattern flow.
     */
    private SavedLock pendingLock = null;

    private EditStage stage = EditStage.ES_INIT;

    /**
     * Clears only when something is drawn. The null check is needed because patternView is
     * assigned only in the pattern layout.
     */
    private Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            if (patternView != null) {
                if (patternView.getPattern().size() > 0) {
                    patternView.clearPattern();
                }
            }
        }
    };

    /**
     * Resets cancel to finish the activity and hides confirm before applying the stage. The text
     * watcher shows confirm again once 4 or more digits are typed.
     */
    private void setStage(EditStage nextStage) {
        this.stage = nextStage;
        this.cancelButton.setText(R.string.buzzscreen_security_button_cancel);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecuritySettingsEditActivity.this.finish();
            }
        });

        this.confirmButton.setVisibility(View.INVISIBLE);
        switch (nextStage) {
            case ES_INIT: {
                this.guideText.setText(R.string.buzzscreen_security_pincode_enter_new_code);

                this.confirmButton.setText(R.string.buzzscreen_security_button_continue);
                this.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SecuritySettingsEditActivity.this.firstPin = getInputText();

                        // Order matters here. Clearing the field fires the text watcher, which
                        // hides confirm and shows the generic enter-code prompt; setStage runs
                        // afterwards so that the confirm prompt replaces that text.
                        pincodeInput.setText("");
                        setStage(EditStage.ES_CONFIRM);
                    }
                });
            } break;

            case ES_CONFIRM: {
                this.guideText.setText(R.string.buzzscreen_security_pincode_enter_to_confirm);

                this.confirmButton.setText(R.string.buzzscreen_security_button_confirm);
                this.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both sides come from getInputText. Example: firstPin 1234 with a second
                        // entry of 1234 saves; 1235 shows the wrong-PIN text, keeps the typed
                        // digits and stays in ES_CONFIRM until the next keystroke's watcher
                        // replaces the message.
                        if (getInputText().equals(firstPin)) {
                            pendingLock = new SavedLock();
                            pendingLock.password = getInputText();
                            pendingLock.lockType = SecurityViewManager.LockType.PIN_NUMBER;

                            savePassword(pendingLock);
                            launchHintActivity(pendingLock);
                            finish();
                        } else {
                            guideText.setText(R.string.buzzscreen_security_pincode_wrong_pin);
                        }
                    }
                });
            } break;
        }
    }

    /**
     * The hint screen receives only the lock type name, which chooses its texts.
     */
    private void launchHintActivity(SavedLock lock) {
        Intent closeIntent = new Intent(this, SecuritySettingsHintActivity.class);
        closeIntent.putExtra(SecuritySettingsHintActivity.KEY_LOCKTYPE, lock.lockType.name());
        startActivity(closeIntent);
    }

    /**
     * Returns an empty string for a null or empty field, so comparisons with firstPin never meet
     * null.
     */
    String getInputText() {
        if (pincodeInput.getText() != null && StringUtils.isNotEmpty(pincodeInput.getText().toString())) {
            return pincodeInput.getText().toString();
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra(SecuritySettingsActivity.KEY_TITLE);
        String lockType = getIntent().getStringExtra(SecuritySettingsEditActivity.KEY_LOCK_TYPE);

        SecurityViewManager.OnSecurityViewListener listener = new SecurityViewManager.OnSecurityViewListener() {
            @Override
            public void onBackPressed() {
                SecuritySettingsEditActivity.this.finish();
            }

            @Override
            public void onCancel(View securityView, SecurityViewManager.LockType lockType) {
                SecuritySettingsEditActivity.this.finish();
            }

            @Override
            public void onInputDetected(View securityView, SecurityViewManager.LockType lockType, String password) {
                pendingLock = new SavedLock();
                pendingLock.password = password;
                pendingLock.lockType = lockType;

                savePassword(pendingLock);
                launchHintActivity(pendingLock);
                finish();
            }
        };

        // Any value other than PATTERN's name, including a missing extra, gives the PIN editor.
        if (lockType != null && lockType.equals(SecurityViewManager.LockType.PATTERN.name())) {
            this.setContentView(R.layout.view_security_pattern_edit);
            patternView = (LockPatternView)this.findViewById(R.id.patternView);

            patternView.setAccentColor(this.accentColor);
            // The handler is built on the content root view. Its listener saves and finishes on
            // success and finishes on cancel.
            patternView.setOnPatternListener(new PatternEditHandler(this.findViewById(android.R.id.content), listener));
        } else {
            this.setContentView(R.layout.view_security_pincode_edit);
            this.pincodeInput = (EditText)this.findViewById(R.id.etPincode);
            this.pincodeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Prompt by length: 0 gives enter-code, 1 to 3 gives too-short, and 4 or more
                    // gives tap-continue or tap-confirm depending on the stage, with confirm
                    // shown. This button visibility is the only place the 4-digit minimum is
                    // enforced.
                    int length = pincodeInput.length();

                    confirmButton.setVisibility(View.INVISIBLE);
                    if (length == 0) {
                        guideText.setText(R.string.buzzscreen_security_pincode_enter_code);
                    } else if (length < 4) {
                        guideText.setText(R.string.buzzscreen_security_pincode_too_short);
                    } else {
                        if (stage == EditStage.ES_INIT) {
                            guideText.setText(R.string.buzzscreen_security_pincode_tap_continue);
                        } else {
                            guideText.setText(R.string.buzzscreen_security_pincode_tap_confirm);
                        }

                        confirmButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            this.pincodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Done presses confirm only when it is visible, that is with 4 or more digits.
                    // Returning false leaves the keyboard's default Done handling in place.
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        if (confirmButton.getVisibility() == View.VISIBLE) {
                            confirmButton.performClick();
                        }
                    }
                    return false;
                }
            });
            this.descriptionText = (TextView)this.findViewById(R.id.textSecurityPincodeDescription);
            this.guideText = (TextView)this.findViewById(R.id.textSecurityPincodeGuide);
            this.confirmButton = (Button)this.findViewById(R.id.btnSecurityPincodeConfirm);
            this.cancelButton = (Button)this.findViewById(R.id.btnSecurityPincodeCancel);

            // Runs after all four views are looked up, because setStage uses both buttons and the
            // guide text.
            this.setStage(EditStage.ES_INIT);
        }

        // Both layouts must contain the toolbar view.
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (StringUtils.isNotEmpty(title)) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Stores the password under the lock type's enum name, for example a PIN 1234 under the key
     * PIN_NUMBER, then makes that type the current one. A null lock is ignored.
     */
    public void savePassword(SavedLock lock) {
        if(lock == null) {
            return;
        }

        PreferenceHelper.putString(lock.lockType.name(), lock.password);
        SecurityViewManager.setCurrentLockType(lock.lockType);
    }

}
