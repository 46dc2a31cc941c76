/*
 * Shows the alert inbox. It pulls the alert list from the view model's provider and renders a
 * loading placeholder, an error component, a scrolling list of alert rows, or a titled empty
 * state, depending on the provider's current NetworkDataState. On entry it records an analytics
 * screen view and forces a refresh. When it leaves composition it marks every alert read, so the
 * read state changes only after the user has seen the inbox.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.component.groups.title.TitleGroupAction
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.WatchlistsAlertsPlaceholder
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.component.alertNotificationRow
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.AnnotationUtil

@Composable
fun AlertInboxScreen(
    controls: ScreenControls,
    viewModel: AlertInboxViewModel,
    paddingValues: PaddingValues,
) {
    // Keyed on Unit, so the screen view is tracked once per entry into composition and not again
    // on recompositions.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackAlertsInboxScreen())
    }

    // onDispose runs when the screen leaves composition or a different viewModel is passed in.
    // Alerts are therefore marked read on exit, not while the list is still on screen.
    DisposableEffect(viewModel) {
        onDispose {
            viewModel.alertInboxProvider.markAllRead()
        }
    }

    // Forcing the refresh bypasses any cached list, so each visit reloads alerts. Swapping the
    // viewModel also triggers a new refresh.
    LaunchedEffect(viewModel) {
        viewModel.alertInboxProvider.refresh(
            forceRefresh = true
        )
    }

    // collectAsState with no initial value reads the flow's current value directly. Each new
    // emission recomposes the screen, and the when block below then switches on that value.
    val alertsResponse = viewModel.alertInboxProvider.alertsFlow.collectAsState().value

    Box(Modifier
        .fillMaxSize()
        .padding(paddingValues)
    ) {
        when (alertsResponse) {
            is NetworkDataState.Loading -> {
                WatchlistsAlertsPlaceholder(modifier = Modifier.fillMaxSize())
            }

            is NetworkDataState.Error -> {
                showErrorStateComponent(
                    error = alertsResponse.error,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                )
            }

            is NetworkDataState.Success -> {
                // Only the empty branch shows the title group with its edit action. A non-empty
                // list has no header row.
                if (alertsResponse.data.isNotEmpty()) {
                    // Because the index is part of each key, inserting an alert at the top shifts
                    // every key below it. Rows keep their identity only while their positions stay
                    // the same.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentPadding = PaddingValues(vertical = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Keys must be distinct within a LazyColumn, so each key combines the
                        // position of the notification with its hashCode.
                        itemsIndexed(
                            alertsResponse.data,
                            key = { index, notification -> "$index:${notification.hashCode()}" }
                        ) { _, notification ->
                            alertNotificationRow(
                                notification,
                                {},
                                AlertRowClick(
                                    notification,
                                    controls
                                )::invoke
                            )
                        }
                        // Together with the 16.dp bottom contentPadding, this leaves 32.dp of
                        // space below the last row.
                        item {
                            Spacer(Modifier.size(16.dp))
                        }
                        item {}
                    }
                } else {
                    // A Column lets weight(1f) on the empty state fill whatever height remains
                    // below the title.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(vertical = 16.dp)
                    ) {
                        AlertInboxTitle(
                            controls = controls
                        )
                        showEmptyState(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 16.dp),
                            type = BoleroEmptyStateComponentType.Default(
                                illustration = R.drawable.ic_watchlist_and_alerts_illustration,
                                title = stringResource(R.string.alert_inbox_no_alerts),
                                description = AnnotationUtil.rememberStringResourceAnnotated(R.string.alert_inbox_no_alerts_description),
                                descriptionAnnotatedTextClickCallback = object :
                                    DefaultAnnotatedTextClickCallback() {
                                    // The route comes from the link annotation in the description
                                    // resource and is passed to the nav controller unchanged.
                                    override fun onLinkClick(route: String) {
                                        controls.navController.navigate(route)
                                    }
                                }
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * The edit action opens the alert management destination, where the user changes which alerts they
 * receive.
 */
@Composable
private fun AlertInboxTitle(
    controls: ScreenControls
) {
    BoleroTitleGroup(
        title = stringResource(R.string.alert_notifications_subtitle),
        action = TitleGroupAction(
            label = stringResource(R.string.alert_inbox_edit),
            onClick = { controls.navController.navigate(MainDestination.WatchlistAlerts.Alerts.Manage) }
        ),
        style = BoleroTheme.typography.subtitle,
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp)
    )
}
