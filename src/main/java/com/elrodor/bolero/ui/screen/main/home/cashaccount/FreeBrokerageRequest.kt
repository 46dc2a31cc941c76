package com.elrodor.bolero.ui.screen.main.home.cashaccount

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

/**
 * Fire a request to the given endpoint to fetch [CashAccountFreeBrokerageResponse].
 * Automatically processes the response and errors into a data state that gets assigned to the given view model.
 * @param[handler] [ServiceRequestHandler] containing the required service references.
 * @param[request] [NormalServiceRequest] containing the required request information.
 * @param[exceptionHandler] [CoroutineExceptionHandler] to use for the errors.
 * @param[scope] [CoroutineScope] the request is running on.
 * @param[viewModel] ViewModel in which to assign the state.
 * @return Nothing.
 */
suspend fun cashAccountFreeBrokeragePercentageRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<CashAccountFreeBrokerageResponse>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: CashAccountViewModel,
) {
    // Set the state to loading, none of the other fields will have any relevance here
    viewModel.freeBrokerageState.value = NetworkDataState.Loading

    // The catches below are ordered: CancellationException first, so cancellation never reaches
    // exceptionHandler, then MissingFieldException before the generic Exception. When an error is
    // handed to errorHandler, no state is written and the view model stays Loading.
    try {
        // Fire the actual request
        val response = handler.normalDispatcher.request(request)

        // Get the response body and unwrap the string from the wrapper
        val json = handler.json
        // The body is read once into a string, and everything below works on that string.
        val body = response.body!!.string()
        val status = response.code

        if (response.isSuccessful) {
            // If we have an empty string (eg. Http Status 204) we parse an empty JSON object instead
            if (body.isEmpty()) {
                // Decoding "{}" only succeeds if every field of CashAccountFreeBrokerageResponse
                // has a default. Otherwise the MissingFieldException is caught by the outer catch
                // and passed to exceptionHandler.
                viewModel.freeBrokerageState.value = NetworkDataState.Success(
                    json.decodeFromString(
                        deserializer = CashAccountFreeBrokerageResponse.serializer(),
                        string = "{}",
                    ),
                )
                return
            }

            // Update the state to handle a (Bolero) success
            val state: NetworkDataState<CashAccountFreeBrokerageResponse> = try {
                // A 2xx body that does not decode is still treated as a failure: the catch builds
                // a service error that carries the HTTP status.
                val successPayload = json.decodeFromString(
                    deserializer = CashAccountFreeBrokerageResponse.serializer(),
                    string = body,
                )

                // Map response to success state
                NetworkDataState.Success(successPayload)
            } catch (exception: Exception) {
                // Log the Dynatrace report and unable to deserialize the server response
                Dynatrace.reportError("Deserialization failure success", exception)
                Timber.d(exception, "\uD83D\uDCA3 Failed to deserialize success to CashAccountFreeBrokerageResponse")

                // Handle session expiration
                val controllerError = BoleroServiceError(
                    status = status,
                )

                // The when produces the state for the catch branch. The errorHandler arm returns
                // before state is assigned.
                when {
                    handler.errorHandler != null && controllerError.isSessionExpiredOrMaintenance() -> {
                        handler.errorHandler?.invoke(controllerError)
                        return
                    }

                    else -> NetworkDataState.Error(controllerError)
                }
            }
            viewModel.freeBrokerageState.value = state
        } else {
            // Update the state to handle a (Bolero) error
            try {
                // A non-2xx body is decoded as a BoleroServiceError. Any decode failure falls
                // through to the service error built in the catch below.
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
                    // An error handed to errorHandler is not stored, so freeBrokerageState stays
                    // Loading.
                    handler.errorHandler != null && controllerError.isSessionExpiredOrMaintenance() -> {
                        handler.errorHandler?.invoke(controllerError)
                        return
                    }
                    else -> {
                        viewModel.freeBrokerageState.value = NetworkDataState.Error(controllerError)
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
                        viewModel.freeBrokerageState.value = NetworkDataState.Error(controllerError)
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
        // writes Error(null) to freeBrokerageState.
        exceptionHandler.handleException(scope.coroutineContext, exception)
    } catch (exception: Exception) {
        // If we have any other exception something went very wrong with our endpoint implementation
        Timber.d(exception, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, exception)
    }
}
