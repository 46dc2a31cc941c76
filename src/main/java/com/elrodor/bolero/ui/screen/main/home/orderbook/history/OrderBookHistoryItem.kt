package com.elrodor.bolero.ui.screen.main.home.orderbook.history

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.orderbook.component.OrderBookRow

/** One order of the order history list; tapping it opens the order's detail. */
@Composable
fun OrderBookHistoryItem(order: Any?, controls: ScreenControls) {
    val item = order as OrderBookResponse.Order
    OrderBookRow(
        order = item,
        onClick = OrderHistoryDetailNavigation(item, controls)
    )
}
