/*
 * Returns the block's result when condition holds, otherwise the receiver unchanged.
 */
package com.elrodor.bolero.util.ext

inline fun <T> T.applyIf(condition: Boolean, function: T.() -> T): T {
    return if (condition) {
        this.function()
    } else {
        this
    }
}
