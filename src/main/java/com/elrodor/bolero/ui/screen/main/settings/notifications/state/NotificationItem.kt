/*
 * Describes one notification toggle and keeps its live checked value in Compose state.
 */
package com.elrodor.bolero.ui.screen.main.settings.notifications.state

import androidx.compose.runtime.mutableStateOf

data class NotificationItem(
    val label: String,
    val description: String?,
    val icon: Int?,
    val initialChecked: Boolean,
    val enabled: Boolean
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    val checkedState = mutableStateOf(initialChecked)
    val isChecked: Boolean
        get() = checkedState.value
}
