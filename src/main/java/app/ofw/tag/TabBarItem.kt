package app.ofw.tag

/**
 * Holds a tab bar item's display name together with its slug.
 */
class TabBarItem(val name: String, val slug: String)
