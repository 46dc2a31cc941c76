/*
 * Bundles three notification toggle items into one screen state.
 */
package com.elrodor.bolero.ui.screen.main.settings.notifications.state

data class NotificationsUiState(
    val smsTrade: NotificationItem,
    val emailTrade: NotificationItem,
    val emailAlerts: NotificationItem,
)
