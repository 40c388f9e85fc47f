/*
 * Reads and writes the chosen lock type as a preference string through the static
 * PreferenceHelper. It also builds the lock screen's security view from SavedLock.load(): the
 * pattern layout for PATTERN and the PIN layout otherwise. The inflated view is handed to a new
 * SecurityViewController together with the caller's listener. Everything here is static, and the
 * preference key is the only shared state.
 */
package com.zenvitec.buzzscreen.sdk.security;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.locker.PreferenceHelper;

/**
 * The security lock of the lock screen: which lock the user chose (none, a pattern or a PIN,
 * saved by the settings screens) and the view that asks for it before the device is unlocked.
 */
public class SecurityViewManager {
    /**
     * Package-visible, so code in this package reads and writes the same preference entry.
     */
    static final String KEY_CURRENT_LOCK_TYPE = "security_current_lock_type";
    /** The shortest PIN or pattern (in dots) a lock accepts. */
    public static final int MIN_PASSWORD_LENGTH = 4;

    public enum LockType {
        PATTERN,
        PIN_NUMBER
    }

    /** The steps of setting a new pattern: draw, saved, draw again, confirmed. */
    public enum PatternStage {
        ES_INIT,
        ES_SAVED,
        ES_CONFIRM,
        ES_CONFIRMED
    }

    public interface OnSecurityViewListener {
        void onBackPressed();

        void onCancel(View securityView, LockType lockType);

        /** The user entered the password: the saved one on the lock screen, a new one in the editor. */
        void onInputDetected(View securityView, LockType lockType, String password);
    }

    /** The lock the user chose, or null for none. */
    public static LockType getCurrentLockType() {
        String name = PreferenceHelper.getString(KEY_CURRENT_LOCK_TYPE, null);
        if (name == null) {
            return null;
        }
        // A stored name that matches no constant, for example after a constant is renamed, reads
        // as no lock instead of throwing.
        try {
            return LockType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Stores the constant's name, which getCurrentLockType turns back into a constant with
     * valueOf; null removes the entry, so the next read gives null.
     */
    public static void setCurrentLockType(LockType lockType) {
        if (lockType == null) {
            PreferenceHelper.remove(KEY_CURRENT_LOCK_TYPE);
        } else {
            PreferenceHelper.putString(KEY_CURRENT_LOCK_TYPE, lockType.name());
        }
    }

    /**
     * Inflates the view that asks for the saved lock (pattern or PIN) into the parent, or returns
     * null when the user set no lock.
     */
    public static View createSecurityView(Context context, ViewGroup parent, OnSecurityViewListener listener) {
        SavedLock savedLock = SavedLock.load();
        if (savedLock == null) {
            return null;
        }
        // Any lock type other than PATTERN gets the PIN layout.
        int layoutResId = savedLock.lockType == LockType.PATTERN ? R.layout.view_security_pattern : R.layout.view_security_pincode;
        // Inflated with the parent to get its layout params but not attached; it is added only
        // after the controller has been constructed with it.
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        new SecurityViewController(view, savedLock, listener);
        parent.addView(view);
        return view;
    }
}
