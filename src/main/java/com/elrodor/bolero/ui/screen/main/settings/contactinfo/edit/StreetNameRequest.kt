/*
 * Runs a street-name autocomplete request and sends each outcome through process, using the view
 * model's loading and error handlers and a local success callback. It reports Loading first, then
 * dispatches the request, reads the body once, and decodes a StreetNameAutoCompleteResponse on
 * success or a BoleroServiceError on failure. An error that is session-expired-or-maintenance goes
 * to serviceRequestHandler's errorHandler when one is set, and to the view model otherwise.
 * Missing fields and other exceptions are logged and passed to the supplied
 * CoroutineExceptionHandler, while cancellation ends with no further handling.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.settings.contactinfo.address.StreetNameAutoCompleteResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.util.ext.normalizeWords
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

suspend fun requestStreetNames(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    coroutineExceptionHandler: CoroutineExceptionHandler,
    coroutineScope: CoroutineScope,
    viewModel: EditContactAddressViewModel,
) {
    // Every successful process call uses this callback, so isSaving is cleared and pendingCities
    // is replaced only when a response decodes.
    suspend fun onStreetNames(response: StreetNameAutoCompleteResponse) {
        viewModel.isSaving.value = false
        viewModel.pendingCities.value = response.streets.mapNotNull { it.streetName }
            .map { normalizeWords(it) }
            .filterNotNull()
    }

    // Loading is reported before the request is dispatched, so the loading handler runs before any
    // network wait.
    val init: NetworkDataState<StreetNameAutoCompleteResponse> = NetworkDataState.Loading
    process<StreetNameAutoCompleteResponse>(
        init,
        viewModel.streetNameLoadingHandler(),
        viewModel.streetNameErrorHandler(),
        ::onStreetNames,
    )

    try {
        val response: Response = serviceRequestHandler.normalDispatcher.request(request)

        // Inside this block, json and errorHandler resolve against serviceRequestHandler.
        with(serviceRequestHandler) {
            // The body is read a single time into a string that every branch below reuses; a null
            // body throws here and ends in the generic catch at the bottom.
            val body: String = response.body!!.string()
            if (response.isSuccessful) {
                // If StreetNameAutoCompleteResponse has required fields without defaults, decoding
                // the empty object throws MissingFieldException, which the outer catch handles.
                if (body.isEmpty()) {
                    // An empty body is decoded as an empty object
                    val success = json.decodeFromString(StreetNameAutoCompleteResponse.serializer(), "{}")
                    process<StreetNameAutoCompleteResponse>(
                        NetworkDataState.Success(success),
                        viewModel.streetNameLoadingHandler(),
                        viewModel.streetNameErrorHandler(),
                        ::onStreetNames,
                    )
                } else {
                    try {
                        val success = json.decodeFromString(StreetNameAutoCompleteResponse.serializer(), body)
                        process<StreetNameAutoCompleteResponse>(
                            NetworkDataState.Success(success),
                            viewModel.streetNameLoadingHandler(),
                            viewModel.streetNameErrorHandler(),
                            ::onStreetNames,
                        )
                    } catch (cancellationException: CancellationException) {
                        // Cancellation is rethrown so it reaches the outer silent catch instead of
                        // being reported as a deserialization failure.
                        throw cancellationException
                    } catch (exception: Exception) {
                        // Something is seriously wrong
                        Dynatrace.reportError("Deserialization failure success", exception)
                        Timber.d(exception, "💣 Failed to deserialize success to StreetNameAutoCompleteResponse")
                        // The body could not be read as a response, so the error carries only the
                        // HTTP code, for example status 200.
                        val boleroServiceError = BoleroServiceError(status = response.code)

                        // When errorHandler is null, the error always goes to the view model;
                        // otherwise only non-session, non-maintenance errors do.
                        if (errorHandler == null || !boleroServiceError.isSessionExpiredOrMaintenance()) {
                            process<StreetNameAutoCompleteResponse>(
                                NetworkDataState.Error(boleroServiceError),
                                viewModel.streetNameLoadingHandler(),
                                viewModel.streetNameErrorHandler(),
                                ::onStreetNames,
                            )
                        } else {
                            errorHandler?.invoke(boleroServiceError)
                        }
                    }
                }
            } else {
                try {
                    // An error occured, we deserialize the failure
                    val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                    // A body without a status takes the HTTP code, so a 503 body lacking one gets
                    // status 503 before the session check below.
                    if (error.status == null) {
                        error.status = response.code
                    }
                    if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        errorHandler?.invoke(error)
                    } else {
                        process<StreetNameAutoCompleteResponse>(
                            NetworkDataState.Error(error),
                            viewModel.streetNameLoadingHandler(),
                            viewModel.streetNameErrorHandler(),
                            ::onStreetNames,
                        )
                    }
                } catch (exception: Exception) {
                    // Something is seriously wrong
                    Dynatrace.reportError("Deserialization failure error", exception)
                    Timber.d(exception, "💣 Failed to deserialize error to BoleroServiceError")
                    // The error body was unreadable, so this fallback error holds only the HTTP
                    // code.
                    val boleroServiceError = BoleroServiceError(status = response.code)

                    if (errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
                        errorHandler?.invoke(boleroServiceError)
                    } else {
                        process<StreetNameAutoCompleteResponse>(
                            NetworkDataState.Error(boleroServiceError),
                            viewModel.streetNameLoadingHandler(),
                            viewModel.streetNameErrorHandler(),
                            ::onStreetNames,
                        )
                    }
                }
            }
        }
    } catch (exception: MissingFieldException) {
        // This catch must come before the generic Exception catch, because MissingFieldException
        // is itself an Exception.
        Timber.d(exception, "💣 A required parameter is null. Please double check the parameters.")
        // The failure is passed on with the scope's context; with NetworkRequestExceptionHandler,
        // this starts the follow-up coroutine.
        coroutineExceptionHandler.handleException(coroutineScope.coroutineContext, exception)
    } catch (cancellationException: CancellationException) {
        // A cancelled request ends without further handling
    } catch (exception: Exception) {
        // Cancellation is caught above this line, so any other exception, including one from the
        // dispatcher or the body read, ends here.
        Timber.d(exception, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        coroutineExceptionHandler.handleException(coroutineScope.coroutineContext, exception)
    }
}
