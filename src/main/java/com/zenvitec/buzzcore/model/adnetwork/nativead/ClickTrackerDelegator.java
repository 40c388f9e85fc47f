/*
 * A single callback with no arguments, so it can be given as a lambda.
 */
package com.zenvitec.buzzcore.model.adnetwork.nativead;

/** Reports a click on a native ad to the campaign that shows it. */
public interface ClickTrackerDelegator {
    void onClick();
}
