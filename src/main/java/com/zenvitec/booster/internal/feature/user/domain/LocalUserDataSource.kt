/*
 * Stores the current BuzzBoosterUser as Gson JSON under one preferences key: setUser writes it, or
 * removes the key for null, and getUser reads it back.
 */
package com.zenvitec.booster.internal.feature.user.domain

import android.content.SharedPreferences
import com.google.gson.Gson
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import javax.inject.Inject

/** The logged-in user, kept in the SDK's preferences so it outlives the process. */
class LocalUserDataSource @Inject constructor(
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences,
) {
    fun getUser(): BuzzBoosterUser? {
        // A missing value becomes empty through orEmpty and means no user; stored JSON that Gson
        // cannot parse also yields null instead of throwing.
        val json = sharedPreferences.getString(KEY_USER, SharedPreferenceHelper.getDefaultString()).orEmpty()
        if (json.isEmpty()) {
            return null
        }
        return runCatching { gson.fromJson(json, BuzzBoosterUser::class.java) }.getOrNull()
    }

    fun setUser(user: BuzzBoosterUser?) {
        if (user == null) {
            SharedPreferenceHelper.remove(sharedPreferences, KEY_USER)
        } else {
            SharedPreferenceHelper.set(sharedPreferences, KEY_USER, gson.toJson(user))
        }
    }

    companion object {
        private const val KEY_USER = "BOOSTER_USER"
    }
}
