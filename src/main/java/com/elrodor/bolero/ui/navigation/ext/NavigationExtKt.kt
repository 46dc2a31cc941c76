/*
 * Hands a saved-state result from the current back-stack entry to a callback, then removes it so
 * it is delivered once.
 */
package com.elrodor.bolero.ui.navigation.ext

import androidx.navigation.NavController

fun NavController.consumeSavedStateResult(handleKey: String, receiver: (Any) -> Unit) {
    val result =
        this.currentBackStackEntry?.savedStateHandle?.get<Any>(handleKey)
    // A missing or null entry skips the receiver entirely.
    if (result != null) {
        receiver(result)

        this.currentBackStackEntry?.savedStateHandle?.remove<Any>(handleKey)
    }
}
