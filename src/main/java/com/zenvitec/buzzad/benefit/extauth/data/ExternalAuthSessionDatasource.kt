/*
 * A holder for one session string that is cached and read back, possibly as null.
 */
package com.zenvitec.buzzad.benefit.extauth.data

/**
 * Keeps the session the provider handed back after sign-in.
 */
interface ExternalAuthSessionDatasource {
    fun cacheSession(session: String)

    fun loadSession(): String?
}
