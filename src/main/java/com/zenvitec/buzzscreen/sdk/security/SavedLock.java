/*
 * Reads the user's lock from the locker preferences, stored under the lock type's name, and checks
 * entered text against it.
 */
package com.zenvitec.buzzscreen.sdk.security;

/**
 * A lock the user set: its type and its password (the PIN, or the pattern's digits).
 */
public class SavedLock {
    public SecurityViewManager.LockType lockType;
    public String password;

    /** The lock saved for the current lock type, or null when none is set. */
    public static SavedLock load() {
        SecurityViewManager.LockType lockType = SecurityViewManager.getCurrentLockType();
        if (lockType == null) {
            return null;
        }
        SavedLock lock = new SavedLock();
        lock.lockType = lockType;
        // When nothing is stored under that name, the password is empty.
        lock.password = com.zenvitec.locker.PreferenceHelper.getString(lockType.name(), "");
        return lock;
    }

    public boolean matches(String input) {
        // An empty password never matches, so an unset PIN rejects every input, "" included.
        return password != null && password.length() > 0 && password.equals(input);
    }
}
