/*
 * AuthManager.setUserProfile calls one of these; signing out calls neither.
 */
package com.zenvitec.buzzad.benefit.core.auth

/**
 * Told once when a session request for a new user profile ends.
 */
interface SessionReadyListener {
    fun onSuccess()

    fun onFailure(e: Throwable)
}
