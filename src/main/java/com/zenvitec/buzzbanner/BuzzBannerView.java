// Stand-in for the vendor's separate banner-ad module (com.zenvitec.buzzbanner), which no registry serves.
// A banner slot: it keeps its config and lifecycle state and sizes itself to the configured banner; the ad network
// itself is a host, so no banner creative is fetched and the slot stays empty.
package com.zenvitec.buzzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BuzzBannerView extends FrameLayout {
    private BuzzBannerConfig config;
    private boolean resumed;
    private boolean destroyed;

    public BuzzBannerView(Context context) {
        this(context, null);
    }

    /**
     * The attribute constructor lets the view be inflated from XML.
     */
    public BuzzBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBuzzBannerConfig(BuzzBannerConfig config) {
        this.config = config;
        // A new config can change the banner height, so layout is requested again.
        requestLayout();
    }

    public BuzzBannerConfig getBuzzBannerConfig() {
        return config;
    }

    public void onResume() {
        // Once the view is destroyed, resume no longer sets the flag, so it stays false for good.
        resumed = !destroyed;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        destroyed = true;
    }

    public boolean isResumed() {
        return resumed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no config or an empty placement id, the slot is measured at zero height and takes
        // no space.
        if (config == null || config.getPlacementId().isEmpty()) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding: 50 dp at density 2.625 gives 131.25, plus 0.5 is
        // 131.75, truncated to 131. The width follows the parent's spec unchanged.
        int height = (int) (config.getBannerSize().heightDp * density + 0.5f);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
