/*
 * Pairs a manifest permission string with its final GrantStatus.
 */
package com.zenvitec.permission

data class PermissionResult(
    val permission: String,
    val grantStatus: GrantStatus,
)
