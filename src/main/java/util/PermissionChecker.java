/*
 * Works out which runtime permissions the running Android version needs, checks whether they are
 * granted, requests them through the activity and reads the answer back. retry and handleResult
 * share REQUEST_CODE, which tells this request's answer apart from other requests the activity
 * makes.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions the app needs before it starts: asks for them, and reads the answer.
 */
public class PermissionChecker {
    private static final int REQUEST_CODE = 1001;

    /**
     * The activity is used to request permissions, and the context to check them.
     */
    private final Activity activity;
    private final Context context;

    public PermissionChecker(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    private static String[] requiredPermissions() {
        List<String> permissions = new ArrayList<>();
        // POST_NOTIFICATIONS is asked for only on Android 13 and later; on earlier versions the
        // list is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        return permissions.toArray(new String[0]);
    }

    public boolean hasPermissions() {
        // With an empty list the loop never runs and the result is true.
        for (String permission : requiredPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions again; the answer comes to the activity's onRequestPermissionsResult. */
    public void retry() {
        ActivityCompat.requestPermissions(activity, requiredPermissions(), REQUEST_CODE);
    }

    /** True when this is the answer to our request and every permission was granted. */
    public boolean handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // An answer for another request code, or one with fewer results than permissions, counts
        // as not granted.
        if (requestCode != REQUEST_CODE || grantResults.length < permissions.length) {
            return false;
        }
        // One denied permission is enough to return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
