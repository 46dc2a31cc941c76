/*
 * Shows the order book as a scrolling list, either from a ready list of orders or as a full screen
 * driven by a view model. OrderBookScreen logs the screen, refreshes the order provider and,
 * unless the view model already holds a success, starts a job in the view model's scope that
 * collects the current account. It zips the provider's state with the view model's state and shows
 * loading, an error, or the list built by OrderBookListContent. The first scroll away from the top
 * is reported through notifyScroll.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.orderbook.component.OrderBookRow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * The title always comes first, then an empty state when there are no orders, then one row per
 * order. The filtered flag picks the date-filter wording over the general no-orders wording, and
 * each row's click handler is built from its order and the controls.
 */
@Composable
fun OrderBookList(modifier: Modifier, state: LazyListState, controls: ScreenControls, list: ImmutableList<OrderBookResponse.Order>, filtered: Boolean) {
    LazyColumn(modifier = modifier, state = state, contentPadding = PaddingValues(vertical = 24.dp)) {
        item {
            BoleroTitleGroup(
                modifier = Modifier.padding(horizontal = 16.dp),
                title = stringResource(R.string.bolero_order_book),
            )
        }
        if (list.isEmpty()) {
            item {
                showEmptyState(
                    modifier = Modifier.padding(32.dp),
                    BoleroEmptyStateComponentType.Default(
                        illustration = R.drawable.ic_empty_state_icons_ill_compliance,
                        title = stringResource(if (filtered) R.string.bolero_empty_state_date_filter_title else R.string.bolero_empty_state_order_book_orders_title),
                        description = AnnotatedString(
                            stringResource(if (filtered) R.string.bolero_empty_state_date_filter_content else R.string.bolero_empty_state_order_book_orders_content),
                        ),
                    ),
                )
            }
        }
        items(list) { order ->
            OrderBookRow(order = order, onClick = com.elrodor.bolero.ui.screen.main.home.orderbook.OrderDetailClickHandler(order, controls))
        }
    }
}

/**
 * Returns the content lambda instead of composing it, so a LazyColumn can take it as its content
 * while the caller keeps the list state and padding. orderTimestamp must hold a Long, because it
 * is cast to State<Long> for the date header.
 */
fun OrderBookListContent(
    orders: ImmutableList<OrderBookResponse.Order>,
    canPlaceOrders: Boolean,
    orderTimestamp: State<*>,
    controls: ScreenControls
): LazyListScope.() -> Unit {
    return {
        // With no orders, the title and date header are skipped, so only the empty item and the
        // actions item below are shown.
        if (orders.isEmpty()) {
            item {
                OrderBookEmptyItem(canPlaceOrders)
            }
        } else {
            item {
                BoleroTitleGroup(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    title = stringResource(R.string.bolero_order_book),
                )
            }
            item {
                @Suppress("UNCHECKED_CAST") OrderBookDateHeader(orderTimestamp as State<Long>).invoke(this)
            }
            // Orders with a repeated orderId (or, without an orderId, identical orders) are
            // dropped, keeping the first, so keys stay unique.
            items(
                items = orders.distinctBy { it.orderId ?: it },
                key = { order: OrderBookResponse.Order -> order.orderId ?: order.hashCode() }
            ) { order: OrderBookResponse.Order ->
                OrderBookItem(order = order, controls = controls)
            }
        }
        // This item is added in both branches under a fixed key, so the actions always end the
        // list and keep their identity when the list changes between empty and filled.
        item(key = "order-doormat") {
            OrderBookActions(controls, canPlaceOrders).invoke(this)
        }
    }
}

@Composable
fun OrderBookScreen(controls: ScreenControls, viewModel: OrderBookViewModel, padding: PaddingValues, notifyScroll: () -> Unit) {
    val state = rememberLazyListState()
    // True once the list is no longer at its very top
    val hasScrolled by remember {
        // derivedStateOf recomposes readers only when this boolean flips, not on every scroll
        // step. For example, index 0 with offset 0 gives false, and index 0 with offset 5 gives
        // true.
        derivedStateOf { state.firstVisibleItemIndex > 0 || state.firstVisibleItemScrollOffset > 0 }
    }
    // The effect restarts on every change of hasScrolled and acts only on a change to true.
    // Scrolling back to the top and then down again calls notifyScroll again.
    LaunchedEffect(hasScrolled) {
        if (hasScrolled) {
            notifyScroll()
        }
    }
    // Because the effect is keyed on the view model, it runs once per view model instance, not on
    // every recomposition.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackOrderBookOpenOrdersScreen())
        // The live order book the list shows; a stream already running is kept.
        viewModel.orderProvider.refresh(false)
        if (viewModel.state !is NetworkDataState.Success<*>) {
            // The earlier job is cancelled first, so this effect never leaves two of its
            // collectors running. Launching in viewModelScope lets the collection outlive this
            // composition.
            viewModel.fetchJob?.cancel()
            viewModel.fetchJob = viewModel.viewModelScope.launch {
                viewModel.collectCurrentAccount(this)
            }
        }
    }

    // The provider's state counts as Loading until its first emission.
    val onState = zip(viewModel.orderProvider.state.collectAsState(NetworkDataState.Loading).value, viewModel.state)

    when (onState) {
        is NetworkDataState.Success -> {
            // Success carries the response together with the view model's flag (the account's
            // order history has orders), which shows the doormat's second action.
            val (response, filtered) = onState.data
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                state = state,
                contentPadding = PaddingValues(vertical = 24.dp),
                // The book's time is the time this response came in.
                content = OrderBookListContent(response.rows.value, filtered, remember(response) { mutableLongStateOf(System.currentTimeMillis()) }, controls),
            )
        }
        is NetworkDataState.Loading -> {
            loadingState(
                modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            )
        }
        is NetworkDataState.Error<*> -> {
            // If an error carries no error value, a default BoleroServiceError is used, so the
            // component always has something to show.
            showErrorStateComponent(
                error = onState.error ?: BoleroServiceError(),
                modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            )
        }
    }
}
