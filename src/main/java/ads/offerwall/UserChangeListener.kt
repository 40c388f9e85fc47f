/*
 * A single callback with no arguments, so it carries no user id itself.
 */
package ads.offerwall

/** Told once the user id changes, e.g. after the sign-in that [EventListener.requestLogin] asked for. */
interface UserChangeListener {
    fun onUserChanged()
}
