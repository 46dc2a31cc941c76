/*
 * Holds the order-history list state for the screen and starts its fetches. fetchHistory cancels
 * any earlier fetch. Then, for each account delivered by currentAccount, it launches a child
 * request through runOrderBookRequest, which writes orders, dataState and pagination directly.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.history

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.OrderProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.main.home.orderbook.filter.OrderBookFilterBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OrderBookHistoryViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
    orderProvider: OrderProvider
) : ViewModel() {

    /**
     * Only the latest fetch is kept; cancelling it also cancels the request coroutines launched
     * inside it, since they are its children.
     */
    private var fetchJob: Job? = null

    /**
     * The same list instance is published inside NetworkDataState.Success, so appending pages
     * updates the shown data without replacing the state.
     */
    @JvmField internal val orders: SnapshotStateList<OrderBookResponse.Order> = mutableStateListOf()
    var filterBuilder = OrderBookFilterBuilder()

    val dataState: MutableState<NetworkDataState<*>> = mutableStateOf(NetworkDataState.Loading)

    @JvmField internal val pagination: MutableState<PaginationState.Id> = mutableStateOf(PaginationState.Id())

    fun fetchHistory() {
        // Starting from the first page drops the old rows; loading a later page keeps them so new
        // rows can be appended.
        if (pagination.value.isPageNull) orders.clear()
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            val scope = this
            accountProvider.currentAccount.collectFlow(scope) { account ->
                val exceptionHandler = NetworkRequestExceptionHandler(scope, orders, dataState, pagination)
                scope.launch(exceptionHandler) {
                    // The request is built from pagination.value at launch time, so it asks for
                    // the page id stored by the last success.
                    runOrderBookRequest(
                        serviceRequestHandler,
                        orderBookHistoryNormalServiceRequest(account, filterBuilder, pagination.value),
                        exceptionHandler,
                        scope,
                        this@OrderBookHistoryViewModel
                    )
                }
            }
        }
    }

    companion object {
        internal const val ITEM_LIMIT = 20
    }
}
