/*
 * Gives the offerwall's screens their view ids under stable names.
 */
package ads.offerwall

/** The offerwall's view ids, by the names its screens use. */
object ResourceIds {
    val titleLabel: Int = R.id.titleLabel
    val toolbar: Int = R.id.toolbar
    val backButton: Int = R.id.backButton
    val contentFrame: Int = R.id.contentFrame
    val retryButton: Int = R.id.retryButton
    val rewardLabel: Int = R.id.rewardLabel
    val animationView: Int = R.id.animationView
    // the tag chip's label (item_tag), styled bold while selected
    val name: Int = R.id.txt_name
    /**
     * Same id as name; both fields lead to R.id.txt_name, so either reaches the same view.
     */
    val txt_name: Int = R.id.txt_name
    val webView: Int = R.id.webView
}
