/*
 * Maps server string values to Gender, and fromValue returns UNKNOWN for any value it doesn't
 * recognise. "woman" gives FEMALE and "female" gives UNKNOWN.
 */
package ads.offerwall

enum class Gender(val value: String) {
    UNKNOWN("other"),
    MALE("man"),
    FEMALE("woman");

    companion object {
        fun fromValue(value: String): Gender {
            for (generation in values()) {
                if (generation.value == value) {
                    return generation
                }
            }
            return UNKNOWN
        }
    }
}
