/*
 * Runs the steps as a small state machine. Next moves WELCOME to LANDING and RETURN to UNLOCK, a
 * landing moves WELCOME or LANDING to RETURN, and a return moves RETURN to UNLOCK. Any other event
 * in any other step is ignored. Each move reports the step being left and then shows the new one
 * if a view is attached.
 */
package com.zenvitec.buzzscreen.sdk.tutorial;

/**
 * The steps of the interactive guide. The guide never blocks the user: a landing or an unlock
 * always goes on, and moves the guide to the step after it. The unlock ends the guide for good.
 */
public class InteractiveGuidePresenter implements BaseInteractiveGuideContract.Presenter {
    private final LockerInteractiveGuidePreferenceHelper preferenceHelper;
    private LockerInteractiveGuideListener listener;
    private BaseInteractiveGuideContract.View view;
    private TutorialStep currentStep = TutorialStep.WELCOME;

    public InteractiveGuidePresenter(LockerInteractiveGuidePreferenceHelper preferenceHelper) {
        this.preferenceHelper = preferenceHelper;
    }

    @Override
    public void setListener(LockerInteractiveGuideListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachView(BaseInteractiveGuideContract.View view) {
        this.view = view;
        // Shows the current step at once, so a view attached late starts where the guide is; the
        // view must not be null.
        view.showStep(currentStep);
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public TutorialStep getCurrentStep() {
        return currentStep;
    }

    private void moveTo(TutorialStep step) {
        if (listener != null) {
            // Reported before currentStep changes, so the listener gets the number of the step
            // just left.
            listener.onInteractiveGuideStepDone(currentStep.getNumber());
        }
        currentStep = step;
        if (view != null) {
            view.showStep(step);
        }
    }

    @Override
    public void onNextClicked() {
        if (currentStep == TutorialStep.WELCOME) {
            moveTo(TutorialStep.LANDING);
        } else if (currentStep == TutorialStep.RETURN) {
            moveTo(TutorialStep.UNLOCK);
        }
    }

    @Override
    public boolean onLanding() {
        if (currentStep == TutorialStep.WELCOME || currentStep == TutorialStep.LANDING) {
            // Example: a landing from WELCOME reports WELCOME as done and jumps to RETURN,
            // skipping LANDING.
            moveTo(TutorialStep.RETURN);
        }
        return false;
    }

    @Override
    public void onReturned() {
        if (currentStep == TutorialStep.RETURN) {
            moveTo(TutorialStep.UNLOCK);
        }
    }

    @Override
    public boolean onUnlock() {
        // Works from any step and leaves currentStep as it is. The step is reported, the flag is
        // saved, the view closes and completion is reported, in that order.
        if (listener != null) {
            listener.onInteractiveGuideStepDone(currentStep.getNumber());
        }
        preferenceHelper.setCompleted(true);
        if (view != null) {
            view.close();
        }
        if (listener != null) {
            listener.onInteractiveGuideComplete();
        }
        return false;
    }
}
