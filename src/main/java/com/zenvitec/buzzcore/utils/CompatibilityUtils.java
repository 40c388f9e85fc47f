/*
 * Checks whether this app holds the phone-state permission at the time of the call. Because the
 * answer is read fresh each time, it changes if the user later grants or revokes the permission.
 */
package com.zenvitec.buzzcore.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class CompatibilityUtils {
    private CompatibilityUtils() {
    }

    /** The call state can be read only with READ_PHONE_STATE granted. */
    public static boolean canCheckCallState(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
