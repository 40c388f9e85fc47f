/*
 * Base for native SDK ad wrappers: a subclass calls onLoadSuccess or onLoadError when its network
 * answers, and these set the loaded flag, run the keyword and user filters, and notify the
 * listener. canDisplay combines the loaded flag with both filter results. expiryTime is set on
 * success and cleared by impression, and it decides whether the ad view may still be recycled. The
 * default getters return no wrapper view, no sponsored icon and no ad-choice data, and subclasses
 * override them.
 */
package com.zenvitec.buzzcore.model.adnetwork.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenvitec.buzzcore.model.CampaignFilter;
import com.zenvitec.buzzcore.model.creative.CreativeSdk;
import com.zenvitec.buzzcore.utils.TimeUtils;
import com.zenvitec.lib.BuzzLog;

import java.util.Arrays;

public abstract class BaseNativeSdk implements NativeSdkInterface {
    private static final String TAG = BaseNativeSdk.class.getName();

    public interface ErrorMessage {
        String LOAD_FAILURE = "BaseNativeSdk: load failure";
        String NO_FILL = "BaseNativeSdk: no fill";
    }

    protected Context context;
    protected CreativeSdk creative;
    protected boolean loaded = false;
    protected ClickTrackerDelegator clickTrackerDelegator;
    protected boolean isLockScreen = false;
    private long expiryTime;
    /**
     * Both filter results stay null until the first successful load runs the filters, so
     * canDisplay is false before then.
     */
    private Boolean keywordFiltered = null;
    private Boolean userFiltered = null;

    public BaseNativeSdk(Context context, CreativeSdk creative) {
        this.context = context;
        this.creative = creative;
    }

    /**
     * This runs after loaded is set, so a subclass getTitle that checks loaded already returns the
     * ad's title for the log.
     */
    private void filterByUser() {
        userFiltered = new CampaignFilter(context).isSdkAdFilteredOut(this);
        if (userFiltered) {
            BuzzLog.d(TAG, "Filtered out by user : " + getTitle());
        }
    }

    private void filterByKeywords(String... tags) {
        keywordFiltered = CampaignFilter.containsFilteringWords(tags);
        if (keywordFiltered) {
            BuzzLog.d(TAG, "Filtered out by keywords : " + Arrays.toString(tags));
        }
    }

    /**
     * This is true only after a successful load whose keyword and user checks both came out FALSE;
     * a null, unchecked result also blocks display.
     */
    public boolean canDisplay() {
        return loaded && (keywordFiltered == Boolean.FALSE) && (userFiltered == Boolean.FALSE);
    }

    /**
     * A null throwable is replaced with an IllegalStateException carrying LOAD_FAILURE, so a
     * listener never receives a null error.
     */
    protected void onLoadError(OnLoadedListener listener, Throwable e) {
        loaded = false;
        if (listener != null) {
            if (e != null) {
                listener.onFailure(e);
            } else {
                listener.onFailure(new IllegalStateException(ErrorMessage.LOAD_FAILURE));
            }
        }
    }

    protected void onLoadSuccess(OnLoadedListener listener, String... tags) {
        loaded = true;
        // The loaded ad stays recyclable for a limited time after loading.
        expiryTime = TimeUtils.getCurrentTimestamp() + 300;
        // The filters run before the listener is told of success, so canDisplay already reflects
        // them inside onSuccess.
        filterByKeywords(tags);
        filterByUser();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Returns {@code true} if this SDK ad is not expired.
     *
     * @return {@code true} if able to recycle the view of this SDK ad.
     */
    @Override
    public boolean recyclable() {
        // After impression sets expiryTime to 0, and before any load, this is false for any
        // positive timestamp.
        return expiryTime > TimeUtils.getCurrentTimestamp();
    }

    public void setClickTrackerDelegator(ClickTrackerDelegator clickTrackerDelegator) {
        this.clickTrackerDelegator = clickTrackerDelegator;
    }

    @Override
    public void impression() {
        // Once shown, the ad view is no longer recyclable.
        expiryTime = 0;
    }

    public void setLockScreen(boolean isLockScreen) {
        this.isLockScreen = isLockScreen;
    }

    @Override
    public int getSponsoredIconResourceId() {
        return 0;
    }

    public ViewGroup getWrapperView() {
        return null;
    }

    public boolean isCoverNeededOnWrapperView() {
        return false;
    }

    @Override
    public String getAdchoiceUrl() {
        return null;
    }

    @Override
    public View getAdchoiceView() {
        return null;
    }

}
