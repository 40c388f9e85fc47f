/*
 * The four requests the detail screen makes; AdContract maps each to a presenter step.
 */
package app.offerwall.detail

/** What the detail screen asks of its presenter. */
interface DetailPresenter {
    fun subscribe()
    fun unsubscribe()
    fun reload(from: String)
    fun participate()
}
