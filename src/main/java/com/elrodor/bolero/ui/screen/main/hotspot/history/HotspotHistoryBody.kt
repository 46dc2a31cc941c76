/*
 * Renders the hotspot history screen body from the view model's network state. It shows a loading
 * indicator or an error component, and on success either an empty state or the list of transaction
 * rows. Tapping a row opens a detail sheet through the screen's dialog controller. The sheet gets
 * the tapped row together with the optional summary passed in by the caller.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.ui.screen.main.hotspot.history.detail.HotspotHistoryDetailSheet

@Composable
internal fun HotspotHistoryBody(
    padding: PaddingValues,
    viewModel: HotspotHistoryViewModel,
    hotspotId: String,
    screenControls: ScreenControls,
    summary: HotspotSummaryResponse?
) {
    Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) {
        // The state is read once per composition and bound to a local, so the Error branch can use
        // its smart-cast error value.
        when (val state = viewModel.networkState.value) {
            is NetworkDataState.Loading -> {
                loadingState(modifier = Modifier.fillMaxSize().padding(16.dp))
            }

            is NetworkDataState.Error -> {
                showErrorStateComponent(state.error, Modifier.fillMaxSize().padding(16.dp))
            }

            is NetworkDataState.Success -> {
                // Only Row entries are shown and anything else in items is dropped. A success
                // whose items hold no Row at all therefore falls through to the empty state rather
                // than an empty list.
                val rows = viewModel.items.filterIsInstance<HotspotHistoryResponse.Row>()
                if (rows.isEmpty()) {
                    TransactionHistoryEmptyState()
                } else {
                    TransactionHistoryList(
                        positionId = hotspotId,
                        viewModel = viewModel,
                        transactions = rows,
                        onTransactionSelected = { row ->
                            screenControls.dialogController.showSheet { dialog -> HotspotHistoryDetailSheet(screenControls, dialog, row, summary) }
                        }
                    )
                }
            }
        }
    }
}
