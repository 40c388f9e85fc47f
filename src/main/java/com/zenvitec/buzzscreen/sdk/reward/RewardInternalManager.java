/*
 * Keeps the reward limits in PreferenceStore, keyed by slot number. Each can* check compares a
 * stored slot with the current one, and the matching on* method stores the current slot after a
 * reward was paid. Callers must check first and record after success; the check alone changes
 * nothing.
 */
package com.zenvitec.buzzscreen.sdk.reward;

import com.zenvitec.buzzcore.utils.BuzzUtils;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.PreferenceStore;

/**
 * The lock screen's reward limits, kept on the device: the unlock reward is paid once per reward
 * slot (the server's time slot), a landing reward once per campaign and slot.
 */
public class RewardInternalManager {
    static final String KEY_LAST_UNLOCK_REWARD_SLOT = "reward_last_unlock_slot";
    /**
     * A campaign's id is appended to this prefix, so campaign 42 is stored under
     * "reward_landing_slot_42".
     */
    static final String KEY_LANDING_REWARD_SLOT_PREFIX = "reward_landing_slot_";
    static final String KEY_REWARD_LIMIT_SLOT = "reward_limit_slot";

    private final PreferenceStore preferenceStore;

    public RewardInternalManager(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    private int currentSlot() {
        // Read afresh on every check, so when the slot changes between two calls, the second call
        // sees the new one.
        return BuzzUtils.getSlotTime(0);
    }

    /** Starts the limits over when a new slot began since they were last set. */
    public void initRewardLimitIfNeeded() {
        int slot = currentSlot();
        // A key that was never written reads as -1, which counts as a different slot, so the first
        // call after install stores the current slot.
        if (preferenceStore.getInt(KEY_REWARD_LIMIT_SLOT, -1) != slot) {
            preferenceStore.putInt(KEY_REWARD_LIMIT_SLOT, slot);
        }
    }

    public boolean canReceiveUnlockReward() {
        // Example: the last unlock reward was stored for slot 7. While the slot is still 7 this is
        // false; once it is 8, this is true again until onUnlockRewarded stores 8.
        return preferenceStore.getInt(KEY_LAST_UNLOCK_REWARD_SLOT, -1) != currentSlot();
    }

    public void onUnlockRewarded() {
        preferenceStore.putInt(KEY_LAST_UNLOCK_REWARD_SLOT, currentSlot());
    }

    public boolean canReceiveLandingReward(Campaign campaign) {
        // A campaign without landing points is refused before the stored slot is even read.
        return campaign.getLandingPointsWithoutActionPoints() > 0
                && preferenceStore.getInt(KEY_LANDING_REWARD_SLOT_PREFIX + campaign.getId(), -1) != currentSlot();
    }

    /** A campaign's action (a watched video) was rewarded: it pays no more. */
    public void actionParticipated(Campaign campaign) {
        campaign.setActionParticipated(true);
    }

    public void onLandingRewarded(Campaign campaign) {
        preferenceStore.putInt(KEY_LANDING_REWARD_SLOT_PREFIX + campaign.getId(), currentSlot());
    }
}
