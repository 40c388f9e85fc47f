/*
 * Turns dialog button clicks into LiveData signals that OptInAndShowPopActivity observes, one for
 * continuing and one for finishing.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OptInAndShowPopViewModel : ViewModel() {

    private val continueEvents = MutableLiveData<Boolean>()
    val shouldContinue: LiveData<Boolean> = continueEvents

    private val finishEvents = MutableLiveData<Boolean>()
    val shouldFinish: LiveData<Boolean> = finishEvents

    /**
     * Always sets true, and the activity's observers ignore the value. setValue must run on the
     * main thread, which is where click listeners run.
     */
    fun executeConfirmation() {
        continueEvents.value = true
    }

    fun executeCancellation() {
        finishEvents.value = true
    }
}
