/*
 * Holds a session id that is set once at construction and handed back unchanged by its getter.
 */
package com.zenvitec.buzzscreen.sdk;

/**
 * The feed's session with the server; its id goes into the feed's click urls.
 */
public class FeedSession {
    private final String sessionId;

    public FeedSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
