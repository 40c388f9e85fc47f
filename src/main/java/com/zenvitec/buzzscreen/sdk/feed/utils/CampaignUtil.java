/*
 * Keeps one OkHttpClient in a process-wide singleton for fire-and-forget tracker calls. It also
 * offers a static builder that turns a campaign's click url into the url a feed article opens
 * with. The tracker path fills placeholders and enqueues each request, while the click path only
 * appends query parameters and makes no network call.
 */
package com.zenvitec.buzzscreen.sdk.feed.utils;

import android.net.Uri;

import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign;
import com.zenvitec.lib.BuzzLog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Calls a campaign's tracking urls, with the rolling session and the page it showed on. */
public class CampaignUtil {
    private static final String TAG = "CampaignUtil";
    private static final CampaignUtil instance = new CampaignUtil();

    private final OkHttpClient client = new OkHttpClient();

    public static CampaignUtil getInstance() {
        return instance;
    }

    /** Fires each url once ("{session_id}" and "{position}" are filled in); answers are ignored. */
    public void requestTrackers(List<String> trackers, String sessionId, int position) {
        if (trackers == null) {
            return;
        }
        for (String tracker : trackers) {
            if (tracker == null || tracker.isEmpty()) {
                continue;
            }
            // A null session becomes an empty string, so the placeholder is still removed.
            // Example: "…?s={session_id}&p={position}" with session "ab" and position 3 becomes
            // "…?s=ab&p=3".
            String url = tracker.replace("{session_id}", sessionId == null ? "" : sessionId)
                    .replace("{position}", String.valueOf(position));
            try {
                // enqueue returns at once and runs the call on the client's dispatcher, so the
                // loop never waits on the network.
                client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        BuzzLog.w(TAG, "tracker failed: " + call.request().url());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        response.close();
                    }
                });
            } catch (IllegalArgumentException e) {
                BuzzLog.w(TAG, "bad tracker url: " + url);
            }
        }
    }

    /**
     * The url a feed article opens with: its click url with the feed session, where it was opened
     * from, and whether the quick view (the server's cleaned page) is asked for. Empty without a
     * click url.
     */
    public static String parseClickUrl(Campaign campaign, String sessionId, String sourceLocation, boolean useQuickView) {
        String clickUrl = campaign.getClickUrl();
        if (clickUrl == null || clickUrl.isEmpty()) {
            return "";
        }
        Uri.Builder builder = Uri.parse(clickUrl).buildUpon();
        if (sessionId != null && !sessionId.isEmpty()) {
            builder.appendQueryParameter("session_id", sessionId);
        }
        if (sourceLocation != null) {
            builder.appendQueryParameter("source_location", sourceLocation);
        }
        // With the quick view, a clean mode of 0 or less becomes 1 and a higher one is kept, so 2
        // stays 2. Without the quick view the value sent is always "0".
        builder.appendQueryParameter("clean_mode", useQuickView ? String.valueOf(Math.max(campaign.getCleanMode(), 1)) : "0");
        return builder.build().toString();
    }
}
