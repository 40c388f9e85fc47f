/*
 * Decides whether a user counts as a child from a birth year. Age is the current calendar year
 * minus the birth year, without taking the birthday into account.
 */
package com.zenvitec.buzzscreen.sdk.policy

import java.util.Calendar

class FamiliesPolicy {
    fun isChild(birthYear: Int?): Boolean {
        // An unknown or implausible birth year is treated as a child.
        return if (birthYear == null || birthYear < 1900) {
            true
        } else {
            isChildAge(getAge(birthYear))
        }
    }

    fun getAge(birthYear: Int): Int {
        return getAge(getCurrentYear(), birthYear)
    }

    fun getAge(yearNow: Int, birthYear: Int): Int {
        return yearNow - birthYear
    }

    /**
     * Ages up to and including 13 count: an age of 13 is a child, and 14 is not. A future birth
     * year gives a negative age, which also counts as a child.
     */
    fun isChildAge(age: Int): Boolean {
        return age <= RESTRICTED_MAXIMUM_AGE
    }

    private fun getCurrentYear(): Int {
        val calendar = Calendar.getInstance()
        return calendar[Calendar.YEAR]
    }

    companion object {
        const val RESTRICTED_MAXIMUM_AGE = 13
    }
}
