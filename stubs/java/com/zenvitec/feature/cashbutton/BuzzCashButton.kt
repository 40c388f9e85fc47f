/*
 * Stand-in for the vendor's separate cash-button module (com.zenvitec.feature.cashbutton), which no registry serves.
 * It keeps what initialize and activate were given; the floating button itself belongs to that module and is not
 * drawn here.
 */
package com.zenvitec.feature.cashbutton

class BuzzCashButton {
    fun initialize(params: BuzzCashButtonInitializeParams) {
        initializeParams = params
    }

    fun activate(params: BuzzCashButtonActivateParams) {
        activeUserId = params.userProfile.userId
    }

    companion object {
        @Volatile
        var initializeParams: BuzzCashButtonInitializeParams? = null
            private set

        @Volatile
        var activeUserId: String? = null
            private set
    }
}
