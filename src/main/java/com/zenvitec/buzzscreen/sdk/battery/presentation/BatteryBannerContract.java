/*
 * The presenter and the view talk through these two interfaces: setView attaches the view, and the
 * presenter then calls show or hide on it.
 */
package com.zenvitec.buzzscreen.sdk.battery.presentation;

/** The lock screen's battery banner: its view and the presenter that decides when it shows. */
public interface BatteryBannerContract {
    interface View {
        void show();

        void hide();
    }

    interface Presenter {
        void setView(View view);

        void checkAvailability();

        void dismiss();
    }
}
