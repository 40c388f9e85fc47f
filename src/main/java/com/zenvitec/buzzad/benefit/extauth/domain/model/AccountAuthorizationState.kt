package com.zenvitec.buzzad.benefit.extauth.domain.model

/**
 * Whether the provider authorized the account; [message] tells why not.
 */
data class AccountAuthorizationState(
    val isAuthorized: Boolean,
    val message: String?,
)
