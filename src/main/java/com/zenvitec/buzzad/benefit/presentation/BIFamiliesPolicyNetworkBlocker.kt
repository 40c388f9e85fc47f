/*
 * Reports the network as blocked exactly when invoking the families-policy restriction use case
 * returns true, checking it afresh on each isBlocked call.
 */
package com.zenvitec.buzzad.benefit.presentation

import com.zenvitec.bi.NetworkBlocker
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase

import javax.inject.Inject

internal class BIFamiliesPolicyNetworkBlocker @Inject constructor(
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
) : NetworkBlocker {
    override fun isBlocked(): Boolean {
        return isRestrictedByFamiliesPolicyUseCase()
    }
}
