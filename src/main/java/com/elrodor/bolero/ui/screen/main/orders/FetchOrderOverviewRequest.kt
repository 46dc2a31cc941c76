/*
 * Fetches the order overview and turns the HTTP result into a NetworkDataState on the view model.
 * The state is set to Loading first, then the request is dispatched and its body is read as a
 * string. A successful empty body becomes Success, a failed response becomes Error from the parsed
 * service error or the HTTP code, and a successful body becomes Success or, if unparseable, Error.
 * Each state is also passed to process with the same three action callbacks. Session-expiry or
 * maintenance errors go to the handler's errorHandler instead.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

suspend fun fetchOrderOverviewRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: OrderViewModel,
    orderForm: OrderFormBuilder,
    orderDetails: OrderDetails
) {
    // Loading is published before the request; if the error path hands off to errorHandler, no
    // later state is set and the overview stays Loading.
    viewModel.setOverviewState(NetworkDataState.Loading)

    NetworkDataState.Loading.process(
        onLoading = { fetchOverviewAction1(viewModel) },
        onError = { fetchOverviewAction2(viewModel) },
        onSuccess = { fetchOverviewAction3(orderDetails, orderForm, viewModel) },
    )

    try {

        val response = handler.normalDispatcher.request(request)
        // A null body throws here and lands in the final generic catch, not in any of the parsing
        // fallbacks.
        val body = response.body!!.string()

        if (response.isSuccessful && body.isEmpty()) {
            // OrderResponse must decode from "{}" using its defaults; a MissingFieldException from
            // this decode is outside the inner try blocks and reaches the outer
            // MissingFieldException catch.
            val tmpResponse =
                handler.json.decodeFromString(OrderResponse.serializer(), "{}")
            val state = NetworkDataState.Success(tmpResponse)

            viewModel.setOverviewState(state)

            state.process(
                onLoading = { fetchOverviewAction1(viewModel) },
                onError = { fetchOverviewAction2(viewModel) },
                onSuccess = {
                    fetchOverviewAction3(orderDetails, orderForm, viewModel)
                },
            )

            return
        } else if (!response.isSuccessful) {
            try {
                val tmpResponse =
                    handler.json.decodeFromString(BoleroServiceError.serializer(), body)

                // Fills the status from the HTTP code when the body omits it, so a 503 body
                // without a status yields status 503 for the session and maintenance check below.
                if (tmpResponse.status == null) {
                    tmpResponse.status = response.code
                }

                // errorHandler takes over session-expiry and maintenance errors; with no
                // errorHandler those errors fall through to an ordinary Error state.
                if (handler.errorHandler != null && tmpResponse.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(tmpResponse)
                    return
                } else {
                    val state = NetworkDataState.Error<OrderResponse>(tmpResponse)

                    viewModel.setOverviewState(state)

                    state.process(
                        onLoading = { fetchOverviewAction1(viewModel) },
                        onError = { fetchOverviewAction2(viewModel) },
                        onSuccess = {
                            fetchOverviewAction3(orderDetails, orderForm, viewModel)
                        },
                    )

                    return
                }
            } catch (exception: Exception) {
                // An unparseable error body, such as a non-JSON page, still yields an error
                // carrying only the HTTP code.
                Dynatrace.reportError("Deserialization failure error", exception)
                Timber.d(exception, "💣 Failed to deserialize error to BoleroServiceError")

                val serviceError =
                    BoleroServiceError(status = response.code)

                if (handler.errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(serviceError)
                    return
                } else {
                    val state = NetworkDataState.Error<OrderResponse>(serviceError)

                    viewModel.setOverviewState(state)

                    state.process(
                        onLoading = { fetchOverviewAction1(viewModel) },
                        onError = { fetchOverviewAction2(viewModel) },
                        onSuccess = {
                            fetchOverviewAction3(orderDetails, orderForm, viewModel)
                        },
                    )

                    return
                }
            }
        } else {
            try {
                val tmpResponse =
                    handler.json.decodeFromString(OrderResponse.serializer(), body)
                val state = NetworkDataState.Success(tmpResponse)

                viewModel.setOverviewState(state)

                state.process(
                    onLoading = { fetchOverviewAction1(viewModel) },
                    onError = { fetchOverviewAction2(viewModel) },
                    onSuccess = {
                        fetchOverviewAction3(orderDetails, orderForm, viewModel)
                    },
                )

                return
            } catch (e: CancellationException) {
                return
            } catch (exception: Exception) {
                Dynatrace.reportError("Deserialization failure success", exception)
                Timber.d(exception, "💣 Failed to deserialize success to OrderResponse")
                // A successful response whose body doesn't match OrderResponse is treated as an
                // error with the success status code, so the UI sees Error rather than partial
                // data.
                val error =
                    BoleroServiceError(status = response.code)

                if ((handler.errorHandler != null && error.isSessionExpiredOrMaintenance())
                ) {
                    handler.errorHandler?.invoke(error)
                    return
                } else {
                    val state = NetworkDataState.Error<OrderResponse>(error)

                    viewModel.setOverviewState(state)

                    state.process(
                        onLoading = { fetchOverviewAction1(viewModel) },
                        onError = { fetchOverviewAction2(viewModel) },
                        onSuccess = {
                            fetchOverviewAction3(orderDetails, orderForm, viewModel)
                        },
                    )

                    return
                }
            }
        }
    } catch (exception: MissingFieldException) {
        Timber.d(exception, "💣 A required parameter is null. Please double check the parameters.")

        exceptionHandler.handleException(
            scope.coroutineContext,
            exception
        )
    } catch (e: CancellationException) {
        // Outer cancellation also returns silently, so a cancelled fetch never reports to the
        // exception handler.
        return
    } catch (exception: Exception) {
        // Anything else, such as a failed dispatch or a null body, goes to the exception handler
        // with the scope's context instead of setting an overview state.
        Timber.d(exception, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")

        exceptionHandler.handleException(
            scope.coroutineContext,
            exception
        )
    }
}
