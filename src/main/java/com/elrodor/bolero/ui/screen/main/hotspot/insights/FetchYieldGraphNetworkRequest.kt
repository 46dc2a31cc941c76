/*
 * Runs one yield-chart request and records its outcome in the controller's yield-detail state:
 * first Loading, then Success with a decoded HotspotChartResponse or Error with a
 * BoleroServiceError. Successful bodies are decoded as the chart type and failed bodies as the
 * error type. When decoding fails, the code builds the error from the HTTP status alone. A
 * session-expired or maintenance error goes to the handler's errorHandler instead of the state,
 * and only when an errorHandler is set. Other exceptions go to the supplied
 * CoroutineExceptionHandler with the scope's context, and cancellation ends the run without a
 * report.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber
import java.util.concurrent.CancellationException

internal class FetchYieldGraphNetworkRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val controller: HotspotInsightsController,
) {
    /**
     * Sets Loading before the request, so observers see it until one of the branches below writes
     * Success or Error.
     */
    suspend fun run() {
        controller.setYieldDetailState(NetworkDataState.Loading)

        try {
            val response: Response = handler.normalDispatcher.request(request)
            val json = handler.json
            // The body is read once into a string, since an OkHttp body can be consumed only once.
            // A null body throws here and reaches the outer generic catch.
            val body = response.body!!.string()
            val isSuccessfulResponse = response.isSuccessful
            val status = response.code

            if (isSuccessfulResponse) {
                if (body.isEmpty()) {
                    // An empty success body is decoded as an empty object
                    val parsed = json.decodeFromString(HotspotChartResponse.serializer(), "{}")
                    controller.setYieldDetailState(NetworkDataState.Success(parsed))
                } else {
                    try {
                        val parsed = json.decodeFromString(HotspotChartResponse.serializer(), body)

                        controller.setYieldDetailState(NetworkDataState.Success(parsed))
                    } catch (e: CancellationException) {
                        // Rethrown so the outer catch ends the run quietly instead of reporting
                        // the cancellation as a deserialization failure.
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to HotspotChartResponse")

                        // Only the status is known here, so a 200 whose body fails to decode
                        // becomes an error carrying status 200.
                        val serviceError = BoleroServiceError(status = status)
                        // The errorHandler takes session-expired or maintenance errors; without a
                        // handler they land in the state like any other error.
                        if (handler.errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
                            handler.errorHandler?.invoke(serviceError)
                        } else {
                            controller.setYieldDetailState(NetworkDataState.Error(serviceError))
                        }
                    }
                }
            } else {
                try {
                    val serviceError = json.decodeFromString(BoleroServiceError.serializer(), body)
                    // Fall back to the HTTP status when the error body carries none
                    if (serviceError.status == null) {
                        serviceError.status = status
                    }

                    if (handler.errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(serviceError)
                    } else {
                        controller.setYieldDetailState(NetworkDataState.Error(serviceError))
                    }
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")

                    // Uses the same status-only fallback for an error body that cannot be decoded;
                    // a 404 with a non-JSON body yields an error with status 404.
                    val serviceError = BoleroServiceError(status = status)

                    if (handler.errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(serviceError)
                    } else {
                        controller.setYieldDetailState(NetworkDataState.Error(serviceError))
                    }
                }
            }
        } catch (e: MissingFieldException) {
            // Decodes of non-empty bodies catch their own exceptions, so this can be reached by
            // decoding "{}" when the response type has required fields.
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // A cancelled request ends without being reported
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }
}
