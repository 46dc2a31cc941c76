/*
 * Runs one SSO users request and turns its outcome into a NetworkDataState, passed through
 * processWithDefaults with success and error handlers bound to the continuation. invoke reports
 * Loading first, then dispatches the request and hands the OkHttp response to processResponse.
 * processResponse decodes a successful body into SsoUsersResponse and a failed one into
 * BoleroServiceError. Session-expired or maintenance errors go to the handler's errorHandler when
 * one is set, instead of to the continuation.
 */
package com.elrodor.bolero.ui.screen.auth.users

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.authentication.sso.SsoUsersResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

/**
 * Requests the SSO users and reports the loading, success or error state to [cont].
 */
internal class SsoUsersRequestLambda internal constructor(
  private val handler: ServiceRequestHandler,
  private val request: NormalServiceRequest<*>,
  private val exceptionHandler: CoroutineExceptionHandler,
  private val scope: CoroutineScope,
  private val cont: CancellableContinuation<NetworkDataState<SsoUsersResponse>>) {

  suspend fun invoke() {
    // Loading is reported before the network call, so the handlers see it ahead of any result.
    processWithDefaults(
      state = NetworkDataState.Loading,
      onSuccess = SsoSuccessHandler(cont),
      onError = SsoErrorHandler(cont)
    )

    try {
      val response = handler.normalDispatcher.request(request)
      processResponse(response)
    } catch (exception: MissingFieldException) {
      // Decoding "{}" for an empty success body is outside any inner try, so a
      // MissingFieldException from it lands here. This catch must stay above the general Exception
      // catch to be reached.
      Timber.d(exception, "💣 A required parameter is null. Please double check the parameters.")
      exceptionHandler.handleException(scope.coroutineContext, exception)
    } catch (ignored: CancellationException) {
      // Scope was cancelled
    } catch (exception: Exception) {
      // Also catches failures from processResponse itself, such as the NullPointerException thrown
      // when the response has no body.
      Timber.d(exception, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
      exceptionHandler.handleException(scope.coroutineContext, exception)
    }
  }

  private suspend fun processResponse(response: Response) {
    val json = handler.json
    // The body is read once, before the status check, so both branches share the same string.
    val body = response.body!!.string()
    if (response.isSuccessful) {
      // An empty successful body is decoded as an empty JSON object, so a response with no content
      // still yields a Success.
      if (body.isEmpty()) {
        processWithDefaults(
          state = NetworkDataState.Success(json.decodeFromString(SsoUsersResponse.serializer(), "{}")),
          onSuccess = SsoSuccessHandler(cont),
          onError = SsoErrorHandler(cont)
        )
      } else {
        // A cancellation here is swallowed before the generic catch, so a cancelled scope does not
        // report a deserialization error.
        try {
          processWithDefaults(
            state = NetworkDataState.Success(json.decodeFromString(SsoUsersResponse.serializer(), body)),
            onSuccess = SsoSuccessHandler(cont),
            onError = SsoErrorHandler(cont)
          )
        } catch (ignored: CancellationException) {
          // Scope was cancelled
        } catch (exception: Exception) {
          Dynatrace.reportError("Deserialization failure success", exception)
          Timber.d(exception, "💣 Failed to deserialize success to SsoUsersResponse")
          // A body that could not be decoded keeps only the HTTP status.
          val error = BoleroServiceError(status = response.code)
          // With no errorHandler, even a session-expired or maintenance error is reported to the
          // continuation as Error.
          if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
            handler.errorHandler?.invoke(error)
          } else {
            processWithDefaults(
              state = NetworkDataState.Error(error),
              onSuccess = SsoSuccessHandler(cont),
              onError = SsoErrorHandler(cont)
            )
          }
        }
      }
    } else {
      try {
        val error = json.decodeFromString(BoleroServiceError.serializer(), body)
        // Fills a missing status from the HTTP code. For example, an error body without a status
        // on a 503 response ends with status 503.
        if (error.status == null) {
          error.status = response.code
        }
        if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
          handler.errorHandler?.invoke(error)
        } else {
          processWithDefaults(
            state = NetworkDataState.Error(error),
            onSuccess = SsoSuccessHandler(cont),
            onError = SsoErrorHandler(cont)
          )
        }
      } catch (exception: Exception) {
        Dynatrace.reportError("Deserialization failure error", exception)
        Timber.d(exception, "💣 Failed to deserialize error to BoleroServiceError")
        // Used when the error body is not a decodable BoleroServiceError, for example a non-JSON
        // page. Only the HTTP status is kept.
        val error = BoleroServiceError(status = response.code)
        if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
          handler.errorHandler?.invoke(error)
        } else {
          processWithDefaults(
            state = NetworkDataState.Error(error),
            onSuccess = SsoSuccessHandler(cont),
            onError = SsoErrorHandler(cont)
          )
        }
      }
    }
  }
}
