/*
 * Answers the network blocker's question from the families policy use case: network is blocked
 * exactly when that use case reports a restriction.
 */
package com.zenvitec.buzzscreen.sdk.network

import com.zenvitec.bi.NetworkBlocker
import com.zenvitec.buzzscreen.sdk.policy.IsRestrictedByFamiliesPolicyUseCase

class BIFamiliesPolicyNetworkBlocker(
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase
) : NetworkBlocker {
    override fun isBlocked(): Boolean {
        return isRestrictedByFamiliesPolicyUseCase()
    }
}
