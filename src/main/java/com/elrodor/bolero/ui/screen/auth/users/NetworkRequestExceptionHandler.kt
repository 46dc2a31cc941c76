/*
 * Coroutine exception handlers for the user overview network requests, each logging the failure
 * and then launching a new coroutine in the given scope to react to it. The first one treats the
 * given user as unlinked through unlinkUserAfterError, which calls viewModel.onUserUnlinked. The
 * second one sets the view model's network state to an announcements error with no payload.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.auth.users

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import com.elrodor.bolero.data.model.responses.alerts.PublicServiceAnnouncementsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class NetworkRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: UserOverviewViewModel,
    private val user: DeviceUser,
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // The recovery is launched as a new coroutine because handleException is not a suspend
        // function and cannot call the suspending unlink step directly.
        scope.launch {
            unlinkUserAfterError(user, viewModel)
        }
    }
}

internal class AnnouncementsNetworkRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: UserOverviewViewModel,
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            viewModel.networkState = NetworkDataState.Error<PublicServiceAnnouncementsResponse>(null)
        }
    }
}
