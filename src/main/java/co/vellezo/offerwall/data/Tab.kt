/*
 * One tab as Gson reads it, with its tags taken from the "tags" key and an empty list when absent.
 */
package co.vellezo.offerwall.data

import com.google.gson.annotations.SerializedName

/** One page of the offerwall; the tab with slug "all" shows every ad. */
class Tab {
    var id: Int = 0
    var name: String = ""
    var slug: String = ""
    /** The tab opened first when none is asked for. */
    var selected: Boolean = false
    @SerializedName("tags")
    var tagList: List<Tag> = emptyList()
}
