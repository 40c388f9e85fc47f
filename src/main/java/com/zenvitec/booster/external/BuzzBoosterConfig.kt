package com.zenvitec.booster.external

/**
 * What BuzzBooster.init needs: the app's key on the booster server and the ad unit it shows with.
 */
data class BuzzBoosterConfig(
    val appKey: String,
    val unitId: String,
)
