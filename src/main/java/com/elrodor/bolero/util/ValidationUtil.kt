/*
 * An amount is valid when AmountFormatter parses it to non-null.
 */
package com.elrodor.bolero.util

import com.elrodor.bolero.data.util.format.AmountFormatter

object ValidationUtil {

    fun isValidAmount(value: String): Boolean {
        return AmountFormatter.parseAmount(value) != null
    }
}
