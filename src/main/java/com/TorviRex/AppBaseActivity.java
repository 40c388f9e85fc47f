/*
 * Gives every app screen the device's ANDROID_ID as phoneId, read after the parent's onCreate has
 * run.
 */
package com.TorviRex;

import android.os.Bundle;
import android.provider.Settings;

/**
 * Base of the app's own screens (launch, login, settings, web pages): the survey-server session of
 * PushHomeActivity, and the device id that login and reload send.
 */
public class AppBaseActivity extends PushHomeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read only while phoneId is still unset, so a value already there is kept.
        if (phoneId == null) {
            phoneId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
}
