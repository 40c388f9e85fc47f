/*
 * A no-op Rx Action, used as the completion callback of the participate subscription.
 */
package app.offerwall.detail

import io.reactivex.functions.Action

internal object EmptyRunnable : Action {
    override fun run() {
        // do nothing
    }
}
