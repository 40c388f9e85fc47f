/*
 * Splits the guide three ways: a View that only draws steps, a Presenter that holds the current
 * step and reacts to user actions, and an Interactor that acts on the lock screen.
 * BaseLockerInteractiveGuideFragment implements View, and InteractiveGuidePresenter implements
 * Presenter.
 */
package com.zenvitec.buzzscreen.sdk.tutorial;

/**
 * The interactive guide: its view (a fragment over the lock screen), its presenter (the steps)
 * and what it may ask of the lock screen.
 */
public interface BaseInteractiveGuideContract {

    /**
     * The presenter calls showStep when the view is attached and on every step change, and calls
     * close when the unlock ends the guide.
     */
    interface View {
        void showStep(TutorialStep step);

        void close();
    }

    interface Presenter {
        void setListener(LockerInteractiveGuideListener listener);

        void attachView(View view);

        void detachView();

        TutorialStep getCurrentStep();

        /** The user asked for the next step (the guide's button). */
        void onNextClicked();

        /** The user opened a campaign's page; true when the guide took the landing over. */
        boolean onLanding();

        /** The user came back to the lock screen. */
        void onReturned();

        /** The user unlocked; true when the guide took the unlock over. */
        boolean onUnlock();
    }

    /**
     * Set on the fragment through setInteractor. LockerInteractiveGuideFragment calls
     * prepareLockscreenForTutorial for every step it shows, and close calls detachFromLockscreen.
     */
    interface Interactor {
        void attachToLockscreen(View view);

        void unlock();

        void detachFromLockscreen(View view);

        void landingCurrentCampaign();

        void landing(String url);

        void selectPage(int page);

        void clearLockscreen();

        void prepareLockscreenForTutorial(TutorialStep tutorialStep);

        void unprepareLockscreenForTutorial(TutorialStep tutorialStep);
    }
}
