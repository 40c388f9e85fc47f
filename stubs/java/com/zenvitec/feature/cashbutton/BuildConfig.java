/*
 * Stand-in for the vendor's separate cash-button module (com.zenvitec.feature.cashbutton), which no registry serves:
 * its build constants, which the lock screen loads by name to tell whether the module is there.
 */
package com.zenvitec.feature.cashbutton;

public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.zenvitec.feature.cashbutton";
}
