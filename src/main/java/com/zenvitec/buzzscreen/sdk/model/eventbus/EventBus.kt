package com.zenvitec.buzzscreen.sdk.model.eventbus

import ef.a_2

/**
 * Callers keep the a_2 from register and later hand it to unregister.
 */
interface EventBus<T> {
    fun register(listener: T): a_2
    fun unregister(disposables: a_2)
}
