/*
 * Turns a failed alert notifications request into an Error state with no service error.
 * handleException logs the throwable and launches a coroutine on the given scope, which writes
 * that Error into the provider's stateFlow after transform maps it to the list type. alertsRequest
 * also calls it directly from its outer catch blocks.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.responses.alerts.AlertNotificationsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class AlertNotificationsRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val provider: AlertNotificationsProvider
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")

        scope.launch {
            provider.stateFlow.value = (NetworkDataState.Error<AlertNotificationsResponse>(null) as NetworkDataState<AlertNotificationsResponse>).transform { response ->
                response.rows.toList()
            }
        }
    }
}
