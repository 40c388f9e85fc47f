/*
 * Wraps an SDK creative in a new SdkAdPresenter on each create call.
 */
package com.zenvitec.locker

import com.zenvitec.buzzcore.model.creative.CreativeSdk

class SdkAdPresenterFactory {
    fun create(creative: CreativeSdk): SdkAdPresenter {
        creative.network
        return SdkAdPresenter(creative)
    }
}
