package com.elrodor.bolero.ui.screen.main.home.orderbook

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.orderbook.component.OrderBookRow

/**
 * Empty state of an order list without orders. canPlaceOrders is not read here: the order
 * actions themselves come from the doormat item after the list.
 */
@Composable
fun OrderBookEmptyItem(canPlaceOrders: Boolean) {
    showEmptyState(
        modifier = Modifier.padding(32.dp),
        BoleroEmptyStateComponentType.Default(
            illustration = R.drawable.ic_empty_state_icons_ill_compliance,
            title = stringResource(R.string.bolero_empty_state_order_book_orders_title),
            description = AnnotatedString(stringResource(R.string.bolero_empty_state_order_book_orders_content)),
        ),
    )
}

/**
 * One order row; a tap opens the order's detail, as in the order book list.
 */
@Composable
fun OrderBookItem(order: OrderBookResponse.Order, controls: ScreenControls) {
    OrderBookRow(order = order, onClick = OrderDetailClickHandler(order, controls))
}
