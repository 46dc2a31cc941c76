/*
 * Renders the manage-alerts screen: a header, the filter bar with its delete action, and a list
 * whose content follows the view model's network state. ManageAlertsScreen starts analytics and
 * the first refresh, and ManageAlertsContent stacks the filter bar over AlertsListContent, which
 * picks error, loading, empty or list output. Filter changes are written straight to
 * viewModel.alertsFilter. Because the composables read that State and the alerts State, each
 * change recomposes the filtered, sorted list. Deletion goes through a dialog shown by the
 * screen's dialog controller.
 */
@file:JvmName("ManageAlertsScreenKt")

package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.component.alertRow

@Composable
fun AlertsListContent(
    viewModel: ManageAlertsViewModel,
    controls: ScreenControls,
    padding: PaddingValues
) {
    Box(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
    ) {
        // Reading alertsState.value in composition subscribes this function, so any new state
        // swaps the shown branch.
        when (val result = viewModel.alertsState.value) {
            is NetworkDataState.Error -> showErrorStateComponent(
                result.error,
                Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )

            is NetworkDataState.Loading -> loadingState(
                Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )

            is NetworkDataState.Success -> {
                val filter = viewModel.alertsFilter.value
                // The success payload is cast to a State holding the alert list; reading its value
                // here makes list updates recompose this branch too.
                val watchlists = (result.data as androidx.compose.runtime.State<List<AlertsResponse.Alert>>).value
                // Each alert's active flag is itself a State, so toggling it re-runs the filter;
                // e.g. with ACTIVE selected, an alert whose flag turns false drops out of the
                // list.
                val filteredList = watchlists.filter {
                    when (filter) {
                        AlertsFilter.ALL -> true
                        AlertsFilter.ACTIVE -> it.active.value
                        AlertsFilter.NON_ACTIVE -> !it.active.value
                    }
                }.sortedWith(AlertsSortComparator())

                // filter is true only when ACTIVE or NON_ACTIVE hides every alert, which lets the
                // empty state offer a way back to ALL.
                if (filteredList.isEmpty()) {
                    EmptyAlertsState(
                        viewModel,
                        controls,
                        filter = filter != AlertsFilter.ALL
                    )
                } else {
                    AlertsList(viewModel, filteredList, controls)
                }
            }
        }
    }
}

/**
 * Lists the user's alerts with the filter chips on top; tapping an alert opens its detail.
 */
@Composable
fun ManageAlertsScreen(controls: ScreenControls, viewModel: ManageAlertsViewModel) {
    // Keyed on the view model, this runs once per instance: the screen is tracked, and controls
    // are handed to the view model before refreshAlerts is called.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackManageAlertsScreen())
        viewModel.controls = controls
        viewModel.refreshAlerts()
    }
    BoleroScaffold(
        topBar = {
            BoleroHeaderWithTitle(
                title = stringResource(R.string.manage_alerts_dialog_title),
                onBackButtonClicked = { controls.navController.popBackStack() },
            )
        },
        content = { padding ->
            ManageAlertsContent(Modifier.padding(padding), viewModel, controls)
        },
    )
}

@Composable
fun ManageAlertsContent(modifier: Modifier?, viewModel: ManageAlertsViewModel, controls: ScreenControls) {
    Column(modifier = (modifier ?: Modifier).fillMaxSize()) {
        AlertsFilterLayout(
            modifier = Modifier,
            filter = viewModel.alertsFilter.value,
            onFilterSelected = { viewModel.alertsFilter.value = it },
            onDeleteClick = {
                controls.dialogController.showDialog { dialog ->
                    DeleteAlertsDialogContent(controls, viewModel).invoke(this, dialog, currentComposer, 0)
                }
            },
            enabled = viewModel.alertsState.value is NetworkDataState.Success<*>,
        )
        // Zero padding because the surrounding Column already carries the scaffold padding.
        AlertsListContent(viewModel, controls, PaddingValues(0.dp))
    }
}

@Composable
fun AlertsFilterLayout(
    modifier: Modifier?,
    filter: AlertsFilter,
    onFilterSelected: (AlertsFilter) -> Unit,
    onDeleteClick: () -> Unit,
    enabled: Boolean,
) {
    AlertsFilterChipsContent(modifier ?: Modifier, filter, onFilterSelected, enabled, onDeleteClick)
}

@Composable
internal fun AlertsList(viewModel: ManageAlertsViewModel, alerts: List<AlertsResponse.Alert>, controls: ScreenControls) {
    val resources = rememberBoleroResources()
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // rowId keys keep each row's identity when sorting or filtering moves it; LazyColumn
        // rejects duplicate keys, so rowId must be unique in the list.
        items(alerts, key = { it.rowId }) { alert ->
            alertRow(
                title = alert.securityName,
                subtitle = alert.buildDescription(resources, true),
                value = null,
                isPositive = alert.active.value,
                isSecondary = alert.status == "TRIGGERED",
                onClick = { ManageAlertClick(controls, alert).invoke() },
            )
        }
    }
}

@Composable
internal fun EmptyAlertsState(viewModel: ManageAlertsViewModel, controls: ScreenControls, filter: Boolean) {
    // With a filter set, the empty state offers to show all alerts again.
    showEmptyState(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        type = BoleroEmptyStateComponentType.Default(
            title = stringResource(R.string.alert_inbox_no_alerts),
            description = AnnotatedString(stringResource(R.string.alert_inbox_no_alerts_description)),
            action = if (filter) stringResource(R.string.manage_alerts_filter_all) else null,
            actionClickListener = if (filter) ({ viewModel.alertsFilter.value = AlertsFilter.ALL }) else null,
        ),
    )
}

/** Active alerts first, then by security name. */
internal class AlertsSortComparator : Comparator<AlertsResponse.Alert> {
    /**
     * The first key maps active to false and inactive to true, and false sorts first; e.g. active
     * Zeta, inactive Alpha and active Beta sort as Beta, Zeta, Alpha.
     */
    override fun compare(a: AlertsResponse.Alert, b: AlertsResponse.Alert): Int =
        compareBy<AlertsResponse.Alert>({ !it.active.value }, { it.securityName }).compare(a, b)
}
