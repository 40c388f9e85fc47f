/*
 * Copies one preference value carried by a broadcast into the BuzzScreen preference store. The
 * intent names the preference in a "key" extra and its kind in a "type" extra. The value itself
 * sits in an extra whose name is that same key string, so the sender must use the key twice.
 */
package com.zenvitec.buzzscreen.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvitec.lib.BuzzLog;

abstract class PreferenceUpdateReceiver extends BroadcastReceiver {
    private static final String TAG = "a";

    @Override
    public void onReceive(Context context, Intent intent) {
        BuzzLog.d(TAG, "onReceive");

        String key = intent.getStringExtra("key");
        if (key == null) {
            return;
        }

        BuzzLog.d(TAG, String.format("Received Key: %s", key));

        String type = intent.getStringExtra("type");
        if (type == null) {
            return;
        }

        BuzzLog.d(TAG, String.format("Received Type: %s", type));

        // Only "string", "int", "long" and "bool" are handled, and any other type is ignored. For
        // the numeric and boolean kinds, a missing value extra stores 0 or false, whereas a
        // missing string stores nothing.
        if (type.equals("string")) {
            String value = intent.getStringExtra(key);
            if (value != null) {
                BuzzScreen.getInstance().getPreferenceStore().putString(key, value);
                BuzzLog.d(TAG, String.format("Received Value: %s", value));
            }
        } else if (type.equals("int")) {
            int value = intent.getIntExtra(key, 0);
            BuzzScreen.getInstance().getPreferenceStore().putInt(key, value);
            BuzzLog.d(TAG, String.format("Received Value: %d", value));
        } else if (type.equals("long")) {
            long value = intent.getLongExtra(key, 0);
            BuzzScreen.getInstance().getPreferenceStore().putLong(key, value);
            BuzzLog.d(TAG, String.format("Received Value: %d", value));
        } else if (type.equals("bool")) {
            boolean value = intent.getBooleanExtra(key, false);
            BuzzScreen.getInstance().getPreferenceStore().putBoolean(key, value);
            BuzzLog.d(TAG, String.format("Received Value: %b", value));
        }
    }
}
