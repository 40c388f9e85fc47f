/*
 * Holds the SDK version and reads the help URL from VellezoSdk's API config.
 */
package ads.offerwall

/** The SDK's own facts. */
object SdkInfo {
    const val version: String = "1.0.0"

    /** The help page the in-app browser opens. */
    fun inAppBrowserUrl(): String = VellezoSdk.apiConfig.contactUrl
}
