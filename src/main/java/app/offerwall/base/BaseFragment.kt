/*
 * Gives every offerwall fragment a clearCache hook that does nothing unless a subclass overrides
 * it.
 */
package app.offerwall.base

import androidx.fragment.app.Fragment

/** Base of the offerwall's fragments: those that keep looked-up views drop them with their view. */
abstract class BaseFragment : Fragment() {
    open fun clearCache() {}
}
