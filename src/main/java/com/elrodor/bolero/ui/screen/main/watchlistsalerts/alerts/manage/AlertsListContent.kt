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
import com.elrodor.bolero.ui.screen.ScreenControls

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
        // Reading the state's value during composition subscribes this block, so moving between
        // loading, error and success recomposes it.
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
                val watchlists = result.data.value
                // The filtered and sorted list is rebuilt on every recomposition. The list held in
                // result.data is not changed.
                val filteredList = watchlists.filter {
                    when (filter) {
                        AlertsFilter.ALL -> true
                        // Each alert's active flag is read through value here, so toggling an
                        // alert re-runs the filter.
                        AlertsFilter.ACTIVE -> it.active.value
                        AlertsFilter.NON_ACTIVE -> !it.active.value
                    }
                }.sortedWith(AlertsSortComparator())

                // The list can be empty only because of the filter while alerts still exist. The
                // flag is true whenever the filter is not ALL.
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
