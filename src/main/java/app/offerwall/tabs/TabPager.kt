/*
 * Lets a tab's page reach the tabs presenter through the screen holding it.
 */
package app.offerwall.tabs

/** The screen holding the tabs' pages. */
interface TabPager {
    val presenter: OfferwallTabsPresenter
}
