package com.elrodor.bolero.data.provider.data

import com.esotericsoftware.kryo.serializers.a_2
import com.elrodor.bolero.data.state.processWithDefaults
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val isPsnMaster: Ref.BooleanRef,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * The failure is only logged at debug level and is not rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // hands an error state to the same result processing as a finished request
        scope.launch {
            val error = a_2.j(Unit, null)
            error.processWithDefaults {
                // Only a psnMaster of exactly true sets the flag; false or null clears it.
                isPsnMaster.element = it.psnMaster == true
            }
        }
    }
}
