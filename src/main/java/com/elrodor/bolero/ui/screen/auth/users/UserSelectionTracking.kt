package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider

/**
 * Leaves a breadcrumb that a device user was picked on the users overview. The user id stays on
 * the device: analytics only learns that a selection happened.
 */
fun AnalyticsProvider.trackUserSelected(@Suppress("UNUSED_PARAMETER") userId: String) {
    trackLabel("user_selected")
}
