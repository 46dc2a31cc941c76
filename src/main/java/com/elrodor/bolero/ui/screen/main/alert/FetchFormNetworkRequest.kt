/*
 * Loads the alert form over the network and publishes each outcome to the view model's form state.
 * The state is first set to Loading, then the request runs through the handler's normal
 * dispatcher. The body text is read once and decoded as an AlertFormResponse or a
 * BoleroServiceError depending on the HTTP status. Every form-state update is followed by
 * processWithDefaults with handleFormResponse as the callback. Session-expired or maintenance
 * errors go to the handler's errorHandler when one is set, and failures outside the inner decoding
 * go to the supplied exception handler.
 */
package com.elrodor.bolero.ui.screen.main.alert

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.alerts.AlertFormResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

internal suspend fun fetchFormNetworkRequest(
    requestHandler: ServiceRequestHandler,
    serviceRequest: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    defaultDispatchScope: CoroutineScope,
    viewModel: CreateAlertViewModel
) {
    viewModel.updateFormState(NetworkDataState.Loading)
    viewModel.formState.value.processWithDefaults { viewModel.handleFormResponse(it) }
    try {
        // A cancellation thrown here is swallowed by the outer catch, so nothing further is
        // published.
        val serviceResponse = requestHandler.normalDispatcher.request(serviceRequest)

        // The body is read before the status check so both branches share it; a null body throws
        // here and ends in the generic outer catch.
        val response = serviceResponse.body!!.string()
        if (serviceResponse.isSuccessful) {
            if (response.isEmpty()) {
                // An empty success body is decoded as "{}". If AlertFormResponse has required
                // fields, this throws MissingFieldException outside the inner try and reaches the
                // outer catch.
                viewModel.updateFormState(NetworkDataState.Success(requestHandler.json.decodeFromString(AlertFormResponse.serializer(), "{}")))
                viewModel.formState.value.processWithDefaults { viewModel.handleFormResponse(it) }
            } else {
                try {
                    val result = requestHandler.json.decodeFromString(AlertFormResponse.serializer(), response)
                    viewModel.updateFormState(NetworkDataState.Success(result))
                    viewModel.formState.value.processWithDefaults { viewModel.handleFormResponse(it) }
                } catch (cancellationException: CancellationException) {
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to AlertFormResponse")
                    // The body could not be parsed, so the error carries only the HTTP code.
                    val error = BoleroServiceError(status = serviceResponse.code)
                    // Errors that the request handler takes care of itself don't reach the form state
                    if (requestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        requestHandler.errorHandler?.invoke(error)
                    } else {
                        viewModel.updateFormState(NetworkDataState.Error(error))
                        viewModel.formState.value.processWithDefaults { viewModel.handleFormResponse(it) }
                    }
                }
            }
        } else {
            try {
                // An error body without a status takes the HTTP code, so a 503 response whose JSON
                // lacks status yields status 503.
                val error = requestHandler.json.decodeFromString<BoleroServiceError>(response).apply {
                    if (status == null) {
                        status = serviceResponse.code
                    }
                }
                // On this route the form state is not updated and stays Loading.
                if (requestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    requestHandler.errorHandler?.invoke(error)
                } else {
                    viewModel.updateFormState(NetworkDataState.Error(error))
                    viewModel.formState.value.processWithDefaults { viewModel.handleFormResponse(it) }
                }
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                // An error body that is not valid BoleroServiceError JSON falls back to an error
                // holding only the HTTP code.
                val error = BoleroServiceError(status = serviceResponse.code)
                if (requestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    requestHandler.errorHandler?.invoke(error)
                } else {
                    viewModel.updateFormState(NetworkDataState.Error(error))
                    viewModel.formState.value.processWithDefaults { viewModel.handleFormResponse(it) }
                }
            }
        }
    } catch (cancellationException: CancellationException) {
    } catch (serializationException: MissingFieldException) {
        // Mainly reached from the "{}" decode, since the inner catches take every other decoding
        // exception.
        Timber.d(serializationException, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(defaultDispatchScope.coroutineContext, serializationException)
    } catch (e: Exception) {
        // Covers dispatch failures and a null body.
        Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(defaultDispatchScope.coroutineContext, e)
    }
}
