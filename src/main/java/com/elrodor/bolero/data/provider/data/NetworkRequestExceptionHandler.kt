/*
 * Exception handlers that turn an uncaught coroutine failure into an error result instead of a
 * crash. Each one logs the failure and then launches the follow-up on its own scope: one feeds the
 * PSN master check, the other marks an order provider as failed.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoMasterResponse
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.processWithDefaults
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState

/**
 * Keyed as a CoroutineExceptionHandler, so adding it to a coroutine context replaces any other
 * handler already there.
 */
class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val isPsnMaster: Ref.BooleanRef,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // hands an error state to the same result processing as a finished request
        scope.launch {
            val error: NetworkDataState<SettingsContactInfoMasterResponse> = SharedSteps.errorState(Unit, null)
            error.processWithDefaults {
                // Only an explicit true counts as master; a null or false psnMaster leaves the
                // flag false.
                isPsnMaster.element = it.psnMaster == true
            }
        }
    }
}

class OrderExecutionRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val provider: OrderExecutionProvider,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    /**
     * Reports to Dynatrace before logging, so the failure is recorded remotely even though the
     * coroutine is not rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            // Observers of the provider get an Error with no payload in place of whatever they
            // were waiting for.
            provider.state.value = NetworkDataState.Error(null)
        }
    }
}
