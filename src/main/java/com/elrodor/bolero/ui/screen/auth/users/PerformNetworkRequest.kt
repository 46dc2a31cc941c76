/*
 * Sends one request that expects an empty or Unit body and routes every outcome through
 * NetworkDataState.process. Loading shows the loader, success calls viewModel.onUserUnlinked, and
 * a local error also unlinks the user. Bodies from non-2xx responses are decoded as
 * BoleroServiceError, and when decoding fails, an error carrying only the HTTP code is built
 * instead. Session-expired or maintenance errors go to the service handler's errorHandler when one
 * is set, and the local state is skipped for them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.auth.users

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.onespan.model.DeviceUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.internal.UnitSerializer
import timber.log.Timber

/**
 * Failures of the request itself are passed to exceptionHandler instead of being thrown, and
 * cancellation is rethrown.
 */
suspend fun performNetworkRequest(
    serviceHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: UserOverviewViewModel,
    user: DeviceUser,
) {
    val processState: suspend (NetworkDataState<Unit>) -> Unit = { state ->
        // Loading shows the loader, errors and success are handed to the user overview logic
        state.process(
            onLoading = { showLoadingDialog(viewModel) },
            onError = { unlinkUserAfterError(user, viewModel) },
            onSuccess = { viewModel.onUserUnlinked(user) }
        )
    }
    // Loading is processed before the request is dispatched, so the loader is already shown even
    // when the dispatch throws.
    processState(NetworkDataState.Loading)

    try {
        val unitSerializer: KSerializer<Unit> = UnitSerializer
        val response = serviceHandler.normalDispatcher.request(request)
        val json = serviceHandler.json
        // A null body throws here, and the outer generic catch then hands that exception to
        // exceptionHandler.
        val body = response.body!!.string()

        if (response.isSuccessful) {
            // An empty success body is decoded as an empty JSON object, so it still yields the
            // Unit value.
            if (body.isEmpty()) {
                json.decodeFromString(unitSerializer, "{}").let {
                    processState(NetworkDataState.Success(it))
                }
            } else {
                try {
                    json.decodeFromString(unitSerializer, body).let {
                        processState(NetworkDataState.Success(it))
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to Unit")
                    // A success body that is not valid Unit JSON is treated as an error with the
                    // response status. For example, a 200 response with unexpected content becomes
                    // BoleroServiceError(status = 200).
                    BoleroServiceError(status = response.code).let {
                        val errorHandler = serviceHandler.errorHandler
                        if (errorHandler != null && it.isSessionExpiredOrMaintenance()) {
                            errorHandler(it)
                        } else {
                            processState(NetworkDataState.Error(it))
                        }
                    }
                }
            }
        } else {
            try {
                json.decodeFromString(BoleroServiceError.serializer(), body).also {
                    // A decoded error without its own status takes the HTTP code, for example 404,
                    // so later checks always see a status.
                    if (it.status == null) it.status = response.code
                }.let {
                    // Errors the global handler takes care of are not shown on this screen
                    val errorHandler = serviceHandler.errorHandler
                    if (errorHandler != null && it.isSessionExpiredOrMaintenance()) {
                        errorHandler(it)
                    } else {
                        processState(NetworkDataState.Error(it))
                    }
                }
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                // An unparseable error body still yields an error, carrying only the response
                // code.
                BoleroServiceError(status = response.code).let {
                    val errorHandler = serviceHandler.errorHandler
                    if (errorHandler != null && it.isSessionExpiredOrMaintenance()) {
                        errorHandler(it)
                    } else {
                        processState(NetworkDataState.Error(it))
                    }
                }
            }
        }
    } catch (e: MissingFieldException) {
        Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
        // The recovery is decided by the handler, not by this function, for example unlinking the
        // user or setting an error state.
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}
