/*
 * Hosts the guide fragment: it shows the fragment once and finishes itself when the guide is
 * dismissed, so the activity lasts exactly as long as the guide.
 */
package com.zenvitec.buzzscreen.sdk.battery;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens over the battery optimisation settings with the guide (a bottom sheet) that tells the
 * user what to switch; it closes with the guide.
 */
public class BatteryOverlayGuideActivity extends AppCompatActivity {
    static final String GUIDE_TAG = "BatteryOverlayGuide";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide is shown only on a fresh start; after recreation the fragment manager restores
        // the guide, and showing it again would add a second copy.
        if (savedInstanceState == null) {
            BatteryOverlayGuideDialogFragment fragment = BatteryOverlayGuideDialogFragment.getInstance();
            fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            fragment.show(getSupportFragmentManager(), GUIDE_TAG);
        }
    }
}
