/*
 * Runs the unlock gesture. When a campaign shows and the device is online, it works out the unlock
 * and base reward, marks the unlock reward as used in RewardInternalManager, and hands both values
 * to UnlockRequestManager. Then, online or not, it asks the interactor to close the lock screen.
 */
package com.zenvitec.buzzscreen.sdk.model;

import android.app.Activity;

import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.reward.RewardInternalManager;
import com.zenvitec.locker.BuzzLockerManager;
import com.zenvitec.locker.UnlockRequestManager;

/**
 * Unlocks: asks the server for the unlock reward of the campaign on the screen (the unlock points
 * once per slot, and the base reward) and closes the lock screen.
 */
public class UnlockManager {
    /**
     * Click type sent with every unlock request made here.
     */
    public static final String CLICK_TYPE_UNLOCK = "u";

    public interface Interactor {
        void finishLocker();
    }

    private final Activity activity;
    private final RewardInternalManager rewardInternalManager;
    private final UnlockRequestManager unlockRequestManager;
    private final NetworkManager networkManager;
    private Interactor interactor;

    public UnlockManager(Activity activity, RewardInternalManager rewardInternalManager, UnlockRequestManager unlockRequestManager, NetworkManager networkManager) {
        this.activity = activity;
        this.rewardInternalManager = rewardInternalManager;
        this.unlockRequestManager = unlockRequestManager;
        this.networkManager = networkManager;
    }

    public void setInteractor(Interactor interactor) {
        this.interactor = interactor;
    }

    /** Sends the unlock request (when online and a campaign shows) and closes the lock screen. */
    public void unlock(Campaign campaign, BuzzLockerManager.OnPointListener pointListener) {
        if (campaign != null && networkManager.isNetworkConnected()) {
            // The flag is read once, so the sent reward and the onUnlockRewarded call agree. With
            // 10 unlock points and the reward available, 10 is sent and the reward is marked used.
            // When it is not available, 0 is sent and nothing is marked.
            boolean unlockRewardAvailable = rewardInternalManager.canReceiveUnlockReward();
            int reward = unlockRewardAvailable ? campaign.getUnlockPoints() : 0;
            // The base reward is sent even when the unlock reward is 0.
            int baseReward = campaign.getCalculatedBaseReward();
            if (unlockRewardAvailable) {
                rewardInternalManager.onUnlockRewarded();
            }
            unlockRequestManager.requestUnlock(campaign, reward, baseReward, CLICK_TYPE_UNLOCK, pointListener);
        }
        // The lock screen closes even when offline or with no campaign. If no interactor is set,
        // nothing closes.
        if (interactor != null) {
            interactor.finishLocker();
        }
    }
}
