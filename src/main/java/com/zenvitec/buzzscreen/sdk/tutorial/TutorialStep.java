/*
 * Orders the interactive guide's steps and walks them forward one at a time.
 */
package com.zenvitec.buzzscreen.sdk.tutorial;

/**
 * The steps of the interactive guide, in order: a welcome, a landing (the user opens the page of
 * the campaign), the return, and the unlock.
 */
public enum TutorialStep {
    WELCOME(1),
    LANDING(2),
    RETURN(3),
    UNLOCK(4);

    private final int number;

    TutorialStep(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public TutorialStep next() {
        TutorialStep[] steps = values();
        // After UNLOCK this returns null, which marks the end of the guide. The numbers run from
        // 1, one above the ordinal.
        return ordinal() + 1 < steps.length ? steps[ordinal() + 1] : null;
    }
}
