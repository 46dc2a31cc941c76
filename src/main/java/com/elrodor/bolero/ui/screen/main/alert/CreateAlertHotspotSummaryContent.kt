/*
 * Draws a summary row for the hotspot held in the view model's load state, but only once that
 * state is a success. Any other state, or a success whose data is null, draws nothing.
 */
package com.elrodor.bolero.ui.screen.main.alert

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.blueprint.FinancialAssetItem

class CreateAlertHotspotSummaryContent(
    val viewModel: CreateAlertViewModel
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        when (val state = viewModel.loadState.value) {
            is NetworkDataState.Success -> {
                // A success that carries null data ends the composable early and leaves the slot
                // empty.
                val hotspot = state.data as HotspotSummaryResponse? ?: return
                FinancialAssetItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    label = hotspot.name,
                    valueB = hotspot.price.value,
                    valueBLabel = hotspot.currency,
                    valueC = hotspot.dailyChangePct.value,
                    suffix = hotspot.symbol ?: ""
                )
            }

            else -> Unit
        }
    }
}
