package co.vellezo.offerwall.data

/** An error of the offerwall API (the body of a 4xx answer) or of the SDK itself. */
class VellezoError(
    var code: Int = 0,
    var message: String? = null,
    var dialog: CustomDialog? = null
)
