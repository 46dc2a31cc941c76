/*
 * Loads the order form and turns the outcome into NetworkDataState values on the view model. Each
 * state is first stored with setPortfolioState and then passed to process with the loading and
 * error blocks, plus an OrderFormResponseHandler on success. A successful response is decoded as
 * OrderFormResponse. A failed one is decoded as BoleroServiceError, and if that decoding fails, an
 * error holding only the HTTP code is used instead. Session-expired or maintenance errors go to
 * the handler's errorHandler, when one is set, instead of becoming an error state. Other escaping
 * exceptions, apart from cancellation, go to the injected CoroutineExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

internal class FetchOrderFormRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val viewModel: OrderViewModel,
    private val targetOperation: TransactionType?
) {
    suspend fun run(scope: CoroutineScope) {
        // Loading is stored and processed before the request is sent, so its onLoading callback
        // can show the loader while the call runs.
        val loading = NetworkDataState.Loading
        viewModel.setPortfolioState(loading)
        loading.process(
            onLoading = ShowLoadingBlock(viewModel)::run,
            onError = ShowErrorBlock(viewModel)::run
        )
        try {
            val response = handler.normalDispatcher.request(request)
            val json = handler.json
            // The body is read once into a string. A null body throws here and ends in the generic
            // Exception catch at the bottom.
            val body = response.body!!.string()
            if (response.isSuccessful) {
                if (body.isEmpty()) {
                    // An empty body is decoded as an empty object
                    val success = NetworkDataState.Success(json.decodeFromString(OrderFormResponse.serializer(), "{}"))
                    viewModel.setPortfolioState(success)
                    success.process(
                        onLoading = ShowLoadingBlock(viewModel)::run,
                        onError = ShowErrorBlock(viewModel)::run,
                        onSuccess = OrderFormResponseHandler(targetOperation, viewModel)
                    )
                } else {
                    try {
                        val success = NetworkDataState.Success(json.decodeFromString(OrderFormResponse.serializer(), body))
                        viewModel.setPortfolioState(success)
                        success.process(
                            onLoading = ShowLoadingBlock(viewModel)::run,
                            onError = ShowErrorBlock(viewModel)::run,
                            onSuccess = OrderFormResponseHandler(targetOperation, viewModel)
                        )
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the outer catch drops it, instead of it
                        // being reported as a deserialization failure.
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to OrderFormResponse")
                        // A success body that does not decode becomes an error carrying only the
                        // HTTP status. For example, a 200 reply with malformed JSON yields status
                        // 200.
                        val error = BoleroServiceError(status = response.code)
                        // The errorHandler is checked first, so when no handler is set, even
                        // session-expired or maintenance errors fall through to the normal error
                        // state.
                        if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            handler.errorHandler?.invoke(error)
                        } else {
                            val errorState = NetworkDataState.Error<OrderFormResponse>(error)
                            viewModel.setPortfolioState(errorState)
                            errorState.process(
                                onLoading = ShowLoadingBlock(viewModel)::run,
                                onError = ShowErrorBlock(viewModel)::run
                            )
                        }
                    }
                }
            } else {
                try {
                    val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                    // The decoded error keeps its own status, and only a missing one is filled
                    // from the response. For example, a 403 reply whose body lacks status gets
                    // status 403.
                    if (error.status == null) {
                        error.status = response.code
                    }
                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                    } else {
                        val errorState = NetworkDataState.Error<OrderFormResponse>(error)
                        viewModel.setPortfolioState(errorState)
                        errorState.process(
                            onLoading = ShowLoadingBlock(viewModel)::run,
                            onError = ShowErrorBlock(viewModel)::run
                        )
                    }
                } catch (e: Exception) {
                    // An error body that is not valid BoleroServiceError JSON gets the same
                    // fallback as the success branch: an error built from the response code alone.
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    val error = BoleroServiceError(status = response.code)
                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                    } else {
                        val errorState = NetworkDataState.Error<OrderFormResponse>(error)
                        viewModel.setPortfolioState(errorState)
                        errorState.process(
                            onLoading = ShowLoadingBlock(viewModel)::run,
                            onError = ShowErrorBlock(viewModel)::run
                        )
                    }
                }
            }
        } catch (e: MissingFieldException) {
            // Reached, for example, when decoding the "{}" placeholder lacks required fields. The
            // exception is handed to the exception handler with the scope's context.
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // Cancelled requests are ignored
        } catch (e: Exception) {
            // Any other failure, such as a transport error from request or a null body, is logged
            // and handed to the exception handler.
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }
}
