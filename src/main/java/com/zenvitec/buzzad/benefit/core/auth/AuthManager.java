/*
 * Runs the sign-in flow over BuzzAdSessionRepository: the repository holds the profile, and this
 * class decides when to ask for a session and publishes events on RxBus. Only one session request
 * is in flight at a time, because every setUserProfile call first disposes the previous one. The
 * ad id comes from LoadAdIdUseCase and is joined to the profile before the request.
 */
package com.zenvitec.buzzad.benefit.core.auth;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.event.SessionChangedEvent;
import com.zenvitec.buzzad.benefit.event.SessionReadyEvent;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs the publisher's user in with the server. setUserProfile stores the user, asks for a
 * session, and announces it: SessionChangedEvent when the user changes or signs out,
 * SessionReadyEvent once the session key arrives. The session key is the token later requests
 * carry.
 */
public class AuthManager {
    private static final String TAG = "AuthManager";

    private final Context context;
    private final BuzzAdSessionRepository sessionRepository;
    private final LoadAdIdUseCase loadAdIdUseCase;
    @Nullable
    private Disposable pendingRequest;

    public AuthManager(Context context, BuzzAdSessionRepository sessionRepository, LoadAdIdUseCase loadAdIdUseCase) {
        // Holding the application context keeps a long-lived manager from retaining an Activity.
        // The given context is the fallback when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.sessionRepository = sessionRepository;
        this.loadAdIdUseCase = loadAdIdUseCase;
    }

    /** The session key of the signed-in user, or null before a session exists. */
    @Nullable
    public String getAuthToken() {
        return sessionRepository.getSessionKey();
    }

    /** The current profile; an empty one when no user is set. */
    @NonNull
    public UserProfile getUserProfile() {
        UserProfile userProfile = sessionRepository.getUserProfile();
        // Callers never get null; the empty profile has no user id and no session key.
        return userProfile != null ? userProfile : new UserProfile.Builder().build();
    }

    public boolean isSessionReady() {
        // True as soon as the repository holds a session key, including one restored from the
        // DataStore at start-up.
        return getAuthToken() != null;
    }

    public synchronized void setUserProfile(@Nullable UserProfile userProfile, @Nullable SessionReadyListener listener) {
        // Disposing the earlier request keeps its late answer from storing a session for a profile
        // that has since been replaced.
        if (pendingRequest != null) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
        // A null profile, or a missing or empty user id, signs out. Stored fields are cleared,
        // SessionChangedEvent carries null, and the listener is not called.
        if (userProfile == null || userProfile.getUserId() == null || userProfile.getUserId().isEmpty()) {
            sessionRepository.setUserProfile(null);
            RxBus.publish(new SessionChangedEvent(null));
            return;
        }
        UserProfile current = sessionRepository.getUserProfile();
        // isSameUser is false for a null current profile, so current is only dereferenced when it
        // exists. When the same user already has a session, no request is made, and the new
        // profile's other fields are not stored.
        if (userProfile.isSameUser(current) && current.isSessionReady()) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        // A new user starts without the previous user's session.
        UserProfile unsigned = new UserProfile.Builder(userProfile).sessionKey(null).build();
        // Stored before the request so getAuthToken answers null while the new session is pending.
        sessionRepository.setUserProfile(unsigned);
        // Only a different user is announced, including the first sign-in, when current is null.
        // The same user without a session gets a new request silently.
        if (!userProfile.isSameUser(current)) {
            RxBus.publish(new SessionChangedEvent(unsigned));
        }
        // The ad id step falls back to ZERO_AD_ID instead of failing, so errors below come from
        // the session request. No observeOn is applied, so callbacks run on the thread the request
        // answers on, not necessarily the main thread.
        pendingRequest = loadAdIdUseCase.invoke(context)
                .flatMap(adId -> sessionRepository.requestSession(new UserProfile.Builder(unsigned).adId(adId).build()))
                .subscribeOn(Schedulers.io())
                .subscribe(ready -> {
                    // The completed profile replaces the unsigned one, so isSessionReady is
                    // already true when SessionReadyEvent goes out.
                    sessionRepository.setUserProfile(ready);
                    BuzzLog.d(TAG, "Session is ready: " + ready);
                    RxBus.publish(new SessionReadyEvent(ready));
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }, error -> {
                    // On failure the unsigned profile stays stored, and getAuthToken keeps
                    // answering null.
                    BuzzLog.e(TAG, "Session request failed", error);
                    if (listener != null) {
                        listener.onFailure(error);
                    }
                });
    }
}
