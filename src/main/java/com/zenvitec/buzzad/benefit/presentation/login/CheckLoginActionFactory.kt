/*
 * Puts actions behind a login check. The returned action runs the wrapped code when the checker
 * says yes. Otherwise it asks the requester to sign the user in, using the context and unit id
 * bound by with().
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context

/**
 * Wraps an action that needs a signed-in user (opening the feed from the pop): the action runs
 * when the login check passes, else the host is asked to sign the user in. By default no sign-in
 * is needed.
 */
open class CheckLoginActionFactory @JvmOverloads constructor(
    private val loginChecker: LoginChecker = LoginChecker { true },
    private val loginRequester: LoginRequester? = null,
) {
    fun interface LoginChecker {
        fun isLoggedIn(): Boolean
    }

    fun interface LoginRequester {
        fun requestLogin(context: Context, unitId: String)
    }

    /** The action that runs [action] once the login check passes. */
    fun interface CheckLoginAction {
        fun execute()
    }

    // These stay null until with() binds them, and only the copies made by with() have them set.
    private var context: Context? = null
    private var unitId: String? = null

    /** This factory bound to the screen and unit its actions belong to. */
    open fun with(context: Context, unitId: String): CheckLoginActionFactory =
        CheckLoginActionFactory(loginChecker, loginRequester).also {
            it.context = context
            it.unitId = unitId
        }

    fun getCheckLoginAction(action: () -> Unit): CheckLoginAction = CheckLoginAction {
        // The check runs when the action executes, not when it is made, so a login in between lets
        // the action run.
        if (loginChecker.isLoggedIn()) {
            action()
        } else {
            val requestContext = context
            val requestUnitId = unitId
            // On an unbound factory, or when there is no requester, a failed check does nothing
            // and the action is dropped.
            if (requestContext != null && requestUnitId != null) {
                loginRequester?.requestLogin(requestContext, requestUnitId)
            }
        }
    }
}
