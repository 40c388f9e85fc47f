/*
 * Formats with digit grouping in the default locale; 1234567 becomes "1,234,567" where the
 * grouping separator is a comma.
 */
package com.zenvitec.buzzad.benefit.pop.util

import java.text.DecimalFormat

internal fun Long.toFormattedNumberString(): String {
    val formatter = DecimalFormat("#,###,###")
    return formatter.format(this)
}
