/*
 * Recovers from a failed mark-all-read request: handleException logs the throwable, then launches
 * a coroutine on the given scope that processes an Error state with no service error through
 * processWithDefaults, passing a block that force-refreshes the provider. markAllReadRequest also
 * calls it directly from its outer catch blocks.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class AlertNotificationsMarkAllReadExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val provider: AlertNotificationsProvider
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")

        scope.launch {
            NetworkDataState.Error<String>(null).processWithDefaults {
                provider.refresh(true)
            }
        }
    }
}
