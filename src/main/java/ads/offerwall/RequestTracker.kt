/*
 * Tracks the identifiers sent with offerwall requests. requestId is fixed when the tracker is
 * created. startAction mints a fresh actionId and records the tab and tag for each user action,
 * and reset clears those three. toParams exposes all four for a request, with null for any that is
 * unset.
 */
package ads.offerwall

import java.util.UUID

class RequestTracker {
    val requestId: String
    private var actionId: String?

    // 광고그룹
    private var tabSlug: String? = null

    // 광고종류
    private var tagSlug: String? = null
    fun reset() {
        actionId = null
        tabSlug = null
        tagSlug = null
    }

    fun generateRequestId(): String {
        // Builds an id from whole seconds since the epoch, integer-divided from milliseconds, then
        // a hyphen and a random UUID, all prefixed with "t".
        return "t" + System.currentTimeMillis() / 1000 + "-" + UUID.randomUUID().toString()
    }

    fun startAction(tabSlug: String?, tagSlug: String?) {
        actionId = generateRequestId()
        this.tabSlug = tabSlug
        this.tagSlug = tagSlug
    }

    fun toParams(): HashMap<String, String?> {
        return hashMapOf("request_id" to requestId,
                "action_id" to actionId,
                "tab_slug" to tabSlug,
                "tag_slug" to tagSlug
        )
    }

    override fun toString(): String {
        return "\n" +
                "requestId: " + requestId + "\n" +
                "actionId: " + actionId + "\n" +
                "tabSlug: " + tabSlug + "\n" +
                "tagSlug: " + tagSlug
    }

    companion object {}

    init {
        requestId = generateRequestId() // 자기자신의 신원 (timestamp + UUID)
        actionId = null // client에서 action할때마다 생성되는 ID
    }
}
