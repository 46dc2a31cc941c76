package com.elrodor.bolero.ui.screen.main.hotspot.history

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.ui.screen.main.hotspot.history.component.HistoryRow

/** One transaction of the instrument's history list; tapping it hands the row to [onTransactionSelected]. */
@Composable
fun HotspotHistoryItem(transaction: Any?, onTransactionSelected: (Any?) -> Unit) {
    val row = transaction as HotspotHistoryResponse.Row
    HistoryRow(
        item = row,
        onClick = { RowClickAction(onTransactionSelected, row).invoke() }
    )
}
