package com.zenvitec.buzzscreen.sdk.model.eventbus

import io.reactivex.disposables.CompositeDisposable

/**
 * Callers keep the CompositeDisposable from register and later hand it to unregister.
 */
interface EventBus<T> {
    fun register(listener: T): CompositeDisposable
    fun unregister(disposables: CompositeDisposable)
}
