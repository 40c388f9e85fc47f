/*
 * Can be written as a lambda, since it has a single method.
 */
package com.zenvitec.buzzad.benefit.privacy

/** Told each time the user grants (true) or revokes (false) the privacy policy consent. */
fun interface PrivacyPolicyEventListener {
    fun onPrivacyPolicyUpdated(accepted: Boolean)
}
