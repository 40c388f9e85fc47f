package com.zenvitec.buzzad.benefit.extauth.domain.model

/**
 * The user's account at the external auth provider.
 */
data class ExternalAuthAccount(
    val accountId: String,
    val gender: String?,
    val yearOfBirth: Int?,
)
