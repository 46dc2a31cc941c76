/*
 * Sends the valuation price-earnings request through the handler's normal dispatcher and turns the
 * outcome into a NetworkDataState that is pushed to the controller. Loading is published first. A
 * successful body is decoded as HotspotValuationResponse, and a failed one as BoleroServiceError.
 * When errorHandler is set, session-expired or maintenance errors go to it instead of to the
 * state. Each state passes through processWithDefaults with recordValuationTimestamp before
 * setValuationPriceEarningsState receives it.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.hotspot.HotspotValuationResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

internal suspend fun ServiceRequestHandler.requestValuationPriceEarnings(
    request: com.elrodor.bolero.data.network.request.normal.NormalServiceRequest<*>,
    errorExceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    controller: com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController
) {
    // Loading goes through the same processWithDefaults step as every later state before it is
    // published.
    NetworkDataState.Loading.processWithDefaults {
        controller.recordValuationTimestamp(it)
    }
    controller.setValuationPriceEarningsState(NetworkDataState.Loading)

    try {
        val response = normalDispatcher.request(request)
        // A missing body makes the non-null assertion throw, and that lands in the final catch
        // below.
        val responseText = response.body!!.string()

        if (response.isSuccessful) {
            if (responseText.isEmpty()) {
                // An empty success body is decoded from an empty JSON object, so every field takes
                // its default. If a required field has no default, the MissingFieldException
                // escapes to the outer catch, because this decode sits outside the inner try.
                val emptyState = NetworkDataState.Success(
                    json.decodeFromString(HotspotValuationResponse.serializer(), "{}")
                )
                emptyState.processWithDefaults {
                    controller.recordValuationTimestamp(it)
                }
                controller.setValuationPriceEarningsState(emptyState)
                return
            }
            // Cancellation thrown here is swallowed and no state is published. Any other decode
            // failure becomes an error state built from the HTTP code alone.
            try {
                val successState = NetworkDataState.Success(
                    json.decodeFromString(HotspotValuationResponse.serializer(), responseText)
                )
                successState.processWithDefaults {
                    controller.recordValuationTimestamp(it)
                }
                controller.setValuationPriceEarningsState(successState)
            } catch (e: CancellationException) {
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure success", e)
                Timber.d(e, "\ud83d\udca3 Failed to deserialize success to HotspotValuationResponse")

                // A 200 response whose body fails to decode therefore yields an error with status
                // 200.
                val serviceError = BoleroServiceError(
                    status = response.code
                )
                // In this case nothing is published, so the controller's state stays at Loading.
                if (errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
                    errorHandler?.invoke(serviceError)
                    return
                }
                val errorState: NetworkDataState<HotspotValuationResponse> = NetworkDataState.Error(serviceError)
                errorState.processWithDefaults {
                    controller.recordValuationTimestamp(it)
                }
                controller.setValuationPriceEarningsState(errorState)
            }
        } else {
            try {
                val serviceError = json.decodeFromString(BoleroServiceError.serializer(), responseText)
                // The status from the body is kept when present. Otherwise it is filled from the
                // HTTP code, for example 503.
                if (serviceError.status == null) {
                    serviceError.status = response.code
                }
                if (errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
                    errorHandler?.invoke(serviceError)
                    return
                }
                val errorState: NetworkDataState<HotspotValuationResponse> = NetworkDataState.Error(serviceError)
                errorState.processWithDefaults {
                    controller.recordValuationTimestamp(it)
                }
                controller.setValuationPriceEarningsState(errorState)
            } catch (e: Exception) {
                // Reached when the error body is not a valid BoleroServiceError, including a
                // MissingFieldException from this decode. The fallback mirrors the success-path
                // failure and builds the error from the HTTP code only.
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")
                val serviceError = BoleroServiceError(
                    status = response.code
                )
                if (errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
                    errorHandler?.invoke(serviceError)
                    return
                }
                val errorState: NetworkDataState<HotspotValuationResponse> = NetworkDataState.Error(serviceError)
                errorState.processWithDefaults {
                    controller.recordValuationTimestamp(it)
                }
                controller.setValuationPriceEarningsState(errorState)
            }
        }
    } catch (missingField: MissingFieldException) {
        // Order matters here: this catch must come before the general Exception catch, or that
        // catch would take these failures first.
        Timber.d(missingField, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
        // The scope's context is passed, not the context of the coroutine that failed.
        errorExceptionHandler.handleException(scope.coroutineContext, missingField)
    } catch (cancellation: CancellationException) {
        // Do nothing on cancellation
    } catch (e: Exception) {
        // Covers dispatcher failures, a null body and any other exception that the inner handlers
        // do not catch.
        Timber.d(e, "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint.")
        errorExceptionHandler.handleException(scope.coroutineContext, e)
    }
}
