/*
 * A process-wide map where components register a provider under a name, stored as Any.
 */
package com.zenvitec.dagger.base

/** Where each SDK module registers its component provider under its name, for the others to find. */
object Injection {
    val providerMap: MutableMap<String, Any> = HashMap()
}
