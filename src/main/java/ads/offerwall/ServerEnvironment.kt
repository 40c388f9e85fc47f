/*
 * Lists the three server sets the SDK can be pointed at.
 */
package ads.offerwall

/** Which offerwall servers the SDK talks to (see [ApiEndpoints]). */
enum class ServerEnvironment {
    Development, Staging, Production
}
