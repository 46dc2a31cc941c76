package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.requests.streaming.orders.OrderBookRequest
import androidx.compose.runtime.snapshotFlow
import com.elrodor.bolero.data.model.local.orders.OrderStatus
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Streams the order book and emits the orders whose status changed to EXECUTED.
 *
 * The first snapshot establishes a baseline. Each following snapshot is compared with the
 * previous one by row id, and every order whose status went from anything else to EXECUTED
 * is emitted on [executions], taken from the fresh snapshot.
 */
class OrderExecutionProvider(
    dispatcher: CoroutineDispatcher,
    @JvmField internal val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
) {
    /**
     * Cancelled and replaced on every refresh that gets past the early return, so only one stream
     * writes to state.
     */
    private var requestJob: Job? = null
    private val scope = CoroutineScope(dispatcher)
    internal val state: MutableStateFlow<NetworkDataState<OrderBookResponse>> = MutableStateFlow(NetworkDataState.Loading)

    /**
     * Null until the first snapshot arrives. Cleared whenever the order book is requested for an
     * account, so the next snapshot sets a fresh baseline (another account's orders are not
     * compared with this one's).
     */
    @JvmField internal var statuses: Map<String, OrderStatus?>? = null

    val executions: Flow<OrderBookResponse.Order> = channelFlow {
        // collectLatest drops the inner collection whenever state changes, so only the newest
        // snapshot is compared.
        state.collectLatest {
            it.transform { orderBookResponse -> orderBookResponse.rows }.processWithDefaults { items ->
                snapshotFlow { items.value }.collectLatest { orders ->
                    val previous = statuses?.toMap()
                    // With duplicate row ids, the last order's status wins.
                    val current = orders.associate { order -> order.rowId to order.findOrderStatus() }
                    statuses = current
                    // The first snapshot only sets the baseline, so orders already executed at
                    // startup are never emitted.
                    if (previous == null) return@collectLatest
                    // An id missing from previous counts as not executed, so a row that first
                    // appears as EXECUTED is emitted.
                    val newlyExecuted = current
                        .filter { (id, status) -> previous[id] != OrderStatus.EXECUTED && status == OrderStatus.EXECUTED }
                        .keys
                    // Each id is emitted once, taken from the first matching row in the fresh
                    // snapshot.
                    newlyExecuted.forEach { id ->
                        orders.firstOrNull { order -> order.rowId == id }?.let { send(it) }
                    }
                }
            }
        }
    }

    fun refresh(forceRefresh: Boolean) {
        // Without forcing, a loaded order book is kept as is. Loading or Error always restarts.
        if (!forceRefresh && state.value is NetworkDataState.Success) return

        requestJob?.cancel()
        state.value = NetworkDataState.Loading

        requestJob = scope.launch {
            accountProvider.currentAccount.collectFlow(this) { account ->
                statuses = null
                val request = OrderBookRequest(account.rowId, true)
                val exceptionHandler = OrderExecutionRequestExceptionHandler(this, this@OrderExecutionProvider)
                // Started before the request; the first streaming response cancels it.
                val timeoutJob = launch { watchStreamingTimeout(this@OrderExecutionProvider) }
                launch(exceptionHandler) {
                    launchStreamingRequest(
                        handler = serviceRequestHandler,
                        request = request,
                        timeoutJob = timeoutJob,
                        provider = this@OrderExecutionProvider,
                    )
                }
            }
        }
    }
}
