/*
 * Lets any manifest permission name go through the shared Permission flow without a dedicated
 * subclass.
 */
package com.zenvitec.permission.internal.data.model

/** Any runtime permission, asked for by its manifest name. */
internal class RuntimePermission(private val manifestPermission: String) : Permission() {
    override fun getManifestPermission(): String = manifestPermission
}
