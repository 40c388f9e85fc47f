/*
 * Base of the cash-block response types: each subclass keeps its parsed result in its own field,
 * which mapper fills from the body string.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

/**
 * A cash-block call's response: [BehaviorExecutor] makes one (through its no-argument constructor) for each answer
 * and hands it the answer's body, which [mapper] turns into the response's result. A mapper that throws fails the call.
 */
abstract class BehaviorFactory {
    @Throws(Exception::class)
    abstract fun mapper(responseValue: String)
}
