/*
 * Replaces placeholders one templateParams entry at a time.
 */
package app.offerwall.url

import ads.offerwall.VellezoSdk

/**
 * Fills a landing URL's placeholders ({UID}, {GOOGLE_AD_ID}, {APP_ID}, ...) with the SDK's
 * values; a URL without them comes back unchanged.
 */
object LandingUrlBuilder {
    fun build(url: String): String {
        // Before initialisation the URL is returned as given.
        if (!VellezoSdk.isInitialized) return url
        var result = url
        for ((placeholder, value) in VellezoSdk.params.templateParams) {
            // Every occurrence is replaced: "a={UID}&b={UID}" with UID 7 gives "a=7&b=7".
            result = result.replace(placeholder, value)
        }
        return result
    }
}
