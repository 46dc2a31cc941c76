/*
 * Sends one order-book history request and feeds its outcome into the view model's dataState,
 * pagination and orders through three local callbacks. Loading is reported first. The body is then
 * read once and decoded as OrderBookResponse on HTTP success, or as BoleroServiceError otherwise;
 * if decoding fails, the result is an error carrying only the HTTP code. Session-expired or
 * maintenance errors go to the request handler's global errorHandler when one is set, instead of
 * to the screen. Other exceptions that escape this flow, apart from cancellation, are forwarded to
 * the given CoroutineExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.history

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

suspend fun runOrderBookRequest(
    serviceRequestHandler: ServiceRequestHandler,
    serviceRequest: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    exceptionScope: CoroutineScope,
    viewModel: OrderBookHistoryViewModel
) {
    // Progress is shown only before any data has loaded or while the first page is being fetched,
    // so loading a further page keeps the current list on screen.
    val onLoading: suspend () -> Unit = {
        if (viewModel.dataState.value !is NetworkDataState.Success<*> ||
            viewModel.pagination.value.isPageNull
        ) {
            viewModel.dataState.value = NetworkDataState.Loading
        }
    }

    val onError: suspend (BoleroServiceError) -> Unit = { error ->
        viewModel.dataState.value = NetworkDataState.Error<OrderBookResponse>(error)
    }

    // A page counts as last when there is no next id or it held fewer than ITEM_LIMIT rows: 20
    // rows with an id means more may follow, while 15 rows means stop even if an id came back.
    val onSuccess: suspend (OrderBookResponse) -> Unit = { response ->
        /** Rebuild pagination object */
        val nextPageId = response.nextPageId
        val isLastPage = nextPageId == null ||
            response.rows.value.size < OrderBookHistoryViewModel.ITEM_LIMIT
        viewModel.pagination.value = PaginationState.Id(nextPageId, isLastPage, false)

        /** Merge with existing orders */
        val currentState = viewModel.dataState.value
        if (currentState is NetworkDataState.Success<*>) {
            val newData = response.rows.value.filterNot { row ->
                viewModel.orders.any { it.rowId == row.rowId }
            }
            // Rows already listed are skipped, and duplicate rowIds within the page are dropped
            // too.
            viewModel.orders.addAll(newData.distinctBy { it.rowId })
        } else {
            viewModel.orders.clear()
            viewModel.orders.addAll(response.rows.value.distinctBy { it.rowId })
            // On the first success the list is replaced and its instance is published, so later
            // pages only need addAll.
            viewModel.dataState.value = NetworkDataState.Success(viewModel.orders)
        }
    }

    NetworkDataState.Loading.processWithDefaults(
        onLoading = onLoading,
        onError = onError,
        onSuccess = onSuccess,
    )
    try {
        try {
            val networkResponse = serviceRequestHandler.normalDispatcher.request(serviceRequest)
            // The body is read fully into a string once, before the status is checked, so both
            // branches decode the same text; a null body throws here and ends in the outer catch.
            val rawString = networkResponse.body!!.string()
            when {
                networkResponse.isSuccessful -> {
                    if (rawString.isEmpty()) {
                        // An empty success body is decoded as "{}", which leaves fields at their
                        // defaults; if OrderBookResponse has a required field, this throws
                        // MissingFieldException, which is handled at the inner catch below.
                        val data: NetworkDataState<OrderBookResponse> =
                            NetworkDataState.Success(
                                serviceRequestHandler.json.decodeFromString(OrderBookResponse.serializer(), "{}")
                            )
                        data.processWithDefaults(
                            onLoading = onLoading,
                            onError = onError,
                            onSuccess = onSuccess,
                        )
                    } else {
                        try {
                            val data: NetworkDataState<OrderBookResponse> =
                                NetworkDataState.Success(
                                    serviceRequestHandler.json.decodeFromString(OrderBookResponse.serializer(), rawString)
                                )
                            data.processWithDefaults(
                                onLoading = onLoading,
                                onError = onError,
                                onSuccess = onSuccess,
                            )
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so that it is not reported as a decode
                            // failure and instead reaches the outer catch, which drops it.
                            throw e
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure success", e)
                            Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to OrderBookResponse")

                            // Without a decodable body only the HTTP status is known, so the error
                            // is built from that alone.
                            val boleroServiceError = BoleroServiceError(status = networkResponse.code)
                            val errorHandler = serviceRequestHandler.errorHandler
                            // A session-expired or maintenance error goes to the global
                            // errorHandler when one is set; otherwise it becomes screen state
                            // through onError.
                            if (errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
                                errorHandler(boleroServiceError)
                            } else {
                                NetworkDataState.Error<OrderBookResponse>(boleroServiceError).processWithDefaults(
                                    onLoading = onLoading,
                                    onError = onError,
                                    onSuccess = onSuccess,
                                )
                            }
                        }
                    }
                }
                else -> {
                    try {
                        val boleroServiceError: BoleroServiceError =
                            serviceRequestHandler.json.decodeFromString(BoleroServiceError.serializer(), rawString)
                        // add HTTP error status if no received in the response.
                        if (boleroServiceError.status == null) {
                            // For example, a 404 whose error body has no status gets status 404.
                            boleroServiceError.status = networkResponse.code
                        }

                        /** Found a valid error */
                        val errorHandler = serviceRequestHandler.errorHandler
                        if (errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
                            errorHandler(boleroServiceError)
                        } else {
                            NetworkDataState.Error<OrderBookResponse>(boleroServiceError).processWithDefaults(
                                onLoading = onLoading,
                                onError = onError,
                                onSuccess = onSuccess,
                            )
                        }
                    } catch (e: Exception) {
                        // A non-success body that is not valid BoleroServiceError JSON, such as an
                        // empty one, ends up here.
                        Dynatrace.reportError("Deserialization failure error", e)
                        Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")

                        val boleroServiceError = BoleroServiceError(status = networkResponse.code)
                        val errorHandler = serviceRequestHandler.errorHandler
                        if (errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
                            errorHandler(boleroServiceError)
                        } else {
                            NetworkDataState.Error<OrderBookResponse>(boleroServiceError).processWithDefaults(
                                onLoading = onLoading,
                                onError = onError,
                                onSuccess = onSuccess,
                            )
                        }
                    }
                }
            }
        } catch (e: MissingFieldException) {
            Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
            // Reached only for a MissingFieldException thrown outside the inner decode try, such
            // as one from decoding the empty success body.
            exceptionHandler.handleException(exceptionScope.coroutineContext, e)
        }
    } catch (ce: CancellationException) {
        // a cancelled request is dropped silently
    } catch (ex: Exception) {
        Timber.d(ex, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
        // Everything else, from the network call or the null-body check, is passed to the handler,
        // which updates state in its own coroutine.
        exceptionHandler.handleException(exceptionScope.coroutineContext, ex)
    }
}
