package ads.offerwall

/** Shows an ad natively in the app instead of in the offerwall; this app registers none. */
interface NativeAdHandler
