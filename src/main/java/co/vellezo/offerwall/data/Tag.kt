/*
 * A tag's id, display name and slug, each defaulted when absent.
 */
package co.vellezo.offerwall.data

/** A tag that groups the ads inside one tab ("all" holds every ad). */
class Tag {
    var id: Int = 0
    var name: String = ""
    var slug: String = ""
}
