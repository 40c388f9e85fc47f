/*
 * Links the banner view and its presenter: the presenter receives a View through setView, then
 * decides when to call show or hide.
 */
package com.zenvitec.buzzscreen.sdk.permission.contract;

/** The lock screen's overlay-permission banner: its view and the presenter behind it. */
public interface OverlayPermissionBannerContract {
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
