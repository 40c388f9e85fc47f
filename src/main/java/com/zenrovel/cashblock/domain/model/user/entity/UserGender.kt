/*
 * Each constant carries its one-letter wire form in value.
 */
package com.zenrovel.cashblock.domain.model.user.entity

/** A user's gender as the feed request sends it. */
enum class UserGender(val value: String) {
    MALE("M"),
    FEMALE("F")
}
