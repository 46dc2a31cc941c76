/*
 * Sends a corporate action sign request and routes the outcome to the detail view model.
 * signCorporateActionRequest first reports a Loading state, then dispatches the request and passes
 * the raw OkHttp response to handleSignResponse. handleSignResponse turns it into a Success or
 * Error state for processWithDefaults. Session-expired or maintenance errors go to the handler's
 * errorHandler instead, when one is set. Unreadable bodies fall back to
 * handleDeserializationFailure, which builds an error from the HTTP status code alone. Every state
 * is given the same pair of view model callbacks: open the sign screen on success, or show a
 * message on error.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionRegisterResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

internal suspend fun signCorporateActionRequest(
    serviceRequestHandler: ServiceRequestHandler,
    signRequest: NormalServiceRequest<*>,
    coroutineExceptionHandler: CoroutineExceptionHandler,
    coroutineScope: CoroutineScope,
    viewModel: CorporateActionDetailViewModel,
) {
    // Loading is reported through the same callbacks before the request is dispatched, so it
    // always comes before the Success or Error state for this request.
    processWithDefaults(
        state = NetworkDataState.Loading,
        onSuccess = viewModel.signCorporateActionOnSuccess(),
        onError = viewModel.signCorporateActionOnError()
    )
    try {
        // Failures thrown while dispatching or handling the response all end in the catch below.
        // This includes a null body hitting the !! in handleSignResponse.
        val response = serviceRequestHandler.normalDispatcher.request(signRequest)
        handleSignResponse(serviceRequestHandler, response, viewModel)
    } catch (throwable: Exception) {
        // MissingFieldException is checked first. It reaches here when an empty success body
        // decoded as "{}" lacks required fields, because that decode sits outside
        // handleSignResponse's own try.
        when (throwable) {
            is MissingFieldException -> {
                Timber.d(
                    throwable,
                    "\uD83D\uDCA3 A required parameter is null. Please double check the parameters."
                )
                // The failure is handed to the caller's exception handler under this scope's
                // context, so no Error state is emitted for it here.
                coroutineExceptionHandler.handleException(
                    coroutineScope.coroutineContext,
                    throwable
                )
            }

            is CancellationException -> {
                // Cancelled requests are ignored.
            }

            else -> {
                Timber.d(
                    throwable,
                    "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint."
                )
                coroutineExceptionHandler.handleException(
                    coroutineScope.coroutineContext,
                    throwable
                )
            }
        }
    }
}

private suspend fun handleSignResponse(
    serviceRequestHandler: ServiceRequestHandler,
    response: Response,
    viewModel: CorporateActionDetailViewModel,
) {
    // The body is read once, up front, so the same text serves both the error and the success
    // decoding below.
    val responseString = response.body!!.string()
    // Non-2xx responses are decoded as BoleroServiceError; 2xx responses fall through to the
    // success branches.
    if (!response.isSuccessful) {
        val serviceError = try {
            serviceRequestHandler.json.decodeFromString(BoleroServiceError.serializer(), responseString)
        } catch (exception: Exception) {
            Dynatrace.reportError("Deserialization failure error", exception)
            Timber.d(
                exception,
                "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError"
            )
            // An error body that cannot be parsed is still reported, using only the HTTP status.
            handleDeserializationFailure(serviceRequestHandler, response, viewModel)
            return
        }
        // A parsed error whose body omitted status takes the HTTP code, e.g. a 503 response with
        // {} becomes status 503.
        if (serviceError.status == null) {
            serviceError.status = response.code
        }
        // Session-expired or maintenance errors go only to the global errorHandler, and the view
        // model callbacks are skipped. Without a handler they fall through to the normal Error
        // state.
        if (serviceRequestHandler.errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
            serviceRequestHandler.errorHandler?.invoke(serviceError)
            return
        }
        processWithDefaults(
            state = NetworkDataState.Error(serviceError),
            onSuccess = viewModel.signCorporateActionOnSuccess(),
            onError = viewModel.signCorporateActionOnError()
        )
        return
    }
    // An empty 2xx body is treated as success with default values, decoded from "{}".
    if (responseString.isEmpty()) {
        val data = serviceRequestHandler.json.decodeFromString(CorporateActionRegisterResponse.serializer(), "{}")
        processWithDefaults(
            state = NetworkDataState.Success(data),
            onSuccess = viewModel.signCorporateActionOnSuccess(),
            onError = viewModel.signCorporateActionOnError()
        )
        return
    }
    // A malformed success body is caught below and reported as an error built from the HTTP
    // status.
    try {
        val data =
            serviceRequestHandler.json.decodeFromString(CorporateActionRegisterResponse.serializer(), responseString)
        processWithDefaults(
            state = NetworkDataState.Success(data),
            onSuccess = viewModel.signCorporateActionOnSuccess(),
            onError = viewModel.signCorporateActionOnError()
        )
    } catch (cancellation: CancellationException) {
        // Cancellation is left to the caller.
        throw cancellation
    } catch (exception: Exception) {
        Dynatrace.reportError("Deserialization failure success", exception)
        Timber.d(
            exception,
            "\uD83D\uDCA3 Failed to deserialize success to CorporateActionRegisterResponse"
        )
        // The response code here is 2xx, so the error status carries that code.
        handleDeserializationFailure(serviceRequestHandler, response, viewModel)
    }
}

private suspend fun handleDeserializationFailure(
    serviceRequestHandler: ServiceRequestHandler,
    response: Response,
    viewModel: CorporateActionDetailViewModel,
) {
    // Only the HTTP status is known here, so the error is built from it alone.
    val error = BoleroServiceError(status = response.code)
    // Same routing as for parsed errors: the global handler takes session-expired or maintenance
    // cases, and everything else becomes an Error state.
    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
        serviceRequestHandler.errorHandler?.invoke(error)
        return
    }
    processWithDefaults(
        state = NetworkDataState.Error(error),
        onSuccess = viewModel.signCorporateActionOnSuccess(),
        onError = viewModel.signCorporateActionOnError()
    )
}

/** A registered action opens the sign screen with its registration id. */
internal fun CorporateActionDetailViewModel.signCorporateActionOnSuccess(): suspend (CorporateActionRegisterResponse) -> Unit =
    { openSignScreen(it) }

/** A refused registration is shown as a message. */
internal fun CorporateActionDetailViewModel.signCorporateActionOnError(): suspend (BoleroServiceError) -> Unit =
    { showSignError(it) }
