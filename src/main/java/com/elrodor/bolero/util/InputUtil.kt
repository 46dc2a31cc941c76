/*
 * Counts the characters after the first comma, so "12,50" gives 2. Without a comma, the count is
 * 0.
 */
package com.elrodor.bolero.util

object InputUtil {

    fun countDecimals(input: String): Int {
        val index = input.indexOf(',')
        return if (index != -1) {
            input.length - index - 1
        } else {
            0
        }
    }
}
