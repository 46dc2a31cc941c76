/*
 * Holds one newsletter subscription, seeding a mutable Compose checked state from initialChecked
 * at construction.
 */
package com.elrodor.bolero.ui.screen.main.settings.newsletters.state

import androidx.compose.runtime.mutableStateOf

data class NewsletterSubscriptionUiState(
    val id: String,
    val name: String,
    val initialChecked: Boolean,
) {
    val checkedState = mutableStateOf(initialChecked)

    companion object
}
