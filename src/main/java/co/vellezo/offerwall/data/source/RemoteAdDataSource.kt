package co.vellezo.offerwall.data.source

/** The offerwall server. */
interface RemoteAdDataSource : AdDataSource {
    /** True once the list the server sent last has passed its expiry time. */
    fun isExpired(): Boolean
}
