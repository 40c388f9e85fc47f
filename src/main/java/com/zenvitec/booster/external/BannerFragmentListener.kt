package com.zenvitec.booster.external

/** Hears what a banner list shows. */
interface BannerFragmentListener {
    /** The banner at [position] came into view. */
    fun onBannerShown(position: Int)
}
