package com.zenrovel.cashblock.business.data.behavior.basement

import android.content.Context

/** What every cash-block call needs: the app's context, its cash-block app id, and the verifier of its tokens. */
class BehaviorContext(
    val context: Context,
    val appId: String,
    val behaviorVerifier: BehaviorVerifier
)
