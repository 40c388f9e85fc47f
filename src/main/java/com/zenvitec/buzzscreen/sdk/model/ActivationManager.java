/*
 * Lets a campaign on the lock screen act on the screen itself. It can drop itself from the rolling
 * list through the interactor when it has nothing to show, or hold and release the
 * ScreenTurnOffTimer.
 */
package com.zenvitec.buzzscreen.sdk.model;

import com.zenvitec.buzzscreen.sdk.model.screen.ScreenTurnOffTimer;

/**
 * What the lock screen does when a campaign ends its own life on the screen: it is taken out of
 * the rolling list, and the screen timer is held while a campaign needs the user's attention.
 */
public class ActivationManager {
    public interface Interactor {
        void removeCampaign(long campaignId);
    }

    private final ScreenTurnOffTimer screenTurnOffTimer;
    /**
     * Set after construction. Until it is set, onNofill does nothing.
     */
    private Interactor interactor;

    public ActivationManager(ScreenTurnOffTimer screenTurnOffTimer) {
        this.screenTurnOffTimer = screenTurnOffTimer;
    }

    public void setInteractor(Interactor interactor) {
        this.interactor = interactor;
    }

    /** A campaign that could not fill its slot (no ad) leaves the lock screen. */
    public void onNofill(long campaignId) {
        if (interactor != null) {
            interactor.removeCampaign(campaignId);
        }
    }

    /** A campaign asks the screen to stay on (true) or lets it turn off again (false). */
    public void holdScreen(boolean hold) {
        screenTurnOffTimer.setPrevented(hold);
        // Releasing the hold restarts the wait, so the screen gets a full timeout from now rather
        // than closing at once. If the timer is stopped, restart does nothing.
        if (!hold) {
            screenTurnOffTimer.restart();
        }
    }
}
