/*
 * Shows the login form. A tap on the button trims the id and passes it with the password to
 * login(). On success, it reloads the stored preferences, opens MainActivity and closes this
 * screen; a failed attempt keeps the form and shows a short toast.
 */
package com.TorviRex;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Login screen: a right id and password signs in with the survey server and opens home.
 */
public class Login extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loadPreferences(this);
        final EditText idInput = findViewById(R.id.loginId);
        final EditText passwordInput = findViewById(R.id.loginPassword);
        findViewById(R.id.loginButton).setOnClickListener(view -> {
            // Only the id is trimmed; the password goes as typed, spaces included.
            String id = idInput.getText().toString().trim();
            if (login(id, passwordInput.getText().toString())) {
                // Preferences are read again after login() succeeds and before MainActivity
                // starts.
                loadPreferences(this);
                startActivity(new Intent(this, MainActivity.class));
                // finish() takes this screen off the back stack, so back from home doesn't return
                // to login.
                finish();
            } else {
                Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
