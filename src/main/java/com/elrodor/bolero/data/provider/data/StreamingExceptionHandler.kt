package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.a_2
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * Reports a failed streaming request and puts the provider's request in an error state.
 */
class StreamingExceptionHandler(
    errorKey: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val provider: AnnouncementsProvider,
) : AbstractCoroutineContextElement(errorKey), CoroutineExceptionHandler {

    /**
     * handleException cannot suspend, so the state update runs in the scope because trackResponse
     * is a suspend function.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.e("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            val errorState = a_2.j(Unit, null)
            // The request state is set before processing, so it is published even while the call
            // below is still suspended.
            provider.requestState.value = errorState
            errorState.processWithDefaults { provider.trackResponse(it) }
        }
    }
}
