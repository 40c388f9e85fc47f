/*
 * Static façade over BuzzAdBenefitBase. init creates the base from the config, and the other calls
 * reach its core for the session repository and auth manager, or its component for the reward
 * manager. Session-ready and session-changed receivers are registered through
 * SessionEventBroadcastManager.
 */
package com.zenvitec.buzzad.benefit;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager;

/**
 * The app's entry to the ad SDK: init with the app's config, then set the signed-in user, which
 * signs them in with the server; the session is announced to the registered receivers.
 */
public final class BuzzAdBenefit {
    /**
     * Private constructor: the class only offers static calls.
     */
    private BuzzAdBenefit() {
    }

    public static void init(@NonNull Context context, @NonNull BuzzAdBenefitConfig config) {
        // The families policy flag is read from the config and passed on as a separate argument.
        BuzzAdBenefitBase.init(context, config, config.isFamiliesPolicyModeEnabled());
    }

    /** The user the app set, with their session once it is made; null when none is set. */
    @Nullable
    public static UserProfile getUserProfile() {
        // Before init there is no repository to ask, so the answer is null.
        if (!BuzzAdBenefitBase.isInitialized()) {
            return null;
        }
        return BuzzAdBenefitBase.getInstance().getCore().getSessionRepository().getUserProfile();
    }

    public static void setUserProfile(@Nullable UserProfile userProfile) {
        // Same as the two-argument form, with no listener.
        setUserProfile(userProfile, null);
    }

    /** Signs this user in (null signs out); the listener hears how the session request ended. */
    public static void setUserProfile(@Nullable UserProfile userProfile, @Nullable SessionReadyListener listener) {
        BuzzAdBenefitBase.getInstance().getCore().getAuthManager().setUserProfile(userProfile, listener);
    }

    @NonNull
    public static BaseRewardManager getBaseRewardManager() {
        return BuzzAdBenefitBase.getInstance().getBenefitBaseComponent().baseRewardManager();
    }

    /** The receiver hears once a session is ready: at once if it already is. */
    public static void registerSessionReadyBroadcastReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
        // Passes along the current user profile, which is null before init.
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(context, receiver, getUserProfile());
    }

    public static void unregisterSessionReadyBroadcastReceiver(@NonNull BroadcastReceiver receiver) {
        SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(receiver);
    }

    /** The receiver hears each time the signed-in user changes or signs out. */
    public static void registerSessionChangedBroadcastReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
        SessionEventBroadcastManager.registerSessionChangedBroadcastReceiver(context, receiver);
    }

    public static void unregisterSessionChangedBroadcastReceiver(@NonNull BroadcastReceiver receiver) {
        SessionEventBroadcastManager.unregisterSessionChangedBroadcastReceiver(receiver);
    }
}
