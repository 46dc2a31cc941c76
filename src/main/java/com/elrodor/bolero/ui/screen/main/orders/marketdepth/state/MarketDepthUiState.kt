/*
 * Wraps a nullable Compose state of market depth rows and derives a list from it that is never
 * null.
 */
package com.elrodor.bolero.ui.screen.main.orders.marketdepth.state

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import com.elrodor.bolero.data.model.responses.orders.MarketDepthResponse

class MarketDepthUiState(
    val rows: State<List<MarketDepthResponse.Row>?>,
) {
    /**
     * This is recomputed only when rows changes, and a null value reads as an empty list.
     */
    val derivedRows = derivedStateOf {
        rows.value.orEmpty()
    }
}
