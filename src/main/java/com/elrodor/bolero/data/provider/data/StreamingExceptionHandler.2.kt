package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Reports an uncaught failure of a streaming coroutine and publishes an Error state with no error
 * detail.
 */
internal class StreamingExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val scope: CoroutineScope,
    val provider: PortfolioProvider
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.e("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")

        // The error state is published from the given scope, not from the coroutine that failed.
        scope.launch {
            NetworkDataState.Error<PortfolioPositionsResponse>(null).apply {
                processWithDefaults(onServerError = {
                    provider.networkStateFlow.value = this@apply
                }, onSuccess = {
                    provider.networkStateFlow.value = this@apply
                })
                // Publishes the error whichever callback processWithDefaults invoked.
                provider.networkStateFlow.value = this@apply
            }
        }
    }
}
