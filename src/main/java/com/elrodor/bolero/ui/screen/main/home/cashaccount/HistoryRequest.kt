package com.elrodor.bolero.ui.screen.main.home.cashaccount

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

/**
 * Fire a request to the given endpoint to fetch [CashAccountHistoryResponse].
 * Automatically processes the response and errors into a data state that gets assigned to the given view model.
 * @param[handler] [ServiceRequestHandler] containing the required service references.
 * @param[request] [NormalServiceRequest] containing the required request information.
 * @param[exceptionHandler] [CoroutineExceptionHandler] to use for the errors.
 * @param[scope] [CoroutineScope] the request is running on.
 * @param[viewModel] ViewModel in which to assign the state.
 * @return Nothing.
 */
suspend fun cashAccountHistoryRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<CashAccountHistoryResponse>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: CashAccountViewModel,
) {
    // Set the state to loading, none of the other fields will have any relevance here
    val loadingState: NetworkDataState<CashAccountHistoryResponse> = NetworkDataState.Loading
    // Even Loading passes through transform, like every other write to historyState.
    viewModel.historyState.value = loadingState.transform { it.rows.isNotEmpty() }

    // The catches below are ordered: CancellationException first, so cancellation never reaches
    // exceptionHandler, then MissingFieldException before the generic Exception. When an error is
    // handed to errorHandler, no state is written and the view model stays Loading.
    try {
        // Fire the actual request
        val response = handler.normalDispatcher.request(request)

        // Get the response body and unwrap the string from the wrapper
        val json = handler.json
        val body = response.body!!.string()
        val status = response.code

        if (response.isSuccessful) {
            // If we have an empty string (eg. Http Status 204) we parse an empty JSON object instead
            if (body.isEmpty()) {
                // Decoding "{}" only succeeds if every field of CashAccountHistoryResponse has a
                // default. Otherwise the MissingFieldException is caught by the outer catch and
                // passed to exceptionHandler.
                val state: NetworkDataState<CashAccountHistoryResponse> = NetworkDataState.Success(
                    json.decodeFromString(
                        deserializer = CashAccountHistoryResponse.serializer(),
                        string = "{}",
                    ),
                )
                viewModel.historyState.value = state.transform { response -> response.rows.isNotEmpty() }
                return
            }

            // Update the state to handle a (Bolero) success
            try {
                // CancellationException is rethrown from this inner try so that it reaches the
                // outer catch and is ignored there. Without the rethrow it would become a service error
                // error.
                val successPayload = json.decodeFromString(
                    deserializer = CashAccountHistoryResponse.serializer(),
                    string = body,
                )

                // Map response to success state
                val state: NetworkDataState<CashAccountHistoryResponse> = NetworkDataState.Success(successPayload)
                viewModel.historyState.value = state.transform { response -> response.rows.isNotEmpty() }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                // Log the Dynatrace report and unable to deserialize the server response
                Dynatrace.reportError("Deserialization failure success", exception)
                Timber.d(exception, "\uD83D\uDCA3 Failed to deserialize success to CashAccountHistoryResponse")

                // Handle session expiration
                val controllerError = BoleroServiceError(
                    status = status,
                )

                // If errorHandler takes the error, the function returns without writing
                // historyState.
                when {
                    handler.errorHandler != null && controllerError.isSessionExpiredOrMaintenance() -> {
                        handler.errorHandler?.invoke(controllerError)
                        return
                    }

                    else -> {
                        val state: NetworkDataState<CashAccountHistoryResponse> = NetworkDataState.Error(controllerError)
                        viewModel.historyState.value = state.transform { response -> response.rows.isNotEmpty() }
                    }
                }
            }
        } else {
            // Update the state to handle a (Bolero) error
            try {
                // A non-2xx body is decoded as a BoleroServiceError. Any decode failure falls
                // through to the service error built in the catch below, which still carries the
                // HTTP status.
                val controllerError = json.decodeFromString(
                    deserializer = BoleroServiceError.serializer(),
                    string = body,
                )

                // Make sure that if no status was reported by the controller we use the Http status
                if (controllerError.status == null) {
                    controllerError.status = status
                }

                // Handle session expiration
                when {
                    // An error handed to errorHandler is not stored, so historyState stays
                    // Loading.
                    handler.errorHandler != null && controllerError.isSessionExpiredOrMaintenance() -> {
                        handler.errorHandler?.invoke(controllerError)
                        return
                    }
                    else -> {
                        val state: NetworkDataState<CashAccountHistoryResponse> = NetworkDataState.Error(controllerError)
                        viewModel.historyState.value = state.transform { response -> response.rows.isNotEmpty() }
                    }
                }
            } catch (exception: Exception) {
                // Log the Dynatrace report and unable to deserialize the server response
                Dynatrace.reportError("Deserialization failure error", exception)
                Timber.d(exception, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")

                // Handle session expiration
                val controllerError = BoleroServiceError(
                    status = status,
                )

                when {
                    handler.errorHandler != null && controllerError.isSessionExpiredOrMaintenance() -> {
                        handler.errorHandler?.invoke(controllerError)
                        return
                    }
                    else -> {
                        val state: NetworkDataState<CashAccountHistoryResponse> = NetworkDataState.Error(controllerError)
                        viewModel.historyState.value = state.transform { response -> response.rows.isNotEmpty() }
                    }
                }
            }
        }
    } catch (exception: CancellationException) {
        // Cancellation exceptions are expected behaviour
    } catch (exception: MissingFieldException) {
        // If we have a missing field exception something went very wrong in our parameter implementation
        Timber.d(exception, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
        // This passes this function's scope context, not the failing coroutine's. The handler then
        // writes a transformed Error(null) to historyState.
        exceptionHandler.handleException(scope.coroutineContext, exception)
    } catch (exception: Exception) {
        // If we have any other exception something went very wrong with our endpoint implementation
        Timber.d(exception, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, exception)
    }
}
