/*
 * Both handlers catch exceptions thrown by a streaming coroutine, report them to Dynatrace and log
 * them. Each then publishes an error state from a new coroutine on the given scope. The
 * announcements variant writes the state into AnnouncementsProvider.requestState and passes it
 * through processWithDefaults to trackResponse. The portfolio variant writes a
 * NetworkDataState.Error without a cause into PortfolioProvider.networkStateFlow.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.responses.alerts.PrivateServiceAnnouncementsResponse
import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.state.NetworkDataState

/**
 * Reports a failed streaming request and puts the provider's request in an error state.
 */
class StreamingExceptionHandler(
    errorKey: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val provider: AnnouncementsProvider,
) : AbstractCoroutineContextElement(errorKey), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // A new coroutine is needed because handleException is not a suspending function, while
        // trackResponse is.
        scope.launch {
            val errorState: NetworkDataState<PrivateServiceAnnouncementsResponse> = SharedSteps.errorState(Unit, null)
            provider.requestState.value = errorState
            errorState.processWithDefaults { provider.trackResponse(it) }
        }
    }
}

internal class PortfolioStreamingExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val scope: CoroutineScope,
    val provider: PortfolioProvider
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")

        // networkStateFlow gets the error state whichever callback processWithDefaults runs, and
        // once more directly after it.
        scope.launch {
            NetworkDataState.Error<PortfolioPositionsResponse>(null).apply {
                processWithDefaults(onError = {
                    provider.networkStateFlow.value = this@apply
                }, onSuccess = {
                    provider.networkStateFlow.value = this@apply
                })
                provider.networkStateFlow.value = this@apply
            }
        }
    }
}
