/*
 * Picks what the free brokerage area shows from the view model's freeBrokerageState. Loading and
 * error fill the screen, inset by the scaffold padding plus 16dp. Success shows a scrolling list:
 * a title, one item per response row, and a closing item that receives the whole Success state.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.freebrokerage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.freebrokerage.component.FreeBrokerageRow

@Composable
internal fun FreeBrokerageContent(
    viewModel: CashAccountViewModel,
    pad: PaddingValues,
) {
    val state = viewModel.freeBrokerageState.value
    when (state) {
        is NetworkDataState.Loading -> loadingState(Modifier.fillMaxSize().padding(pad).padding(16.dp))
        is NetworkDataState.Error -> showErrorStateComponent(state.error, Modifier.fillMaxSize().padding(pad).padding(16.dp))
        is NetworkDataState.Success -> LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(pad),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                FreeBrokerageTitleItem()
            }
            // Keyed by rowId, so rowId must be unique across rows, because LazyColumn rejects a
            // repeated key; the keys also let each row keep its item state when the list changes.
            items(
                items = state.data.rows,
                key = CashAccountFreeBrokerageResponse.Row::rowId,
            ) { row ->
                // Only rows with a remaining amount are shown
                if (row.remainingAmount > 0.0) {
                    // A row whose remainingAmount is 0.0 or negative still takes its keyed slot
                    // but draws nothing here.
                    FreeBrokerageRow(row)
                }
            }
            item {
                FreeBrokerageSuccessItem(state)
            }
        }
    }
}
