package ads.offerwall

/** Options an app may give the offerwall; none are set by this app. */
class OfferwallOptions
