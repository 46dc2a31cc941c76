/*
 * Keeps a short-lived SQM token for the current account: when an account row is emitted, it
 * fetches a token, publishes each request state as Compose state, and then refreshes the token on
 * a timer. The row id is written to token before the first fetch because every request is built
 * from token.value. fetchToken sends the request and reports Loading and then a Success or Error
 * state through a callback, unless a session-expired or maintenance error is passed to the
 * handler's errorHandler instead. After a successful first fetch, refreshToken loops on its own:
 * it waits, fetches again, passes the new token to refreshCallback as JSON and schedules the next
 * round. fetchJob is shared, so starting a fetch cancels the one still running, and
 * refreshCallback must be assigned before the first refresh completes.
 */
package com.elrodor.bolero.ui.screen.main.sqm

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.sqm.TokenRefresh
import com.elrodor.bolero.data.model.local.sqm.TokenRefreshData
import com.elrodor.bolero.data.model.requests.normal.sqm.SqmTokenRequest
import com.elrodor.bolero.data.model.responses.sqm.SqmTokenResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.ext.collectFlow
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import timber.log.Timber

class SqmViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
    val json: Json,
) : ViewModel() {

    //region tokenResponse
    private var fetchJob: Job? = null
    /**
     * Set only from the account's row id in init, and read when each request is built, so
     * refreshed tokens do not change it.
     */
    val token = mutableStateOf("")
    /**
     * Starts as Loading and is written only by the first fetch's callback, so refresh results
     * never reach it.
     */
    val tokenRequestState = mutableStateOf<NetworkDataState<SqmTokenResponse>>(NetworkDataState.Loading)

    /**
     * This method will refresh the token after a delay.
     */
    private suspend fun refreshToken() {
        // The delay can be cancelled, so clearing viewModelScope ends the refresh loop while it
        // waits.
        delay(SqmConstants.timeoutMillis)
        fetchToken(
            stateCallback = {
                it.asSuccess()?.let { tokenResponse ->
                    val tokenRefresh = TokenRefresh(TokenRefreshData(tokenResponse.data.token))
                    // The refreshed token is wrapped as TokenRefresh(TokenRefreshData(token)) and
                    // serialized with the injected json before it is handed on.
                    refreshCallback(json.encodeToString(TokenRefresh.serializer(), tokenRefresh))
                    // Only a state for which asSuccess gives a value schedules another round, so
                    // Loading and failed fetches do not trigger a new refresh.
                    refreshToken()
                }
            }
        )
    }

    private fun fetchToken(stateCallback: suspend (NetworkDataState<SqmTokenResponse>) -> Unit) {
        fetchJob?.cancel()
        val scope = viewModelScope
        // The request is built before the launch, so it uses whatever token.value holds at call
        // time.
        val request = SqmTokenRequest(token.value)
        // Failures that escape the try blocks end here, where the error is logged and Error(null)
        // is sent from a new coroutine.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.d(throwable, "NetworkRequest failed")
            scope.launch {
                stateCallback(NetworkDataState.Error(null))
            }
        }
        fetchJob = scope.launch(exceptionHandler) {
            stateCallback(NetworkDataState.Loading)
            try {
                val response = serviceRequestHandler.normalDispatcher.request(request)
                val handler = serviceRequestHandler
                val handlerJson = handler.json
                // A null body throws here, and the general catch below turns it into Error(null).
                val body = response.body!!.string()
                when (response.isSuccessful) {
                    true -> {
                        // Decoding "{}" only works if every SqmTokenResponse field has a default;
                        // otherwise MissingFieldException is caught below and becomes Error(null).
                        if (body.isEmpty()) {
                            // An empty successful body is parsed as an empty object
                            stateCallback(
                                NetworkDataState.Success(
                                    handlerJson.decodeFromString(SqmTokenResponse.serializer(), "{}")
                                )
                            )
                        } else {
                            // stateCallback runs inside this try, so an exception it throws is
                            // also reported as a deserialization failure.
                            try {
                                stateCallback(
                                    NetworkDataState.Success(
                                        handlerJson.decodeFromString(SqmTokenResponse.serializer(), body)
                                    )
                                )
                            } catch (e: CancellationException) {
                                // Cancellation is rethrown so the outer catch can ignore it
                                // instead of reporting it as an error.
                                throw e
                            } catch (e: Exception) {
                                Dynatrace.reportError("Deserialization failure success", e)
                                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to SqmTokenResponse")
                                val error = BoleroServiceError(status = response.code)
                                // Session-expired and maintenance errors go to the shared
                                // errorHandler when one is set, and the callback does not receive
                                // them.
                                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                    handler.errorHandler?.invoke(error)
                                } else {
                                    stateCallback(NetworkDataState.Error(error))
                                }
                            }
                        }
                    }

                    false -> {
                        try {
                            val error = handlerJson.decodeFromString(BoleroServiceError.serializer(), body)
                            // For example, a 503 response whose body has no status ends up with
                            // status 503 before it is classified.
                            if (error.status == null) {
                                error.status = response.code
                            }
                            if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                handler.errorHandler?.invoke(error)
                            } else {
                                stateCallback(NetworkDataState.Error(error))
                            }
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure error", e)
                            Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                            val error = BoleroServiceError(status = response.code)
                            if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                handler.errorHandler?.invoke(error)
                            } else {
                                stateCallback(NetworkDataState.Error(error))
                            }
                        }
                    }
                }
            } catch (e: MissingFieldException) {
                Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
                // This hands off to the same handler as an uncaught exception, so the callback
                // receives Error(null).
                exceptionHandler.handleException(scope.coroutineContext, e)
            } catch (e: CancellationException) {
                // Cancelled requests are ignored
            } catch (e: Exception) {
                Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
                exceptionHandler.handleException(scope.coroutineContext, e)
            }
        }
    }
    //endregion

    lateinit var refreshCallback: (String) -> Unit

    init {
        viewModelScope.launch {
            // The collection runs as long as the ViewModel lives, and each account row it emits
            // starts a new fetch.
            accountProvider.currentAccount.collectFlow(this) {
                when (it) {
                    is AccountsResponse.Row -> {
                        // The request's path is built from token, so the account's row id goes there first.
                        token.value = it.rowId
                        fetchToken { state ->
                            tokenRequestState.value = state
                            if (state is NetworkDataState.Success) {
                                // The refresh loop gets its own coroutine, so it does not run
                                // inside the fetch job that delivered this success.
                                viewModelScope.launch {
                                    refreshToken()
                                }
                            }
                        }
                    }

                    else -> {
                        // No-op
                    }
                }
            }
        }
    }
}
