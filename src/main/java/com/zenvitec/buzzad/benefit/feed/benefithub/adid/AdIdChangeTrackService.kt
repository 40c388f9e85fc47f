/*
 * Compares the freshly loaded advertising id with the one stored in the user profile, and clears
 * the session key when they differ.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.adid

import android.content.Context
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.auth.LoadAdIdUseCase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import io.reactivex.Single

/**
 * Notices when the device's advertising id changed since the session was made, and makes a new
 * session for it, so ads are not allocated under a stale id.
 */
class AdIdChangeTrackService(
    private val context: Context,
    private val authManager: AuthManager,
    private val loadAdIdUseCase: LoadAdIdUseCase,
) {
    /** Answers whether the id changed (and a new session was asked for). */
    fun checkAndRefresh(): Single<Boolean> =
        loadAdIdUseCase(context).map { adId ->
            val profile = authManager.userProfile
            // Counts as a change only when a user is signed in and an id was stored before. A null
            // stored id, as on first use, never counts.
            val changed = profile.userId != null && profile.adId != null && profile.adId != adId
            if (changed) {
                // The rest of the profile is kept; only the session key is dropped.
                authManager.setUserProfile(UserProfile.Builder(profile).sessionKey(null).build(), null)
            }
            changed
        }
}
