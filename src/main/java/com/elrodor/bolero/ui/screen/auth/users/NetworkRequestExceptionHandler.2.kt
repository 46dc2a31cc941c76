package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.data.model.responses.alerts.PublicServiceAnnouncementsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

private class NetworkRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: UserOverviewViewModel,
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // The error state is set in a new coroutine on scope, so it lands after this returns and
        // never if scope is already cancelled.
        scope.launch {
            NetworkDataState.Error<PublicServiceAnnouncementsResponse>(null).processWithDefaults {
                viewModel.networkState = it
            }
        }
    }
}
