/*
 * Loads the user's account rows through a streaming subscription and publishes them as a state
 * flow, together with the row whose id matches the current session value. A call to request first
 * resets the state, then starts two coroutines in the same scope: a one-minute timeout and a job
 * that collects stream results. The first result of any kind cancels the timeout. A stream error,
 * an uncaught exception or the timeout clears cookies and the session, disconnects the socket and
 * publishes an error state. switchAccount saves the chosen row on the stored device user and
 * passes its id to the session provider.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.requests.streaming.accounts.AccountsRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.network.cookie.BoleroCookieManager
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountProvider(
    dispatcher: CoroutineDispatcher,
    private val requestHandler: ServiceRequestHandler,
    private val sessionProvider: SessionProvider,
    private val deviceUserStorage: DeviceUserStorage,
    private val cookieManager: BoleroCookieManager,
) {
    /**
     * SupervisorJob keeps a failed child, such as the timeout or request job, from cancelling the
     * scope, so currentAccount keeps being shared after a failure.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    private var requestJob: Job? = null

    private val mutableState = MutableStateFlow<NetworkDataState<ImmutableList<AccountsResponse.Row>>>(NetworkDataState.Loading)
    internal val state = mutableState.asStateFlow()
    /**
     * Yields null while the state is not Success or when no row's rowId equals the session value;
     * Eagerly starts collecting at construction.
     */
    val currentAccount = state.combine(sessionProvider.session) { networkState, accountId ->
        networkState.asSuccess()?.data?.firstOrNull { it.rowId == accountId }
    }.stateIn(scope, SharingStarted.Eagerly, null)

    suspend fun getCurrentDeviceUser(): DeviceUser? {
        // Returns null without reading storage when the session has no user.
        return deviceUserStorage.getUser(sessionProvider.user.first() ?: return null)
    }

    fun request(force: Boolean) {
        // Only a Success short-circuits, so a non-forced call made while Loading or Error starts a
        // new request and cancels any job still running.
        if (!force && state.value is NetworkDataState.Success) {
            return
        }

        // Cancels the previous request job, whose completion handler then cancels that request's
        // own timeout.
        resetState()

        val streamableRequest = AccountsRequest()
        // Shared by both jobs; the failed coroutine is already finished, so recovery runs in a
        // freshly launched one.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Dynatrace.reportError("Streaming network request exception", throwable)
            Timber.d(throwable, "NetworkRequest failed")

            scope.launch {
                val error = NetworkDataState.Error<AccountsResponse>(null)
                cookieManager.cookieStore.removeAll()
                sessionProvider.clearSession()
                resetState()
                requestHandler.streamingDispatcher.socket.disconnect()
                mutableState.value = error.transform { it.rows.value }
            }
        }

        // Fails the request when no response arrived within a minute.
        val timeoutJob = scope.launch(exceptionHandler) {
            delay(60_000L)
            Dynatrace.d()
            @Suppress("UNCHECKED_CAST")
            val error = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", arrayOf<Any>(), null) as NetworkDataState<AccountsResponse>
            // resetState sets Loading, so the error must be assigned after it or observers would
            // be left at Loading.
            cookieManager.cookieStore.removeAll()
            sessionProvider.clearSession()
            resetState()
            requestHandler.streamingDispatcher.socket.disconnect()
            mutableState.value = error.transform { it.rows.value }
        }

        requestJob = scope.launch(exceptionHandler) {
            val loadingState: NetworkDataState<AccountsResponse> = NetworkDataState.Loading
            mutableState.value = loadingState.transform { it.rows.value }
            val handler = SharedSteps.streamingUpdateHandler(AccountsResponse::class.java, StreamingHandlerBindingModule.INSTANCE, requestHandler.streamingDispatcher.json)
            requestHandler.streamingDispatcher.subscribeWithModel(requestHandler, streamableRequest, handler).collect { result ->
                timeoutJob.cancel()
                when (result) {
                    is StreamingResponse.Error -> {
                        val handler = requestHandler.errorHandler
                        // Session-expired or maintenance errors go to the shared error handler and
                        // skip the local cleanup, leaving the state unchanged.
                        if (handler != null && result.error?.isSessionExpiredOrMaintenance() == true) {
                            Dynatrace.reportError("Streaming network request error - LOGOUT", result.error)
                            handler.invoke(result.error)
                            return@collect
                        }
                        result.error?.also { Dynatrace.reportError("Streaming network request error - ${streamableRequest.path}", it) }
                        val nextState = NetworkDataState.Error<AccountsResponse>(result.error)
                        cookieManager.cookieStore.removeAll()
                        sessionProvider.clearSession()
                        // This cancels the job running this very block, but nothing suspends
                        // before the next assignment, so the error state is still published.
                        resetState()
                        requestHandler.streamingDispatcher.socket.disconnect()
                        mutableState.value = nextState.transform { it.rows.value }
                    }

                    is StreamingResponse.Success -> {
                        // Each success replaces the whole list with the rows of the latest
                        // response.
                        val nextState = NetworkDataState.Success(result.data)
                        mutableState.value = nextState.transform { it.rows.value }
                    }
                }
            }
        }.also {
            // Runs on normal completion, cancellation or failure, cancels the timeout and passes
            // the cause, or null, on to StreamingNetworkRequestOnCancel.
            it.invokeOnCompletion {
                timeoutJob.cancel()
                StreamingNetworkRequestOnCancel(null, requestHandler, streamableRequest).invoke(it)
            }
        }
    }

    fun resetState() {
        requestJob?.cancel()
        // Cancels only the request job; its completion handler takes care of the matching timeout.
        mutableState.value = NetworkDataState.Loading
    }

    fun switchAccount(account: AccountsResponse.Row) {
        scope.launch {
            // Does nothing when there is no stored device user for the session.
            val user = getCurrentDeviceUser() ?: return@launch
            user.userName = account.name
            user.defaultAccountId = account.rowId
            // The updated user is stored before the session's account id changes.
            deviceUserStorage.store(user)
            sessionProvider.setClientAccountId(account.rowId)
        }
    }
}
