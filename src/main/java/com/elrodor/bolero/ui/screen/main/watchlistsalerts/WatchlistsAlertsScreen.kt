/*
 * Hosts a two-view screen that switches between the watchlists and the alert inbox, and a
 * placeholder block. The selected tab lives in one saveable MutableState. That state is handed
 * both to the tab row built by TransferAccountsContent and to the body, which switches on it, so
 * both always agree. The tab items are built once. Only the inbox item carries a live unread-count
 * State collected from the inbox view model's provider.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tabs.TransferAccountsContent
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

/**
 * Draws two blank Text rows 4 dp apart, the first full width and the second half width, each
 * covered by the placeholder modifier. The empty strings only give each row the height of a line
 * of text.
 */
@Composable
fun WatchlistsAlertsPlaceholder(
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .padding(
                horizontal = 16.dp,
                vertical = 24.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth(1f)
                .placeholder(),
            text = "",
        )

        Text(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .placeholder(),
            text = "",
        )
    }
}

@Composable
fun WatchlistsAlertsScreen(
    screenControls: ScreenControls,
    containerPaddingValues: PaddingValues,
    watchlistsViewModel: WatchlistsViewModel,
    alertInboxViewModel: AlertInboxViewModel,
    initialTab: WatchlistsAlertsTab?
) {
    val boleroResources = rememberBoleroResources()
    // rememberSaveable keeps the chosen tab across configuration changes. initialTab is read only
    // when no saved value exists, so a later initialTab does not move the selection. A null
    // initialTab starts on WATCHLISTS.
    val activeTab = rememberSaveable {
        mutableStateOf(initialTab ?: WatchlistsAlertsTab.WATCHLISTS)
    }
    // The count is 0 until the provider's flow first emits.
    val inboxState = alertInboxViewModel.alertInboxProvider.unreadAlertsCount.collectAsState(0L)
    // Only the alert inbox tab shows a badge; the other tabs get an empty state.
    val contentTabItems = remember {
        // remember has no keys, so the list and its labels are built once. Each count holds a
        // State object rather than a value, so the inbox number keeps updating without the list
        // being rebuilt.
        WatchlistsAlertsTab.entries.map {
            BoleroTabItem(
                label = boleroResources.getString(it.label),
                count = when (it) {
                    WatchlistsAlertsTab.ALERT_INBOX -> inboxState
                    else -> mutableStateOf(null)
                },
            )
        }
    }
    BoleroScaffold(
        modifier = Modifier.padding(containerPaddingValues),
        {
            // The call returns a composable lambda, and the trailing () runs it at once. It
            // receives the same activeTab state that the body below switches on.
            TransferAccountsContent(
                contentTabItems = contentTabItems,
                tabState = activeTab,
            )()
        },
    ) {
        // Every tab other than ALERT_INBOX, WATCHLISTS included, falls to the watchlists screen.
        // Each screen gets the scaffold's inner padding as it.
        when (activeTab.value) {
            WatchlistsAlertsTab.ALERT_INBOX -> {
                AlertInboxScreen(
                    viewModel = alertInboxViewModel,
                    controls = screenControls,
                    paddingValues = it,
                )
            }

            else -> {
                WatchlistsScreen(
                    viewModel = watchlistsViewModel,
                    controls = screenControls,
                    padding = it,
                )
            }
        }
    }
}
