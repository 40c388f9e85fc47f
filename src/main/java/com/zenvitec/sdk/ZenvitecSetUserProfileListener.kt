package com.zenvitec.sdk

/** Hears how ZenvitecSdk.setUserProfile went. */
interface ZenvitecSetUserProfileListener {
    /** A user id was set; called before the ad session is requested. */
    fun loggedIn()

    /** The profile was cleared (the user id was null). */
    fun loggedOut()

    /** The ad session for the user is ready; called on a background thread. */
    fun onSessionReady()

    fun onFailure(errorType: ErrorType)

    enum class ErrorType {
        /** ZenvitecSdk.initialize has not run. */
        NOT_INITIALIZED,

        /** The user id was empty. */
        INVALID_USER_ID,

        /** The ad session for the user could not be made, e.g. for a network or sign-in error; called on a background thread. */
        SESSION_FAILED,
    }
}
