/*
 * One contract that every outside network's native ad meets, so a creative can treat all networks
 * the same way. load reports through an OnLoadedListener, and canDisplay and recyclable tell
 * whether the loaded ad may be used. The text, color and image getters fill the layout,
 * registerView binds the ad to its container, and unregisterView and onFinish undo that binding.
 */
package com.zenvitec.buzzcore.model.adnetwork.nativead;

import android.view.View;
import android.view.ViewGroup;

/**
 * A native ad of an outside ad network, shown inside an SDK creative: it loads, gives its texts
 * and images, and is bound to the view that shows it.
 */
public interface NativeSdkInterface {
    void load(OnLoadedListener listener);

    boolean canDisplay();

    /** True while the loaded ad may still be shown again. */
    boolean recyclable();

    void impression();

    void click();

    void setLockScreen(boolean isLockScreen);

    String getTitle();

    String getDescription();

    String getCallToAction();

    String getIconUrl();

    String getCoverUrl();

    String getBackgroundColor();

    String getCallToActionTextColor();

    int getSponsoredIconResourceId();

    String getAdchoiceUrl();

    View getAdchoiceView();

    /**
     * The boolean tells the caller whether the container could be bound to the ad.
     */
    boolean registerView(ViewGroup containerView);

    void unregisterView();

    void onFinish();
}
