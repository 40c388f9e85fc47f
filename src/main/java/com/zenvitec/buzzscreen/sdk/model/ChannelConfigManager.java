/*
 * Wraps the static ChannelConfig calls for unfollowing a channel and checking one, so callers such
 * as the context menu presenter can use them through an instance.
 */
package com.zenvitec.buzzscreen.sdk.model;

import android.content.Context;

import com.zenvitec.buzzscreen.sdk.ChannelConfig;

/**
 * The channels the user unfollowed from the lock screen's menu; the allocation leaves their
 * campaigns out.
 */
public class ChannelConfigManager {
    private final Context context;

    public ChannelConfigManager(Context context) {
        this.context = context;
    }

    public void unfollowChannel(long channelId) {
        ChannelConfig.unfollow(channelId);
    }

    public boolean isUnfollowed(long channelId) {
        return ChannelConfig.isUnfollowing(channelId);
    }
}
