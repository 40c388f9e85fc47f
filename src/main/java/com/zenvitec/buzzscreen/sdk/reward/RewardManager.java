/*
 * Sends the landing reward request for a campaign and reports the outcome to a listener on the
 * main thread. RewardInternalManager decides whether the campaign may still be paid in this slot,
 * and the slot is recorded only after the server accepts the request. Each subscription goes into
 * a CompositeDisposable, which release clears when the owner is done.
 */
package com.zenvitec.buzzscreen.sdk.reward;

import android.app.Activity;

import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.model.NetworkManager;
import com.zenvitec.buzzscreen.sdk.reward.domain.PostRewardUseCase;
import com.zenvitec.lib.BuzzLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Asks the server for the landing reward of a campaign the user opened from the lock screen,
 * once per campaign and slot, and tells the listener the points.
 */
public class RewardManager {
    private static final String TAG = "RewardManager";
    /**
     * Sent as the reward type, so the server books this as a landing reward.
     */
    public static final String REWARD_TYPE_LANDING = "landing";

    public interface OnRewardListener {
        void onRewarded(Campaign campaign, int points);

        void onError(Campaign campaign, Throwable throwable);
    }

    private final Activity activity;
    private final NetworkManager networkManager;
    private final RewardInternalManager rewardInternalManager;
    private final PostRewardUseCase postRewardUseCase;
    private final PostRewardParamsBuilder postRewardParamsBuilder;
    /**
     * Holds the pending requests. release() clears them, so no listener call arrives after the
     * owner is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RewardManager(Activity activity, NetworkManager networkManager, RewardInternalManager rewardInternalManager, PostRewardUseCase postRewardUseCase, PostRewardParamsBuilder postRewardParamsBuilder) {
        this.activity = activity;
        this.networkManager = networkManager;
        this.rewardInternalManager = rewardInternalManager;
        this.postRewardUseCase = postRewardUseCase;
        this.postRewardParamsBuilder = postRewardParamsBuilder;
    }

    /** True when a request was sent: the campaign pays for landing and has not paid in this slot. */
    public boolean requestLandingReward(final Campaign campaign, final OnRewardListener listener) {
        // When a gate fails, nothing is sent and the listener is never called. The false return is
        // the caller's only signal.
        if (!rewardInternalManager.canReceiveLandingReward(campaign) || !networkManager.isNetworkConnected()) {
            return false;
        }
        // The points are read before the request, so the listener gets the value the campaign had
        // when it was sent.
        final int points = campaign.getLandingPointsWithoutActionPoints();
        // The params are built from the unit id, the campaign, the landing type and the default
        // slot offset. PostRewardUseCase then sends them.
        disposables.add(postRewardUseCase.execute(postRewardParamsBuilder.build(BuzzScreen.getInstance().getUnitId(), campaign, REWARD_TYPE_LANDING, PostRewardParamsBuilder.REWARD_DEFAULT_SLOT_OFFSET))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The slot is stored only on success, so after a failed request the campaign
                    // can still pay landing in this slot.
                    rewardInternalManager.onLandingRewarded(campaign);
                    if (listener != null) {
                        listener.onRewarded(campaign, points);
                    }
                }, throwable -> {
                    // On failure the error is logged and the slot is not stored.
                    BuzzLog.e(TAG, throwable);
                    if (listener != null) {
                        listener.onError(campaign, throwable);
                    }
                }));
        return true;
    }

    public void release() {
        // clear() disposes the pending requests but keeps the container usable, so requests made
        // after release are still tracked.
        disposables.clear();
    }
}
