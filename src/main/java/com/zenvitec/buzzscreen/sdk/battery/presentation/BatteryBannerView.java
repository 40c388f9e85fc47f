/*
 * Inflates the banner layout into itself and hides the banner container at first. It then wires
 * itself to its presenter, giving the presenter the activity as context and itself as view. The
 * host adds it to a parent with registerView and calls resume whenever the banner should be
 * checked again. The presenter answers through show or hide, which toggle only the inner container
 * and never this frame. The dismiss button goes through the presenter, so the dismissal time is
 * stored before the banner hides.
 */
package com.zenvitec.buzzscreen.sdk.battery.presentation;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvitec.buzzcore.utils.AppUtils;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.battery.BatteryGuideManager;

/**
 * The lock screen's battery banner: asks the user to let the app ignore battery optimisation, so
 * the lock screen keeps showing; its button opens the settings with the guide over them.
 */
public class BatteryBannerView extends FrameLayout implements BatteryBannerContract.View {
    private final Activity activity;
    private final BatteryBannerPresenter presenter;
    private final View bannerContainer;

    public BatteryBannerView(final Activity activity, final BatteryBannerPresenter presenter) {
        super(activity);
        inflate(activity, R.layout.view_battery_guide_banner, this);
        this.activity = activity;
        this.presenter = presenter;
        bannerContainer = findViewById(R.id.bannerContainer);
        // The banner stays out of sight until the first resume lets the presenter decide.
        bannerContainer.setVisibility(GONE);
        TextView guideText = findViewById(R.id.guideText);
        // The text marks the app name in bold, as HTML.
        guideText.setText(Html.fromHtml(activity.getString(R.string.buzzscreen_battery_guide_text, AppUtils.getApplicationName(activity))));
        // Both setters must run before resume, because checkAvailability returns early while
        // either is null.
        presenter.setContext(activity);
        presenter.setView(this);
        findViewById(R.id.btnSettings).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BuzzScreen.getInstance().openBatterySettingsWithOverlay(activity, activity.getClass(), BatteryGuideManager.TriggerType.LockscreenBanner);
            }
        });
        findViewById(R.id.btnDismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.dismiss();
            }
        });
    }

    public void registerView(ViewGroup parentView) {
        parentView.addView(this);
    }

    /**
     * Call this on every resume of the host. A passed dismissal day or a changed optimisation
     * state then shows or hides the banner again.
     */
    public void resume() {
        presenter.checkAvailability();
    }

    @Override
    public void show() {
        // Only the inner container changes here; this frame stays added to its parent either way.
        bannerContainer.setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        bannerContainer.setVisibility(GONE);
    }
}
