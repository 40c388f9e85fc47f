/*
 * Gson fills this answer; clickKey and landingUrl stay empty strings when absent, and
 * completeDelayTime stays null.
 */
package co.vellezo.offerwall.data

import com.google.gson.annotations.SerializedName

/** Answer to a participation: where to send the user, and the key its click is tracked with. */
class Participate {
    @SerializedName("click_key")
    var clickKey: String = ""
    @SerializedName("landing_url")
    var landingUrl: String = ""
    /** Seconds after which the click counts as done; null when the server sends none. */
    @SerializedName("complete_delay_time")
    var completeDelayTime: Int? = null
}
