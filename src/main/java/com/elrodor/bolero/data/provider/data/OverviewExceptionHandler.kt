/*
 * Turns a failed overview request into an error state for the list. handleException logs the
 * throwable, then launches on the given scope to set provider.stateFlow to the
 * SharedSteps.errorState result, mapped with transform to the response's rows.
 */
package com.elrodor.bolero.data.provider.data

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.data.state.transform
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class OverviewExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val provider: IpoProvider
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            provider.stateFlow.value = SharedSteps.errorState(Unit, null).transform { response: IpoOverviewResponse -> response.rows }
        }
    }
}
