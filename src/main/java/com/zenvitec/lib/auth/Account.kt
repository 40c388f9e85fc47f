package com.zenvitec.lib.auth

/** The user signing in: the app's id and the app's own id for the user. */
data class Account(
    val appId: String,
    val userId: String,
)
