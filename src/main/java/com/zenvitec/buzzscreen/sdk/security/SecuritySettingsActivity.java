/*
 * Lets the user choose the SDK's screen lock: none, PIN or pattern. Tapping the PIN or pattern row
 * goes through confirmAndEdit, which warns when the device already has a system lock and then
 * starts SecuritySettingsEditActivity with the lock type's name. Tapping the none row clears the
 * current lock type directly. The current choice is read from SecurityViewManager on every
 * onResume, so a lock saved by the editor shows up when the user comes back. On Android 7.1 (API
 * 25) without overlay permission, onCreate opens a dialog that cannot be dismissed, and the screen
 * closes if the permission is refused or still missing after the settings page returns.
 */
package com.zenvitec.buzzscreen.sdk.security;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvitec.buzzcore.utils.AppUtils;
import com.zenvitec.buzzcore.utils.DeviceUtils;
import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionHelper;
import com.zenvitec.lib.buzzsettingsmonitor.OverlaySettingsMonitor;

public class SecuritySettingsActivity extends AppCompatActivity {
    /**
     * Read only by onBackPressed, which removes overlayView instead of leaving the screen while
     * overlayActive is true.
     */
    private View overlayView;
    private boolean overlayActive = false;

    /**
     * Optional intent extra that replaces the toolbar title when it is non-empty;
     * SecuritySettingsEditActivity reads the same key.
     */
    public static final String KEY_TITLE = "KEY_TITLE";

    /**
     * Matched in onActivityResult and also handed to OverlaySettingsMonitor when the overlay
     * settings page is opened.
     */
    public static final int OVERLAY_SETTING_REQUEST_CODE = 200;
    public static final int REQUEST_CODE_GET_ACCOUNTS = 987;

    /**
     * Passes the lock type as its enum name string; the editor compares that string with PATTERN's
     * name and shows the PIN layout for anything else.
     */
    private void launchEditor(SecurityViewManager.LockType lockType) {
        Intent intent = new Intent(this, SecuritySettingsEditActivity.class);
        intent.putExtra(SecuritySettingsEditActivity.KEY_LOCK_TYPE, lockType.name());
        startActivity(intent);
    }

    /**
     * True only on API 25 and only when the overlay permission is missing, so on every other
     * version the permission dialog never appears.
     */
    private boolean needsOverlayPermission() {
        return (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
                && (!new OverlayPermissionHelper(getApplicationContext()).hasOverlayPermission());
    }

    /**
     * Hides all three markers first so that at most one is visible, then shows the one for the
     * stored type, with null meaning no lock; any other lock type leaves all three hidden.
     */
    private void refreshLockTypeHints() {
        SecurityViewManager.LockType currentLockType = SecurityViewManager.getCurrentLockType();
        this.findViewById(R.id.currentLockTypeHintNone).setVisibility(View.INVISIBLE);
        this.findViewById(R.id.currentLockTypeHintPattern).setVisibility(View.INVISIBLE);
        this.findViewById(R.id.currentLockTypeHintPincode).setVisibility(View.INVISIBLE);

        if (currentLockType == null) {
            this.findViewById(R.id.currentLockTypeHintNone).setVisibility(View.VISIBLE);
        } else if (currentLockType == SecurityViewManager.LockType.PATTERN) {
            this.findViewById(R.id.currentLockTypeHintPattern).setVisibility(View.VISIBLE);
        } else if (currentLockType == SecurityViewManager.LockType.PIN_NUMBER) {
            this.findViewById(R.id.currentLockTypeHintPincode).setVisibility(View.VISIBLE);
        }

    }

    /**
     * When the device is secured, only the dialog's negative button goes on to the editor; the
     * positive button and cancelling just close the dialog. Without a device lock the editor opens
     * at once.
     */
    private void confirmAndEdit(final SecurityViewManager.LockType lockType) {
        if (DeviceUtils.isDeviceSecure(this)) {
            // The device already has a system lock, so warn before adding another one.
            String message = getString(R.string.buzzscreen_security_warning_duplicated_lock, AppUtils.getApplicationName(this));

            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(R.string.buzzscreen_security_button_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.buzzscreen_security_button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            launchEditor(lockType);
                        }
                    })
                    .setCancelable(true)
                    .show();
        } else {
            launchEditor(lockType);
        }
    }

    /**
     * Not cancellable, so the user must pick a button. OK opens the system overlay permission page
     * for this package and starts OverlaySettingsMonitor with this class and the request code;
     * Cancel closes this screen.
     */
    private void showOverlayPermissionDialog() {
        String message = getString(R.string.buzzscreen_security_overlay_permission_msg, AppUtils.getApplicationName(getApplicationContext()));

        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.buzzscreen_security_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, OVERLAY_SETTING_REQUEST_CODE);
                        new OverlaySettingsMonitor(SecuritySettingsActivity.this, SecuritySettingsActivity.class, OVERLAY_SETTING_REQUEST_CODE).run();
                    }
                })
                .setNegativeButton(R.string.buzzscreen_security_button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SecuritySettingsActivity.this.finish();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case OVERLAY_SETTING_REQUEST_CODE:
                if (!new OverlayPermissionHelper(SecuritySettingsActivity.this).hasOverlayPermission()) {
                    finish();
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (overlayActive == false) {
            super.onBackPressed();
        } else {    // overlay need to be closed.
            if (overlayView != null) {
                if (overlayView.getParent() != null) {
                    ((ViewGroup)overlayView.getParent()).removeView(overlayView);
                }
                overlayView = null;
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_security_settings);
        String title = getIntent().getStringExtra(KEY_TITLE);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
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

        ((ViewGroup)findViewById(R.id.controlNone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SecurityViewManager.getCurrentLockType() == null) {
                    Toast.makeText(getApplicationContext(), R.string.buzzscreen_security_already_not_using, Toast.LENGTH_SHORT).show();
                } else {
                    SecurityViewManager.setCurrentLockType(null);
                    Toast.makeText(getApplicationContext(), R.string.buzzscreen_security_applied_not_using, Toast.LENGTH_SHORT).show();
                }
                refreshLockTypeHints();
            }
        });

        ((ViewGroup)findViewById(R.id.controlEditPinPassword)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmAndEdit(SecurityViewManager.LockType.PIN_NUMBER);
            }
        });

        ((ViewGroup)findViewById(R.id.controlEditPatternPassword)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmAndEdit(SecurityViewManager.LockType.PATTERN);
            }
        });

        if (needsOverlayPermission()) {
            showOverlayPermissionDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshLockTypeHints();
    }
}
