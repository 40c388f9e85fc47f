/*
 * A single callback with no arguments or result.
 */
package util

/**
 * Told when the user closes the floating tab by dropping it onto the exit view.
 */
interface ExitListener {
    fun onExit()
}
