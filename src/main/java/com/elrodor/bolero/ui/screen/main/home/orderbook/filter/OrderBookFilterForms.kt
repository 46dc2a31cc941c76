package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The header's trailing action in the form OrderBookFilterHeader hands to rememberComposableLambda:
 * a composable RowScope lambda (compiled as Function3 of the scope, the composer and the flags).
 */
fun orderBookFilterHeaderAction(viewModel: OrderBookFilterViewModel): @Composable RowScope.() -> Unit =
    { OrderBookFilterHeaderAction(viewModel) }
