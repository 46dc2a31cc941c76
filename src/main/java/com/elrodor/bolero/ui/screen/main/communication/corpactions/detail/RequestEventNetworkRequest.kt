/*
 * Runs one corporate-action detail request and pushes each resulting state into
 * CorporateActionDetailViewModel. invokeSuspend publishes Loading first, reads the whole body as
 * text, then branches on the HTTP outcome: success bodies decode to CorporateActionDetailResponse,
 * failure bodies to BoleroServiceError. Session-expired or maintenance errors go to the handler's
 * errorHandler when one is set, instead of being published. Every state passes through publish,
 * which refreshes the view model's derived fields before detailState.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.transform
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

class RequestEventNetworkRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: CorporateActionDetailViewModel
) {
    suspend fun invokeSuspend() {
        publish(NetworkDataState.Loading)
        try {
            val response = handler.normalDispatcher.request(request)
            val json = handler.json
            // A missing body makes this throw NullPointerException, which reaches the final catch
            // and goes to exceptionHandler without publishing an Error state.
            val text = response.body!!.string()

            if (response.isSuccessful) {
                if (text.isEmpty()) {
                    // An empty success body is decoded as an empty JSON object; if the response
                    // type has required fields, the MissingFieldException escapes to the outer
                    // catch.
                    publish(NetworkDataState.Success(json.decodeFromString(CorporateActionDetailResponse.serializer(), "{}")))
                } else {
                    try {
                        publish(NetworkDataState.Success(json.decodeFromString(CorporateActionDetailResponse.serializer(), text)))
                    } catch (e: CancellationException) {
                        // Rethrown so cancellation reaches the outer catch instead of being
                        // reported as a deserialization failure.
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to CorporateActionDetailResponse")
                        // The fallback error carries only the HTTP code, so a 200 with unparseable
                        // JSON becomes an Error with status 200.
                        val error = BoleroServiceError(status = response.code)
                        if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            handler.errorHandler?.invoke(error)
                        } else {
                            publish(NetworkDataState.Error(error))
                        }
                    }
                }
            } else {
                try {
                    val error = json.decodeFromString(BoleroServiceError.serializer(), text)
                    // Fills in the HTTP code when the error body omits a status, so the session
                    // and maintenance check has a status to inspect.
                    if (error.status == null) {
                        error.status = response.code
                    }
                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                    } else {
                        publish(NetworkDataState.Error(error))
                    }
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    // An unparseable error body, such as an empty string, yields an error carrying
                    // only the HTTP code.
                    val error = BoleroServiceError(status = response.code)
                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                    } else {
                        publish(NetworkDataState.Error(error))
                    }
                }
            }
        } catch (e: MissingFieldException) {
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // Request is cancelled
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    private suspend fun publish(dataState: NetworkDataState<CorporateActionDetailResponse>) {
        // transform only yields data for a success, so Loading and Error states leave isEnabled
        // false.
        viewModel.isEnabled = (dataState.transform {
            it.canRequestEvent
        }.asSuccess()?.data ?: false)
        viewModel.isDirty = (dataState.transform {
            it.data?.isDirty == true
        }.asSuccess()?.data ?: false)
        // Cleared first so each publish replaces the list; non-success states leave it empty.
        viewModel._options.clear()
        viewModel._options += dataState.transform {
            (it as? CorporateActionDetailResponse)?.results ?: listOf()
        }.asSuccess()?.data ?: listOf()
        // Assigned last so observers of detailState see isEnabled, isDirty and options already
        // updated.
        viewModel.detailState = dataState
    }
}
