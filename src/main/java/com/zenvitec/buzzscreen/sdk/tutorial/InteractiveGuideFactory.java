/*
 * Both answers depend on the shared preference helper. getFragmentLayoutId rereads the completed
 * flag and the consent state on each call, and getPresenter creates one InteractiveGuidePresenter
 * on first use and returns it from then on.
 */
package com.zenvitec.buzzscreen.sdk.tutorial;

import android.content.Context;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore;

/**
 * Picks the interactive guide's layout for the way the lock screen unlocks and holds the guide's
 * presenter. No guide while the privacy consent is still owed (the lock screen shows no
 * campaigns then).
 */
public class InteractiveGuideFactory {
    private final LockerInteractiveGuidePreferenceHelper preferenceHelper;
    private final UnlockType unlockType;
    private final Context context;
    private final PrivacyPreferenceStore privacyPreferenceStore;
    private InteractiveGuidePresenter presenter;

    public InteractiveGuideFactory(LockerInteractiveGuidePreferenceHelper preferenceHelper, UnlockType unlockType, Context context, PrivacyPreferenceStore privacyPreferenceStore) {
        this.preferenceHelper = preferenceHelper;
        this.unlockType = unlockType;
        this.context = context;
        this.privacyPreferenceStore = privacyPreferenceStore;
    }

    /** The guide's fragment layout, or 0 for no guide. */
    public int getFragmentLayoutId() {
        // Once the presenter's unlock sets the completed flag, the next call returns 0.
        if (preferenceHelper.isCompleted() || privacyPreferenceStore.isConsentRequired()) {
            return 0;
        }
        // Any unlock type other than Sliding gets the slider layout.
        return unlockType == UnlockType.Sliding ? R.layout.fragment_sliding_locker_interactive_guide : R.layout.fragment_slider_locker_interactive_guide;
    }

    public BaseInteractiveGuideContract.Presenter getPresenter() {
        // Created lazily with the same helper the factory reads, so every caller shares one
        // presenter and its current step.
        if (presenter == null) {
            presenter = new InteractiveGuidePresenter(preferenceHelper);
        }
        return presenter;
    }
}
