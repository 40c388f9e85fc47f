/*
 * Sends an unlock reward request for a clicked campaign and reports the outcome through a point
 * listener. requestUnlock collects user, device and campaign values and derives a check value from
 * them. It then packs the campaign fields, the reward figures and that check into UnlockParams,
 * and sendUnlockRequest posts them asynchronously through the lock screen provider's HTTP client.
 * The class holds no fields, so each call stands alone, and the listener is called later on the
 * Retrofit callback rather than before requestUnlock returns.
 */
package com.zenvitec.locker;

import android.text.TextUtils;

import com.zenvitec.buzzcore.utils.BuzzUtils;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.UserProfile;
import com.zenvitec.buzzscreen.sdk.lockscreen.data.model.UnlockParams;
import com.zenvitec.buzzscreen.sdk.lockscreen.data.model.UnlockResponse;
import com.zenvitec.lib.BuzzLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnlockRequestManager {
    /**
     * Integers become decimal strings, so a reward of 50 is sent as "50". The campaign strings
     * stored here are the same ones passed to checkGenerate, while the payload and clickType are
     * sent without being part of the check.
     */
    private UnlockParams createUnlockParams(final int reward,
                                            final String clickCampaignId, final String clickCampaignType,
                                            final String clickCampaignName, final String clickCampaignOwnerId,
                                            final String clickCampaignIsMedia, final String clickCampaignPayload,
                                            final int slot, final int baseReward, final String clickType,
                                            final String check) {
        UnlockParams params = new UnlockParams();
        params.setReward(Integer.toString(reward));
        params.setClickCampaignId(clickCampaignId);
        params.setClickCampaignType(clickCampaignType);
        params.setClickCampaignName(clickCampaignName);
        params.setClickCampaignOwnerId(clickCampaignOwnerId);
        params.setClickCampaignIsMedia(clickCampaignIsMedia);
        params.setClickCampaignPayload(clickCampaignPayload);
        params.setSlot(Integer.toString(slot));
        params.setBaseReward(Integer.toString(baseReward));
        params.setClickType(clickType);
        params.setCheck(check);

        return params;
    }

    private void sendUnlockRequest(final UnlockParams params,
            final BuzzLockerManager.OnPointListener pointListener) {
        BuzzLog.d("UnlockRequestManager", "[unlock] params:" + params.toString());
        // The params pass through the provider's params builder before reaching the HTTP client,
        // so what goes on the wire is that builder's output, not the raw UnlockParams.
        Call<UnlockResponse> call = BuzzLocker.getInstance().getLockScreenProvider().getUnlockHttpClient()
                .requestUnlock(BuzzLocker.getInstance().getLockScreenProvider().getParamsBuilder().build(params));


        // enqueue returns at once; each callback path checks pointListener for null, because a
        // null listener is allowed.
        call.enqueue(new Callback<UnlockResponse>() {
            @Override
            public void onResponse(final Call<UnlockResponse> call,
                                   final Response<UnlockResponse> response) {
                // A completed call with an unsuccessful status is reported as an error, like a
                // call that could not complete.
                if (response == null || !response.isSuccessful()) {
                    if (pointListener != null) pointListener.onError();
                } else {
                    UnlockResponse unlockResponse = response.body();
                    // A successful response with no body is treated as a reward of zero.
                    int rewardReceived = unlockResponse != null ? unlockResponse.getRewardReceived() : 0;
                    BuzzLog.d("UnlockRequestManager", String.format("[unlock] success reward : %d", rewardReceived));
                    // A success with zero or negative reward calls neither listener method. For
                    // example, a body with rewardReceived 0 leads to the log line only.
                    if(rewardReceived > 0){
                        if (pointListener != null) pointListener.onReceived(rewardReceived);
                    }
                }
            }

            @Override
            public void onFailure(final Call<UnlockResponse> call,
                                  final Throwable t) {
                // Network errors and exceptions while building or parsing the call end here and
                // are reported the same way as an unsuccessful status.
                if (pointListener != null) pointListener.onError();
            }
        });

    }

    /**
     * campaign and the BuzzScreen user profile are dereferenced without checks, so both must be
     * non-null. reward and baseReward are sent as given, and clickType is passed through
     * unchanged.
     */
    public void requestUnlock(final Campaign campaign,
                              final int reward, final int baseReward, final String clickType,
                              final BuzzLockerManager.OnPointListener pointListener) {
        UserProfile userProfile = BuzzScreen.getInstance().getUserProfile();
        String deviceId = Integer.toString(userProfile.getUserDeviceId());
        String adid = BuzzScreen.getInstance().getAdvertisingIdManager().getAdid();

        String userId = userProfile.getUserId();
        String appKey = BuzzScreen.getInstance().getAppKey();

        String clickCampaignId = Long.toString(campaign.getId());
        String clickCampaignType = campaign.getType();
        String clickCampaignName = campaign.getName();
        // The "No Name" substitute is applied before the check is generated, so the check and the
        // sent name use the same value.
        if (TextUtils.isEmpty(clickCampaignName)) clickCampaignName = "No Name";
        String clickCampaignOwnerId = campaign.getOwnerIdByString();
        String clickCampaignIsMedia = campaign.getIsMediaByString();
        int slot = BuzzUtils.getSlotTime(0);

        // deviceId, adid, userId and appKey feed only the check and are not placed into
        // UnlockParams. The check also uses the slot value computed above, so the same slot is
        // both hashed here and sent.
        String check = BuzzUtils.checkGenerate(deviceId, adid, userId, appKey,
                clickCampaignId, clickCampaignType, clickCampaignName, clickCampaignOwnerId, clickCampaignIsMedia, slot, reward, baseReward);

        UnlockParams params = createUnlockParams(reward, clickCampaignId, clickCampaignType, clickCampaignName, clickCampaignOwnerId, clickCampaignIsMedia, campaign.getPayload(), slot, baseReward, clickType, check);

        sendUnlockRequest(params, pointListener);
    }
}
