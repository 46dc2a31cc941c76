/*
 * Holds the alert provider that the inbox screen collects, refreshes and marks read.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts

import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.provider.data.AlertNotificationsProvider

class AlertInboxViewModel(
    val alertInboxProvider: AlertNotificationsProvider,
) : ViewModel()
