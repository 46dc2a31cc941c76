/*
 * Fetches the hotspot asset allocation and publishes the outcome as the controller's
 * asset-allocation state. It sets Loading, dispatches the request, reads the body once and
 * branches on HTTP success: a success body decodes to HotspotAssetAllocationResponse and a failure
 * body decodes to BoleroServiceError. If isSessionExpiredOrMaintenance holds for an error and the
 * request handler has an errorHandler, the error goes to that errorHandler; otherwise it becomes
 * an Error state. Exceptions outside those decodes go to the supplied exceptionHandler with the
 * scope's context, while cancellation returns quietly.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

private suspend fun fetchAssetAllocationRequest(
    requestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    controller: HotspotInsightsController,
) {
    // Set first; the paths that end in exceptionHandler set no further state here.
    controller.setAssetAllocationState(NetworkDataState.Loading)
    try {
        val rawHttpResponse = requestHandler.normalDispatcher.request(request)
        val json = requestHandler.json
        // A null body becomes an empty string, which the success branch decodes as "{}" and the
        // error branch fails to decode.
        val jsonContent = rawHttpResponse.body?.string().orEmpty()
        val rawStatus = rawHttpResponse.code

        if (rawHttpResponse.isSuccessful) {
            if (jsonContent.isEmpty()) {
                // Decoded outside the inner try, so a MissingFieldException from a response type
                // with required fields reaches the outer catch and exceptionHandler.
                val state = json.decodeFromString(HotspotAssetAllocationResponse.serializer(), "{}")
                controller.setAssetAllocationState(NetworkDataState.Success(state))
                return
            }
            try {
                val state = json.decodeFromString(HotspotAssetAllocationResponse.serializer(), jsonContent)
                controller.setAssetAllocationState(NetworkDataState.Success(state))
                return
            } catch (cancelException: CancellationException) {
                // Rethrown so the outer catch returns quietly instead of this being reported as a
                // deserialization failure.
                throw cancelException
            } catch (throwable: Exception) {
                Dynatrace.reportError("Deserialization failure success", throwable)
                Timber.d(throwable, "💣 Failed to deserialize success to HotspotAssetAllocationResponse")
                // Carries only the HTTP status, e.g. 200 for an unparsable success body.
                val error = BoleroServiceError(status = rawStatus)
                if (requestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    requestHandler.errorHandler?.invoke(error)
                } else {
                    controller.setAssetAllocationState(NetworkDataState.Error(error))
                }
                return
            }
        } else {
            try {
                val error = json.decodeFromString(BoleroServiceError.serializer(), jsonContent)
                // Fall back to the HTTP status when the error body carries none
                if (error.status == null) {
                    error.status = rawHttpResponse.code
                }

                if (requestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    requestHandler.errorHandler?.invoke(error)
                } else {
                    controller.setAssetAllocationState(NetworkDataState.Error(error))
                }
                return
            } catch (throwable: Exception) {
                Dynatrace.reportError("Deserialization failure error", throwable)
                Timber.d(throwable, "💣 Failed to deserialize error to BoleroServiceError")
                // E.g. a 503 whose body is not JSON yields BoleroServiceError(status = 503).
                val error = BoleroServiceError(status = rawStatus)
                if (requestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    requestHandler.errorHandler?.invoke(error)
                } else {
                    controller.setAssetAllocationState(NetworkDataState.Error(error))
                }
                return
            }
        }
    } catch (missingEx: MissingFieldException) {
        Timber.d(missingEx, "💣 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(scope.coroutineContext, missingEx)
        return
    } catch (cancelException: CancellationException) {
        return
    } catch (ex: Exception) {
        // Reached by failures in the dispatcher itself, among others.
        Timber.d(ex, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, ex)
    }
}
