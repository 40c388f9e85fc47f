/*
 * Holds the current RollingSession behind one lock. Every method synchronizes on the manager, so
 * starts, ends and page updates from different threads all act on the same session.
 */
package com.zenvitec.buzzscreen.sdk.model.session;

/**
 * Keeps the session of the lock screen now showing: a new one starts each time it is shown, and
 * page changes update it.
 */
public class RollingSessionManager {
    private RollingSession currentSession;

    public synchronized RollingSession startSession() {
        currentSession = new RollingSession();
        return currentSession;
    }

    /** The session now showing, or null between showings. */
    public synchronized RollingSession getCurrentSession() {
        return currentSession;
    }

    public synchronized void updatePage(int position, long campaignId) {
        if (currentSession == null) {
            // A page update with no session starts one, so the page is not lost. That session gets
            // a fresh id and start time.
            currentSession = new RollingSession();
        }
        currentSession.setPage(position, campaignId);
    }

    public synchronized void endSession() {
        currentSession = null;
    }
}
