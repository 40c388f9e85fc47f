package app.ofw.tag

/**
 * Holds a tag's display name together with its slug.
 */
class Tag2(val name: String, val slug: String)
