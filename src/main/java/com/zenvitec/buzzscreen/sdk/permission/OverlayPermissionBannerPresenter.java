/*
 * Drives the lock screen's overlay-permission banner. checkAvailability shows or hides the view
 * based on the two helpers, and dismiss records the dismissal time and hides the view. setView
 * must run before either method, because both call the view without a null check. The time written
 * by dismiss is what OverlayPermissionPreferenceHelper.isGuidePeriodPassed later compares against.
 */
package com.zenvitec.buzzscreen.sdk.permission;

import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.permission.contract.OverlayPermissionBannerContract;

/**
 * Shows the overlay-permission banner while the permission is missing and the guide's waiting
 * period after the last dismissal has passed; dismissing it starts a new period.
 */
public class OverlayPermissionBannerPresenter implements OverlayPermissionBannerContract.Presenter {
    private final OverlayPermissionHelper overlayPermissionHelper;
    private final OverlayPermissionPreferenceHelper overlayPermissionPreferenceHelper;
    private OverlayPermissionBannerContract.View view;

    public OverlayPermissionBannerPresenter(OverlayPermissionHelper overlayPermissionHelper, OverlayPermissionPreferenceHelper overlayPermissionPreferenceHelper) {
        this.overlayPermissionHelper = overlayPermissionHelper;
        this.overlayPermissionPreferenceHelper = overlayPermissionPreferenceHelper;
    }

    @Override
    public void setView(OverlayPermissionBannerContract.View view) {
        this.view = view;
    }

    @Override
    public void checkAvailability() {
        // Both conditions must hold, so a missing permission inside the waiting period still hides
        // the banner.
        if (overlayPermissionHelper.needOverlayPermission() && overlayPermissionPreferenceHelper.isGuidePeriodPassed()) {
            view.show();
        } else {
            view.hide();
        }
    }

    @Override
    public void dismiss() {
        // Stores wall-clock milliseconds, the same unit that isGuidePeriodPassed subtracts from
        // the current time.
        BuzzScreen.getInstance().getPreferenceStore().putLong(OverlayPermissionPreferenceHelper.KEY_GUIDE_DISMISSED_AT, System.currentTimeMillis());
        view.hide();
    }
}
