/*
 * Holds one showing of the lock screen. Its random UUID id and wall-clock start time are fixed at
 * creation. Its current page position and campaign id start at 0 and are changed only through the
 * package-private setPage, which RollingSessionManager calls.
 */
package com.zenvitec.buzzscreen.sdk.model.session;

import java.util.UUID;

/**
 * One showing of the lock screen: its id (sent with the tracking calls) and the page the user
 * is on.
 */
public class RollingSession {
    private final String sessionId;
    private final long startedAt;
    private int currentPosition = 0;
    private long currentCampaignId = 0;

    public RollingSession() {
        this(UUID.randomUUID().toString(), System.currentTimeMillis());
    }

    /**
     * Takes the id and start time as given instead of generating them; visible only within the
     * package.
     */
    RollingSession(String sessionId, long startedAt) {
        this.sessionId = sessionId;
        this.startedAt = startedAt;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public long getCurrentCampaignId() {
        return currentCampaignId;
    }

    void setPage(int position, long campaignId) {
        this.currentPosition = position;
        this.currentCampaignId = campaignId;
    }
}
