/*
 * Stand-in for the vendor's separate roulette module (com.zenvitec.buzzroulette), which no registry serves: its build
 * constants, which the lock screen loads by name to tell whether the module is there.
 */
package com.zenvitec.buzzroulette;

public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.zenvitec.buzzroulette";
    public static final String VERSION_NAME = "stand-in";
}
