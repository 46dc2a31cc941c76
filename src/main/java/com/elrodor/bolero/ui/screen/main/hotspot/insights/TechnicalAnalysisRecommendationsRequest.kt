/*
 * Fetches the hotspot technical analysis and publishes each stage to the controller as a
 * NetworkDataState: Loading first, then Success, Error or nothing. Success bodies decode to
 * HotspotTechnicalAnalysisResponse and error bodies to BoleroServiceError. Undecodable bodies fall
 * back to an error holding only the HTTP code. Session-expiry or maintenance errors go to the
 * handler's errorHandler, and other thrown exceptions except cancellation go to the coroutine
 * exception handler.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.hotspot.HotspotTechnicalAnalysisResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

@OptIn(ExperimentalSerializationApi::class)
internal class TechnicalAnalysisRecommendationsRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val controller: HotspotInsightsController
) {

    private val updater = TechnicalAnalysisTimestampUpdater(
        controller
    )

    suspend operator fun invoke() {
        // Loading is published before the request so observers see the pending state; it is a var
        // because later branches replace it.
        var clientRequestState: NetworkDataState<HotspotTechnicalAnalysisResponse> = NetworkDataState.Loading
        clientRequestState.processWithDefaults(onSuccess = updater::invoke)
        controller.setTechnicalAnalysisState(clientRequestState)

        try {
            val response = this.handler.normalDispatcher.request(request)
            val json = this.handler.json
            // The body is read once here and shared by both branches; a missing body becomes an
            // empty string.
            val body = response.body?.string().orEmpty()

            if (response.isSuccessful) {
                // An empty successful body is decoded from an empty JSON object, which needs
                // defaults for every response field; a MissingFieldException here is outside the
                // inner try and reaches the outer catch.
                if (body.isEmpty()) {
                    clientRequestState = NetworkDataState.Success(
                        json.decodeFromString<HotspotTechnicalAnalysisResponse>("{}")
                    )
                    clientRequestState.processWithDefaults(onSuccess = updater::invoke)
                    controller.setTechnicalAnalysisState(clientRequestState)
                } else {
                    try {
                        clientRequestState = NetworkDataState.Success(
                            json.decodeFromString<HotspotTechnicalAnalysisResponse>(body)
                        )
                        clientRequestState.processWithDefaults(onSuccess = updater::invoke)
                        controller.setTechnicalAnalysisState(clientRequestState)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to HotspotTechnicalAnalysisResponse")
                        onDeserializationFailure(response, e)
                    }
                }
            } else {
                try {
                    val error = json.decodeFromString<BoleroServiceError>(body)
                    // A body without its own status takes the HTTP code, e.g. a 503 response with
                    // no status field yields status 503.
                    if (error.status == null) {
                        error.status = response.code
                    }
                    // Session-expiry and maintenance errors are handed off and nothing more is
                    // published, so the controller keeps the Loading state.
                    if (this.handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        this.handler.errorHandler?.invoke(error)
                        return
                    }
                    clientRequestState = NetworkDataState.Error(error)
                    clientRequestState.processWithDefaults(onSuccess = updater::invoke)
                    controller.setTechnicalAnalysisState(clientRequestState)
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    onDeserializationFailure(response, e)
                }
            }

        } catch (e: MissingFieldException) {
            // MissingFieldException is caught ahead of the general Exception clause so a missing
            // required field gets its own log message; both reach exceptionHandler with the
            // scope's context.
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // Cancellation is passed on to the caller.
            throw e
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    /**
     * Builds an error from the HTTP status alone when a body could not be decoded, then applies
     * the same session hand-off rule as the error branch.
     */
    private suspend fun onDeserializationFailure(response: Response, e: Exception) {
        val error = BoleroServiceError(
            status = response.code,
        )
        if (this.handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
            this.handler.errorHandler?.invoke(error)
            return
        }
        val clientState = NetworkDataState.Error<HotspotTechnicalAnalysisResponse>(error)
        clientState.processWithDefaults(onSuccess = updater::invoke)
        controller.setTechnicalAnalysisState(clientState)
    }
}
