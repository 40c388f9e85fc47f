/*
 * Hands the offerwall's screens their layout resource ids under stable names, so a screen reads a
 * field here instead of naming an R.layout entry itself; each value is fixed once the object
 * loads.
 */
package ads.offerwall

/** The offerwall's layouts, by the names its screens use. */
object LayoutIds {
    val ofwListActivity: Int = R.layout.ofw_list_activity
    val ofwDetailActivity: Int = R.layout.ofw_detail_activity
    val actionBarCustomView: Int = R.layout.ofw_action_bar
    val defaultErrorView: Int = R.layout.ofw_default_error_view
    val defaultPrepareView: Int = R.layout.ofw_default_prepare_view
    val fragmentList: Int = R.layout.ofw_fragment_list
    val headerTags: Int = R.layout.ofw_header_tags
    val itemDescription: Int = R.layout.ofw_item_description
    val itemAd: Int = R.layout.ofw_item_ad
    val spinnerItem: Int = R.layout.spinner_item
    val spinnerDropdown: Int = R.layout.spinner_dropdown
    /**
     * Layout of one tag chip; its label is ResourceIds.name.
     */
    val item_tag: Int = R.layout.item_tag
    val ofwWebViewActivity: Int = R.layout.ofw_web_view_activity
}
