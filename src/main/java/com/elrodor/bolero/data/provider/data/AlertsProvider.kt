/*
 * Keeps the latest alerts result as a state flow that starts as Loading and is written only inside
 * this class. `refresh` starts a job on the provider's own scope that collects the current account
 * through `AlertsCollector`. `collectAlerts` subscribes to a streaming request and turns each
 * response into Success or Error. `launchTimeout` and `RequestExceptionHandler` are the two other
 * paths that can put an error into the state.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class AlertsProvider(
  dispatcher: CoroutineDispatcher,
  @JvmField internal val serviceRequestHandler: ServiceRequestHandler,
  private val accountProvider: AccountProvider,
) {
  private val scope = CoroutineScope(dispatcher)
  /**
   * Only this class writes the state; callers see the read-only `stateFlow` below.
   */
  private val state = MutableStateFlow<NetworkDataState<AlertsResponse>>(NetworkDataState.Loading)
  val stateFlow = state.asStateFlow()
  /**
   * Holds the running collection so a later `refresh` can cancel it before starting a new one.
   */
  private var requestJob: Job? = null

  fun refresh(force: Boolean) {
    // Without `force`, a Success result is kept and no request is made, but a Loading or Error
    // state still starts a new fetch.
    if (!force && stateFlow.value is NetworkDataState.Success) return
    requestJob?.cancel()
    state.value = NetworkDataState.Loading
    requestJob = scope.launch {
      accountProvider.currentAccount.collectFlow(this@launch, collector = AlertsCollector(this@launch, this@AlertsProvider))
    }
  }

  /**
   * Runs in the caller's scope, not the provider's; unless it is cancelled within 60 000 ms, it
   * overwrites the state with an error.
   */
  fun launchTimeout(scope: CoroutineScope) = scope.launch {
    // treat it as a network error in case of timeout
    delay(60_000)
    Dynatrace.d()
    state.value = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", arrayOf<Any>(), null)
  }

  suspend fun collectAlerts(
    handler: ServiceRequestHandler,
    request: StreamingServiceRequest<AlertsResponse>,
    timeoutJob: Job?,
  ) {
    state.value = NetworkDataState.Loading
    val dispatcher = handler.streamingDispatcher
    dispatcher.subscribeWithModel(
      handler,
      request,
      SharedSteps.streamingUpdateHandler(AlertsResponse::class.java, StreamingHandlerBindingModule.INSTANCE, dispatcher.json),
    ).collect {
      // The first response of any kind cancels the timeout, so it can no longer replace a real
      // result.
      timeoutJob?.cancel()
      when (it) {
        is StreamingResponse.Success -> state.value = NetworkDataState.Success(it.data)
        is StreamingResponse.Error -> {
          val error = it.error
          // Session-expired or maintenance errors go to the handler's `errorHandler` and leave the
          // state unchanged; this happens only when that handler is set.
          if (handler.errorHandler != null && error != null && error.isSessionExpiredOrMaintenance()) {
            Dynatrace.reportError("Streaming network request error - LOGOUT", error)
            handler.errorHandler?.invoke(error)
          } else {
            if (error != null) {
              SharedSteps.reportStreamingError("Streaming network request error - ", request.path, error)
            }
            // A null error still produces an Error state, holding null.
            state.value = NetworkDataState.Error(error)
          }
        }
      }
    }
  }

  internal inner class RequestExceptionHandler(private val scope: CoroutineScope) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      Dynatrace.reportError("Streaming network request exception", exception)
      Timber.d(exception, "NetworkRequest failed")
      // The error state is written from a coroutine launched in the given scope, not directly
      // inside `handleException`.
      scope.launch {
        state.value = SharedSteps.errorState(Unit, null)
      }
    }
  }
}
