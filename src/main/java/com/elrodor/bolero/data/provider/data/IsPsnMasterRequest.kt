/*
 * Launches a coroutine that sends a contact-info master request and writes the outcome into a
 * caller-owned Ref.BooleanRef. Every state it builds (loading, success or error) is passed to
 * processWithDefaults with the same lambda, which stores psnMaster == true. A null or absent
 * psnMaster therefore counts as false. Session-expired or maintenance errors go to the request
 * handler's errorHandler instead, when one is set. Other failures go to the supplied exception
 * handler, while cancellation ends the coroutine quietly.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoMasterResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

internal fun CoroutineScope.isPsnMasterRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    coroutineExceptionHandler: CoroutineExceptionHandler,
    isPsnMaster: Ref.BooleanRef,
) = launch(coroutineExceptionHandler) {
    val json = serviceRequestHandler.json
    val loadingData: NetworkDataState<SettingsContactInfoMasterResponse> = NetworkDataState.Loading
    // The loading state is processed before the request is sent.
    loadingData.processWithDefaults { isPsnMaster.element = it.psnMaster == true }
    try {
        val response = serviceRequestHandler.normalDispatcher.request(request)
        // A null body throws here and lands in the final catch. string() reads the body, so it is
        // read only once and reused by both branches.
        val body = response.body!!.string()
        if (response.isSuccessful) {
            if (body.isEmpty()) {
                // An empty success body is decoded as "{}", so psnMaster takes its declared
                // default. A MissingFieldException from this decode is not caught by the inner
                // try; it reaches the outer catch.
                val emptyObjectJson = json.decodeFromString(SettingsContactInfoMasterResponse.serializer(), "{}")
                val state = NetworkDataState.Success(emptyObjectJson)
                state.processWithDefaults { isPsnMaster.element = it.psnMaster == true }
            } else {
                try {
                    val successResponse = json.decodeFromString(SettingsContactInfoMasterResponse.serializer(), body)
                    val state = NetworkDataState.Success(successResponse)
                    state.processWithDefaults { isPsnMaster.element = it.psnMaster == true }
                } catch (e: CancellationException) {
                    return@launch
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to SettingsContactInfoMasterResponse")
                    // An unparseable success body is turned into an error that carries only the
                    // HTTP status code.
                    val cause = BoleroServiceError(status = response.code)
                    val errorResponseHandler = serviceRequestHandler.errorHandler
                    // With no errorHandler set, even session or maintenance errors fall through to
                    // an ordinary error state.
                    if (errorResponseHandler != null && cause.isSessionExpiredOrMaintenance()) {
                        errorResponseHandler.invoke(cause)
                        return@launch
                    } else {
                        val state = NetworkDataState.Error<SettingsContactInfoMasterResponse>(cause)
                        state.processWithDefaults { isPsnMaster.element = it.psnMaster == true }
                    }
                }
            }
        } else {
            try {
                val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                // The status is filled in only when the server left it out. For example, a 401
                // response whose JSON has no status ends up with status 401.
                if (error.status == null) {
                    error.status = response.code
                }
                val errorResponseHandler = serviceRequestHandler.errorHandler
                if (errorResponseHandler != null && error.isSessionExpiredOrMaintenance()) {
                    errorResponseHandler.invoke(error)
                    return@launch
                } else {
                    val state = NetworkDataState.Error<SettingsContactInfoMasterResponse>(error)
                    state.processWithDefaults { isPsnMaster.element = it.psnMaster == true }
                }
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                // The error body itself could not be parsed, so the HTTP code is the only
                // information left about the failure.
                val cause = BoleroServiceError(status = response.code)
                val errorResponseHandler = serviceRequestHandler.errorHandler
                if (errorResponseHandler != null && cause.isSessionExpiredOrMaintenance()) {
                    errorResponseHandler.invoke(cause)
                    return@launch
                } else {
                    val state = NetworkDataState.Error<SettingsContactInfoMasterResponse>(cause)
                    state.processWithDefaults { isPsnMaster.element = it.psnMaster == true }
                }
            }
        }
    } catch (e: MissingFieldException) {
        // A missing required field in either decode ends up here, not in the error states above.
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        // Reported against the calling scope's context, not the launched coroutine's
        coroutineExceptionHandler.handleException(this@isPsnMasterRequest.coroutineContext, e)
    } catch (e: CancellationException) {
        // Cancellation of the coroutine exits without touching the result or calling the handler.
        return@launch
    } catch (e: Exception) {
        // This catches anything left, including I/O failures from the dispatcher and the null-body
        // failure above.
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        coroutineExceptionHandler.handleException(this@isPsnMasterRequest.coroutineContext, e)
    }
}
