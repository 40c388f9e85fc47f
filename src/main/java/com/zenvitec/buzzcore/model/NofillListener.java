/*
 * A single-method callback with no arguments, so a lambda can serve as the listener.
 */
package com.zenvitec.buzzcore.model;

/** Told when an ad slot ends with no ad to show. */
public interface NofillListener {
    void onNofill();
}
