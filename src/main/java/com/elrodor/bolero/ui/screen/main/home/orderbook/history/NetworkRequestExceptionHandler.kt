/*
 * Turns a failed order-book request into screen state: it logs the throwable, then, in a new
 * coroutine on the given scope, passes an Error with a null payload to process with loading, error
 * and success callbacks. Those callbacks write the shared dataState, pagination and orders.
 * OrderBookHistoryViewModel holds these same three instances, so writes made here show up directly
 * in its state. The success callback repeats the page-merge logic of runOrderBookRequest.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.history

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.process
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Registered under the CoroutineExceptionHandler key, so it can be placed in a coroutine context;
 * runOrderBookRequest also calls handleException on it directly.
 */
internal class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val orders: SnapshotStateList<OrderBookResponse.Order>,
    private val state: MutableState<NetworkDataState<*>>,
    private val pagination: MutableState<PaginationState.Id>
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")

        // handleException is not a suspend function, so the callbacks run in a coroutine launched
        // on scope.
        scope.launch {
            NetworkDataState.Error<OrderBookResponse>(null).process(
                onLoading = {
                    val currentState = state.value
                    if (currentState !is NetworkDataState.Success<*> ||
                        pagination.value.isPageNull) {
                        state.value = NetworkDataState.Loading
                    }
                },
                onError = { error ->
                    state.value = NetworkDataState.Error<OrderBookResponse>(error)
                },
                onSuccess = { response: OrderBookResponse ->
                    /** Rebuild pagination object */
                    val nextPageId = response.nextPageId
                    val isLastPage = nextPageId == null ||
                        response.rows.value.size < OrderBookHistoryViewModel.ITEM_LIMIT
                    pagination.value = PaginationState.Id(nextPageId, isLastPage, false)

                    /** Merge with existing orders */
                    val currentState = state.value
                    if (currentState is NetworkDataState.Success<*>) {
                        // Keeps only rows whose rowId is not already listed; for example, existing
                        // ids 1 and 2 with response ids 2 and 3 add just 3.
                        val newData = response.rows.value.filterNot { row ->
                            orders.any { it.rowId == row.rowId }
                        }
                        orders.addAll(newData)
                    } else {
                        orders.clear()
                        orders.addAll(response.rows.value.distinctBy { it.rowId })
                        state.value = NetworkDataState.Success(orders)
                    }
                }
            )
        }
    }
}
