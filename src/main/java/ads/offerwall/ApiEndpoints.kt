/*
 * Holds three fixed sets of service endpoints, one per deployment environment, and returns the
 * matching set through the companion's accessors. Callers choose the environment by which accessor
 * they call. Each accessor always returns the same shared instance.
 */
package ads.offerwall

interface ApiEndpoints {
    /**
     * Bundles the endpoints for one environment. pointsUrl is private, so code outside UrlInfo
     * can't read it, though it still counts in the generated equals and toString.
     */
    data class UrlInfo(
        val logicUrl: String,
        val logicListUrl: String,
        val postbackUrl: String,
        val contactUrl: String,
        private val pointsUrl: String
    )

    companion object Environment2 {
        private val dev = UrlInfo(
            "https://api-ao-dev.offers.example",
            "https://api-ao-list-dev.offers.example",
            "https://postback-ao-dev.offers.example",
            "https://ao-dev.offers.example/help_requests/new?headless=true",
            "https://api-points-dev.offers.example"
        )
        private val staging = UrlInfo(
            "https://api-ao-stg.offers.example",
            "https://api-ao-list-stg.offers.example",
            "https://postback-ao-stg.offers.example",
            "https://ao-stg.offers.example/help_requests/new?headless=true",
            "https://api-points-stg.offers.example"
        )
        private val prod = UrlInfo(
            "https://api-ao.offers.example",
            "https://api-ao-list.offers.example",
            "https://postback-ao.offers.example",
            "https://ao.offers.example/help_requests/new?headless=true",
            "https://api-points.offers.example"
        )

        fun devUrls(): UrlInfo {
            return Environment2.dev
        }

        fun stagingUrls(): UrlInfo {
            return Environment2.staging
        }

        fun prodUrls(): UrlInfo {
            return Environment2.prod
        }
    }
}
