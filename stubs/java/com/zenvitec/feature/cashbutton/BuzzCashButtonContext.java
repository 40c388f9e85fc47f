/* Stand-in for the vendor's cash-button module: what it asks the host SDK about the user. */
package com.zenvitec.feature.cashbutton;

public interface BuzzCashButtonContext {
    String loadAppId();

    String loadDeviceId();

    String loadIfa();

    String loadUnitId();

    String loadUserId();
}
