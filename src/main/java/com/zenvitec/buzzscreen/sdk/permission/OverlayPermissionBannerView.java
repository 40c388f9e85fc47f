/*
 * Shows a lock-screen banner that guides the user to grant the overlay permission, with a
 * presenter deciding when to call show and hide. The constructor inflates the layout, binds the
 * presenter to this view and wires two buttons. One button opens the system settings through the
 * monitor and logs a click event; the other asks the presenter to dismiss. The host adds the view
 * with registerView and calls resume, which hands control to the presenter's availability check.
 */
package com.zenvitec.buzzscreen.sdk.permission;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvitec.buzzcore.utils.AppUtils;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.permission.contract.OverlayPermissionBannerContract;
import com.zenvitec.buzzscreen.sdk.tracker.EventType;
import com.zenvitec.buzzscreen.sdk.tracker.LockerEventTracker;

import java.util.HashMap;
import java.util.Map;

public class OverlayPermissionBannerView extends FrameLayout implements OverlayPermissionBannerContract.View {
    private final Activity activity;
    private final View bannerContainer;
    private final TextView guideText;
    private final OverlayPermissionBannerContract.Presenter presenter;
    private final OverlayPermissionSettingsMonitor settingsMonitor;

    public OverlayPermissionBannerView(Activity activity, OverlayPermissionBannerContract.Presenter presenter, OverlayPermissionSettingsMonitor settingsMonitor) {
        super(activity);
        // Inflating into this must come before the findViewById calls below, since the child views
        // exist only after it.
        inflate(activity, R.layout.view_overlay_permission_guide_banner, this);
        this.activity = activity;
        this.presenter = presenter;
        // The presenter receives its view here, before bannerContainer and guideText are assigned
        // below.
        this.presenter.setView(this);
        this.settingsMonitor = settingsMonitor;

        this.bannerContainer = findViewById(R.id.bannerContainer);
        guideText = (TextView) findViewById(R.id.guideText);

        findViewById(R.id.btnSettings).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openOverlayPermissionSettings();
                LockerEventTracker.trackEvent(
                        EventType.OVERLAY_PERMISSION_GUIDE,
                        "ok_clicked_in_lockscreen",
                        getOverlayPermissionEventAttributes()
                );
            }
        });
        findViewById(R.id.btnDismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.dismiss();
            }
        });
    }

    private void openOverlayPermissionSettings() {
        settingsMonitor.openOverlayPermissionSettings(activity, 0);
    }

    /**
     * Every event from this banner carries forced set to false, so the shown and click events
     * share the same attribute map.
     */
    private Map<String, Object> getOverlayPermissionEventAttributes() {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("forced", false);

        return attributes;
    }

    String getAppName() {
        return AppUtils.getApplicationName(getContext());
    }

    @Override
    public void hide() {
        bannerContainer.setVisibility(GONE);
    }

    public void registerView(ViewGroup parentView) {
        parentView.addView(this);
    }

    public void resume() {
        presenter.checkAvailability();
    }

    @Override
    public void show() {
        // Logs shown_in_lockscreen only on a change from hidden to visible, so repeated show calls
        // log once until hide runs again.
        if (bannerContainer.getVisibility() != VISIBLE) {
            bannerContainer.setVisibility(VISIBLE);
            LockerEventTracker.trackEvent(
                    EventType.OVERLAY_PERMISSION_GUIDE,
                    "shown_in_lockscreen",
                    getOverlayPermissionEventAttributes());
        }
        // The guide text is rebuilt on every show call, even when the banner was already visible,
        // with the application name filled into the format string.
        String appName = getAppName();
        String description = getResources().getString(R.string.buzzscreen_overlay_permission_guide_text, appName);
        guideText.setText(description);
    }
}
