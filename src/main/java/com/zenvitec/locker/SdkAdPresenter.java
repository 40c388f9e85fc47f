/*
 * Renders a network-supplied native ad as a black vertical panel with white title text and grey
 * description text. It hands impressions, clicks and teardown to that native object. getItemView
 * decides between the filled and no-fill cases. impression, click and destroyItemView each do
 * nothing when the creative has no native object.
 */
package com.zenvitec.locker;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitec.buzzcore.model.adnetwork.nativead.NativeSdkInterface;
import com.zenvitec.buzzcore.model.creative.CreativeSdk;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.model.session.RollingSession;

/**
 * An ad network's native ad: shown when the network filled the slot (the creative holds its
 * loaded ad), reported as no fill otherwise. The network handles the click on its registered view.
 */
public class SdkAdPresenter extends CampaignPresenter<CreativeSdk> {

    public SdkAdPresenter(CreativeSdk creative) {
        super(creative);
    }

    @Override
    public View getItemView(Activity activity, Campaign campaign, boolean prefetching) {
        // The container is built first and returned in both branches, so the caller always gets a
        // non-null view, which is empty on no fill.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        NativeSdkInterface nativeSdk = creative.getNativeSdk();
        // A missing native object and one that reports it cannot display are treated alike. The
        // no-fill listener is optional and is skipped when unset.
        if (nativeSdk == null || !nativeSdk.canDisplay()) {
            if (nofillListener != null) {
                nofillListener.onNofill();
            }
            return layout;
        }
        nativeSdk.setLockScreen(true);
        TextView title = new TextView(activity);
        title.setText(nativeSdk.getTitle());
        title.setTextColor(Color.WHITE);
        layout.addView(title);
        TextView description = new TextView(activity);
        description.setText(nativeSdk.getDescription());
        description.setTextColor(Color.LTGRAY);
        layout.addView(description);
        // Registered only after both text views are added, so the network sees the finished
        // layout.
        nativeSdk.registerView(layout);
        return layout;
    }

    @Override
    public void impression() {
        if (creative.getNativeSdk() != null) {
            creative.getNativeSdk().impression();
        }
    }

    @Override
    public boolean canHandleClick() {
        // True whenever a native object exists, even one that failed canDisplay.
        return creative.getNativeSdk() != null;
    }

    @Override
    public void click(Activity activity, Campaign campaign, RollingSession session) {
        if (creative.getNativeSdk() != null) {
            creative.getNativeSdk().click();
        }
    }

    @Override
    public void destroyItemView() {
        // Unregistered before the base teardown runs.
        if (creative.getNativeSdk() != null) {
            creative.getNativeSdk().unregisterView();
        }
        super.destroyItemView();
    }
}
