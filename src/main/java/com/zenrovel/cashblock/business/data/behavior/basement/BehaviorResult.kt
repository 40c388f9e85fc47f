/*
 * Sealed, so a when over it needs only the Success and Failure branches.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

/** What a cash-block call hands its caller: the mapped result, or the failure. */
sealed class BehaviorResult<out T> {
    data class Success<out T>(val data: T) : BehaviorResult<T>()

    /**
     * Typed Nothing, so through covariance one Failure fits a BehaviorResult of any type.
     */
    data class Failure(val failure: BehaviorExecutor.Failure) : BehaviorResult<Nothing>()

    companion object {
        /**
         * JvmStatic lets Java call the factories on the class itself.
         */
        @JvmStatic
        fun <T> postSuccess(data: T): BehaviorResult<T> = Success(data)

        @JvmStatic
        fun postFailure(failure: BehaviorExecutor.Failure): BehaviorResult<Nothing> = Failure(failure)
    }
}
