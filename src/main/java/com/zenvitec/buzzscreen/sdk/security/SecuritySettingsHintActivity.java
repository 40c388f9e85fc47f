/*
 * Asks for an optional hint after a new lock has been saved and stores it under the key
 * security_hint. Every way out other than saving a hint writes an empty string to that key: skip,
 * toolbar up and back. As a result, a hint left from an earlier lock does not remain. The lock
 * type extra only chooses which description and title are shown.
 */
package com.zenvitec.buzzscreen.sdk.security;

import android.os.Bundle;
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

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.locker.PreferenceHelper;

public class SecuritySettingsHintActivity extends AppCompatActivity{
    public static final String KEY_LOCKTYPE = "KEY_LOCKTYPE";

    public static final String SECURITY_HINT = "security_hint";
    private EditText hintInput;
    private TextView hintDescription;
    private Button skipButton;
    private Button okButton;

    /**
     * Empty input stores nothing and keeps the screen open; only a non-empty hint is stored, and
     * only then does the screen close.
     */
    private void saveHint() {
        if (hintInput.getText() != null && hintInput.getText().length() > 0) {
            PreferenceHelper.putString(SECURITY_HINT, hintInput.getText().toString());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The empty hint is written after the default back handling has started finishing the
        // screen.
        super.onBackPressed();
        PreferenceHelper.putString(SECURITY_HINT, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_security_hint_settings);
        String lockType = getIntent().getStringExtra(KEY_LOCKTYPE);

        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.putString(SECURITY_HINT, "");
                finish();
            }
        });

        skipButton = (Button)findViewById(R.id.btnSecurityPatternSkip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.putString(SECURITY_HINT, "");
                finish();
            }
        });
        okButton = (Button)findViewById(R.id.btnSecurityPatternOkay);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveHint();
            }
        });
        hintInput = (EditText)findViewById(R.id.etSecurityHint);
        hintInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // OK is enabled only while the field holds text.
                okButton.setEnabled(charSequence.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        hintInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done saves just as OK does. Returning false lets the keyboard's default handling
                // continue.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    saveHint();
                }
                return false;
            }
        });
        hintDescription = (TextView)findViewById(R.id.tvHintDesc);
        // PIN_NUMBER chooses the PIN texts; any other value, including a missing extra, chooses
        // the pattern texts.
        if (SecurityViewManager.LockType.PIN_NUMBER.name().equals(lockType)) {
            hintDescription.setText(R.string.buzzscreen_security_pincode_hint_desc);
            toolbar.setTitle(R.string.buzzscreen_security_pincode_hint);
        } else {
            hintDescription.setText(R.string.buzzscreen_security_pattern_hint_desc);
            toolbar.setTitle(R.string.buzzscreen_security_pattern_hint);
        }

    }
}
