/*
 * Asked once per call, on the worker thread, by BehaviorExecutor's authorization(); being a fun
 * interface, a lambda can implement it.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/** Vouches for the caller of the cash-block calls: the token each token type sends (null: none yet, sent without). */
fun interface BehaviorVerifier {
    fun token(type: BlockNetworkTokenType): String?
}
