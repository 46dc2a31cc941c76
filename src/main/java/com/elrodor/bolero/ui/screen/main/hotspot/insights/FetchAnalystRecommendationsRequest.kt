/*
 * Runs the analyst recommendations request and publishes the outcome to the controller's analyst
 * recommendations state. The state is set to Loading first. A successful response that decodes
 * becomes Success, and an empty body decodes as an empty JSON object. Any other outcome becomes
 * Error carrying a BoleroServiceError. Session-expired or maintenance errors go to errorHandler
 * instead, when one is set, and no error state is published for them. Exceptions escaping the
 * request, other than cancellation, are forwarded to the supplied exceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.CancellationException

/**
 * Processes the analyst recommendations [request] with error handling
 */
public suspend fun ServiceRequestHandler.fetchAnalystRecommendationsRequest(
  request: NormalServiceRequest<*>,
  exceptionHandler: CoroutineExceptionHandler,
  scope: CoroutineScope,
  controller: HotspotInsightsController
) {
  // Passed as onSuccess to every processWithDefaults call. When invoked, it stores the current
  // epoch milliseconds in analystsLastUpdated and ignores the response it receives.
  val timestamp: suspend (HotspotAnalystsResponse) -> Unit = {
    val currentTimestamp = Calendar.getInstance().time.time
    controller.analystsLastUpdated.value = currentTimestamp
  }
  val loading: NetworkDataState<HotspotAnalystsResponse> = NetworkDataState.Loading
  loading.processWithDefaults(onSuccess = timestamp)
  controller.setAnalystRecommendationsState(loading)
  try {
    normalDispatcher.request(request).let { response ->
      val body = response.body?.string().orEmpty()
      // The body is read once into a string, and a null body counts as empty, so a successful
      // response with no content yields a default object rather than a parse failure.
      if (response.isSuccessful && body.isEmpty()) {
        val success: NetworkDataState<HotspotAnalystsResponse> =
          NetworkDataState.Success(json.decodeFromString(HotspotAnalystsResponse.serializer(), "{}"))
        success.processWithDefaults(onSuccess = timestamp)
        controller.setAnalystRecommendationsState(success)
      } else if (response.isSuccessful) {
        try {
          val success: NetworkDataState<HotspotAnalystsResponse> = NetworkDataState.Success(
            json.decodeFromString(
              HotspotAnalystsResponse.serializer(),
              body
            )
          )
          success.processWithDefaults(onSuccess = timestamp)
          controller.setAnalystRecommendationsState(success)
        } catch (e: Exception) {
          // Rethrown so the outer catch swallows it, instead of cancellation being turned into an
          // error state.
          if (e is CancellationException) throw e

          // A success body that cannot be parsed becomes a service error with the HTTP
          // status.
          val serviceError = BoleroServiceError(
            status = response.code
          )

          Dynatrace.reportError(
            "Deserialization failure success",
            e
          ) // Send a bug report if deserialization fails
          Timber.d(e, "💣 Failed to deserialize success to HotspotAnalystsResponse")

          // The early return skips the Error state, so the published state stays at Loading while
          // errorHandler deals with the session or maintenance case.
          if (errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
            errorHandler?.invoke(serviceError)
            return
          }
          val error: NetworkDataState<HotspotAnalystsResponse> = NetworkDataState.Error(serviceError)
          error.processWithDefaults(onSuccess = timestamp)
          controller.setAnalystRecommendationsState(error)
        }
      } else {
        try {
          val serviceError = json.decodeFromString(
            BoleroServiceError.serializer(), body
          ).also {
            // A parsed error body without its own status takes the HTTP code; for example, a 503
            // response whose body lacks a status gives status 503.
            if (it.status == null) it.status = response.code
          }
          if (errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
            errorHandler?.invoke(serviceError)
            return
          }
          val error: NetworkDataState<HotspotAnalystsResponse> = NetworkDataState.Error(serviceError)
          error.processWithDefaults(onSuccess = timestamp)
          controller.setAnalystRecommendationsState(error)
        } catch (e: Exception) {
          // An error body that cannot be parsed falls back to a service error holding only the
          // HTTP status.
          val serviceError = BoleroServiceError(
            status = response.code
          )

          Dynatrace.reportError(
            "Deserialization failure error",
            e
          ) // Send a bug report if deserialization fails
          Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")

          if (errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
            errorHandler?.invoke(serviceError)
            return
          }
          val error: NetworkDataState<HotspotAnalystsResponse> = NetworkDataState.Error(serviceError)
          error.processWithDefaults(onSuccess = timestamp)
          controller.setAnalystRecommendationsState(error)
        }
      }
    }
  } catch (e: CancellationException) {
    // Cancellation is ignored
  } catch (e: MissingFieldException) {
    Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
    // The handler receives the scope's context, not the context of the coroutine running this
    // function.
    exceptionHandler.handleException(
      scope.coroutineContext,
      e
    )
  } catch (e: Exception) {
    Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
    exceptionHandler.handleException(
      scope.coroutineContext,
      e
    )
  }
}
