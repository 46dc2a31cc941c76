/*
 * Builds the order-history screen from its view model. On first composition it records an
 * analytics screen view and starts the first fetch, and after that scrolling drives further
 * requests through the list handler. The model's dataState decides what fills the scaffold: the
 * list with a filter button on success, an error view on error, or a full-screen loader otherwise.
 * Inside the list, model.orders supplies the rows and model.pagination decides whether a loading
 * footer follows them.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import app.tabs.ActionDispatcher
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions
import com.elrodor.bolero.ui.screen.main.home.orderbook.component.OrderBookRow

/**
 * Order history screen: a paged list of past orders with a filter button, drawn from
 * model.dataState, model.orders and model.pagination.
 */
@Composable
fun OrderBookHistoryScreen(
    controls: ScreenControls,
    model: OrderBookHistoryViewModel
) {
    // Remembered outside the state switch so the paging handler and the list share one scroll
    // state, which stays alive while the body swaps between loader, error and list.
    val listState = rememberLazyListState()
    // Keyed on the model, so it runs once on entry and again only if a different model instance is
    // passed, which repeats both the analytics event and the fetch.
    LaunchedEffect(model) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackOrderBookOrderHistoryScreen()
        )
        model.fetchHistory()
    }
    // Later fetches come from the list's scroll state; the next page is asked for only after a
    // successful load and while paging is idle, so none once the last page is in.
    LazyListHandler(listState, 0) {
        // Builds a dispatcher from the model and invokes it at once each time the handler fires.
        ActionDispatcher(18, model)()
    }
    BoleroScaffold(
        topBar = {
            BoleroHeaderWithTitle(
                title = stringResource(R.string.screen_order_book_history_label),
                menu = { HeaderActions(controls) }
            )
        },
        content = { paddingValues ->
            when (val state = model.dataState.value) {
                is NetworkDataState.Success<*> -> {
                    // Makes the list and the floating button one traversal group so the indices
                    // below set their accessibility order.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .semantics { isTraversalGroup = true }
                    ) {
                        // Traversal index 0 makes screen readers visit the list before the
                        // floating button, which has index 1 and is drawn on top of it.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .semantics { traversalIndex = 0f },
                            contentPadding = PaddingValues(vertical = 8.dp),
                            state = listState
                        ) {
                            item {
                                // Leading 48dp gap, always the first item whether or not there are
                                // orders.
                                SpacerItem()
                            }
                            // With no orders, one full-viewport empty item replaces the rows.
                            if (model.orders.isEmpty()) {
                                item {
                                    EmptyItem()
                                }
                            } else {
                                // Keys must be unique across the list, and Compose throws on a
                                // duplicate rowId. Stable keys keep each row's identity as pages
                                // are appended, and each row gets its own detail-navigation click
                                // handler.
                                items(
                                    model.orders,
                                    key = { it.rowId }
                                ) { item ->
                                    OrderBookRow(
                                        order = item,
                                        onClick = OrderHistoryDetailNavigation(item, controls)
                                    )
                                }
                            }
                            // The footer appears only while the next page loads, after either the
                            // rows or the empty item.
                            if (model.pagination.value.loadingNextPage) {
                                item {
                                    LoadingItem()
                                }
                            }
                        }
                        // The badge shows the active filter count, and the click handler comes
                        // from CashAccountActions built with these controls.
                        BoleroFloatingActionButton(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(16.dp)
                                .semantics { traversalIndex = 1f },
                            type = BoleroFabType.TextWithIcon(
                                buttonType = BoleroButtonType.SECONDARY,
                                text = stringResource(R.string.btn_order_book_filter),
                                icon = R.drawable.ic_filter,
                                badge = model.filterBuilder.filterCount.value.takeIf {
                                    // A count of 3 gives the badge text "3", while a count of 0
                                    // becomes null, so no badge is drawn.
                                    it > 0
                                }?.toString()
                            ),
                            onClick = CashAccountActions(controls, 21)
                        )
                    }
                }

                is NetworkDataState.Error<*> -> {
                    // An error state without an error object still renders, using a default
                    // BoleroServiceError.
                    showErrorStateComponent(
                        error = state.error ?: BoleroServiceError(),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .padding(16.dp)
                    )
                }

                else -> {
                    // Any state other than Success or Error shows a full-screen loader in place of
                    // the list.
                    loadingState(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .padding(16.dp)
                    )
                }
            }
        }
    )
}
