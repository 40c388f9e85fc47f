/*
 * Runs the server side of one video ad's life. performClickAndGetParams posts the click and keeps
 * the JSON answer in clickResponse. Every getter reads from that answer and falls back to 0, false
 * or an empty string until it exists. While the video plays, trackPlayTime records the furthest
 * position reached. requestPostback then sends that time, with the answer's session id, to the
 * answer's postback url. Subclasses read clickResponse for their own fields.
 */
package com.zenvitec.buzzscreen.sdk.video.tracker;

import android.content.Context;

import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.model.session.RollingSession;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.locker.BuzzLocker;
import com.zenvitec.locker.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tracks one video ad on the lock screen. Its first play is a click on the server, whose answer
 * holds the video's session, the reward, how long the user must watch for it and where to post
 * back; the postback after that watch time earns the reward.
 */
public abstract class VideoAdTracker {
    private static final String TAG = "VideoAdTracker";

    public interface ClickResponseListener {
        void onEnd();

        void onError(int errorCode, String errorMessage);

        void onSuccess(JSONObject jsonObject);
    }

    protected final Context context;
    /**
     * Null until a click succeeds. A later successful click replaces it, while a failed one leaves
     * any earlier answer in place.
     */
    protected JSONObject clickResponse;
    private long playTimeMillis;

    protected VideoAdTracker(Context context) {
        // Only the application context is held, so a tracker kept past its screen does not keep an
        // activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Builds a new service object on each call from the lock screen provider's Retrofit instance.
     */
    private VideoHttpClient client() {
        return BuzzLocker.getInstance().getLockScreenProvider().getRetrofit().create(VideoHttpClient.class);
    }

    public boolean isAdAlreadyClicked() {
        return clickResponse != null;
    }

    /** The seconds the user must watch for the reward: the server's, capped by the video's length. */
    public int getMinimumTime(long durationMillis) {
        if (clickResponse == null) {
            return 0;
        }
        int minimum = clickResponse.optInt("minimum_watch_seconds", 0);
        // Example: the server asks for 30 seconds and the video lasts 12,500 ms. 12.5 rounds up to
        // 13, so 13 is returned. A duration of 0 or less leaves the server's value uncapped.
        if (durationMillis > 0) {
            minimum = Math.min(minimum, (int) Math.ceil(durationMillis / 1000f));
        }
        return minimum;
    }

    public void trackPlayTime(long positionMillis) {
        // Keeps the furthest position seen, so seeking back or a late, smaller update never lowers
        // the time sent in the postback.
        playTimeMillis = Math.max(playTimeMillis, positionMillis);
    }

    public long getPlayTimeMillis() {
        return playTimeMillis;
    }

    /** Whether the landing page shows under the video in the full-screen overlay. */
    public boolean isShowLandingPageOnOverlay() {
        return clickResponse != null && clickResponse.optBoolean("show_landing_page_on_overlay", false);
    }

    public void performClickAndGetParams(Campaign campaign, RollingSession session, boolean useIntent, final ClickResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("campaign_id", String.valueOf(campaign.getId()));
        params.put("unit_id", BuzzScreen.getInstance().getUnitId());
        params.put("user_id", BuzzScreen.getInstance().getUserProfile().getUserId());
        params.put("device_id", String.valueOf(BuzzScreen.getInstance().getUserProfile().getUserDeviceId()));
        // Without a session, the request carries only the campaign, unit, user and device.
        if (session != null) {
            params.put("session_id", session.getSessionId());
            params.put("position", String.valueOf(session.getCurrentPosition()));
        }
        client().click(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        listener.onError(response.code(), null);
                        return;
                    }
                    // The answer is stored before onSuccess runs. The listener therefore already
                    // sees isAdAlreadyClicked as true, and the getters return the new values.
                    clickResponse = new JSONObject(response.body().string());
                    listener.onSuccess(clickResponse);
                } catch (IOException | JSONException e) {
                    BuzzLog.e(TAG, e);
                    listener.onError(0, null);
                } finally {
                    // onEnd runs after every outcome, including the early return above, so
                    // listeners can put their cleanup there. A body that cannot be read or parsed
                    // reports code 0.
                    listener.onEnd();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure reports code 0, the same as a bad body, and then ends the same
                // way as the response path.
                listener.onError(0, null);
                listener.onEnd();
            }
        });
    }

    /** Posts the watch back to the server; the reward is paid when it answers. */
    public void requestPostback(final ResponseListener listener) {
        String url = clickResponse == null ? "" : clickResponse.optString("reward_postback_url", "");
        // Before a successful click, or when the answer has no postback url, this fails at once on
        // the calling thread and sends no request.
        if (url.isEmpty()) {
            listener.onError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("session_id", clickResponse.optString("session_id", ""));
        // Sent in whole seconds, rounded down: 12,999 ms is sent as 12.
        params.put("play_time", String.valueOf(playTimeMillis / 1000));
        client().postback(url, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        listener.onError();
                        return;
                    }
                    listener.onSuccess(new JSONObject(response.body().string()));
                } catch (IOException | JSONException e) {
                    // Unlike the click, the postback has no onEnd. Each outcome calls exactly one
                    // of onSuccess or onError.
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onError();
            }
        });
    }

    /** The reward the click answer promised (0 before the click). */
    public int getReward() {
        return clickResponse == null ? 0 : clickResponse.optInt("reward", 0);
    }
}
