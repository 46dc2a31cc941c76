package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage

/** The filter chips of the manage alerts list: every alert, only active ones, only inactive ones. */
enum class AlertsFilter {
    ALL,
    ACTIVE,
    NON_ACTIVE,
}
