/*
 * LiveData that hands each value to observers at most once. setValue raises the pending flag. Each
 * observer is wrapped so it only forwards a value when its compare-and-set clears that flag.
 * Lifecycle-driven re-delivery of an old value is dropped, and call emits null as a signal with no
 * data.
 */
package com.zenvitec.buzzad.benefit.pop.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    // Set for every new value and cleared by the first observer that receives it
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    fun call() {
        setValue(null)
    }
}
