/*
 * Loads and updates cash-account settings over the network for the account that accountProvider
 * currently reports. requestSettings launches on the provider's own scope and follows the current
 * account, running requestSettingsBlock, which publishes Loading, Success or Error on state.
 * updateSettings does the same on a scope the caller supplies, but runs updateSettingsBlock, which
 * reports through a callback instead of state. Both blocks decode alike: a success body becomes
 * the response type, and a failure body becomes a BoleroServiceError whose session-expired or
 * maintenance cases go to errorHandler when one is set. requestJob and updateJob hold the latest
 * launch of each kind, so each new call cancels the previous one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.requests.normal.settings.cashaccount.SettingsUpdateCashAccountRequest
import com.elrodor.bolero.data.model.requests.normal.settings.cashaccount.SettingsCashAccountRequest
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.settings.SettingsCashAccountResponse
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

class CashAccountSettingsProvider(
    dispatcher: CoroutineDispatcher,
    private val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
) {

    /**
     * Only requestSettings writes this; cancelling it also cancels every child request launched
     * inside it.
     */
    private var requestJob: Job? = null
    /**
     * Only updateSettings writes this, even though each of its launches may run in a different
     * scope.
     */
    private var updateJob: Job? = null

    private val scope = CoroutineScope(dispatcher)

    /**
     * The flow starts in Loading, so observers see Loading until the first request finishes.
     */
    internal val mutableState = MutableStateFlow<NetworkDataState<SettingsCashAccountResponse>>(NetworkDataState.Loading)

    val state: StateFlow<NetworkDataState<SettingsCashAccountResponse>> = mutableState.asStateFlow()

    fun requestSettings(force: Boolean) {
        // Without force, a settings object that has already loaded is kept. For example,
        // requestSettings(false) after a Success does nothing, while a Loading or Error state
        // still triggers a new request.
        if (force.not() && state.value is NetworkDataState.Success) return
        // Cancelling the earlier collector keeps two account subscriptions from writing to the
        // same state.
        requestJob?.cancel()
        // Loading is set before the launch so observers see it at once, not only after the
        // coroutine starts.
        mutableState.value = NetworkDataState.Loading
        requestJob = scope.launch {
            // This holds the request for the latest account, so that a newer account cancels the
            // request for the one before it.
            var childJob: Job? = null
            accountProvider.currentAccount.collectFlow(this) { account ->
                childJob?.cancel()
                // A null person is sent as an empty string rather than stopping the request.
                val request: NormalServiceRequest<SettingsCashAccountResponse> = SettingsCashAccountRequest(account.rowId, account.person.value ?: "")
                val exceptionHandler = CashAccountSettingsRequestExceptionHandler(
                    CoroutineExceptionHandler,
                    this@launch,
                    this@CashAccountSettingsProvider,
                )
                // The request runs as a child of the collecting coroutine, so cancelling
                // requestJob also stops it.
                childJob = this@launch.launch(exceptionHandler) {
                    requestSettingsBlock(request, exceptionHandler, this@launch)
                }
            }
        }
    }

    /**
     * Results go to stateDispatcher, not to state, so an update never replaces the loaded
     * settings.
     */
    fun updateSettings(
        scope: CoroutineScope,
        cashAccountSettings: SettingsCashAccountResponse,
        stateDispatcher: suspend (NetworkDataState<SignResponse>) -> Unit,
    ) {
        // A second call cancels the first update even when the two were launched in different
        // scopes.
        updateJob?.cancel()
        updateJob = scope.launch {
            accountProvider.currentAccount.collectFlow(this) { account ->
                val request: NormalServiceRequest<SignResponse> = SettingsUpdateCashAccountRequest(account.rowId, account.person.value ?: "", cashAccountSettings)
                val exceptionHandler = CashAccountUpdateExceptionHandler(
                    CoroutineExceptionHandler,
                    this@launch,
                    stateDispatcher,
                )
                // Unlike requestSettings, each account starts a new update here without cancelling
                // the child started for an earlier account.
                this@launch.launch(exceptionHandler) {
                    updateSettingsBlock(stateDispatcher, request, exceptionHandler, this@launch)
                }
            }
        }
    }

    /**
     * Runs one settings request and publishes its outcome on state; CashAccountRequestCollector runs it too.
     */
    suspend fun requestSettingsBlock(request: NormalServiceRequest<SettingsCashAccountResponse>, exceptionHandler: CoroutineExceptionHandler, requestScope: CoroutineScope) {
        // Loading is set here as well, because callers may run this block directly without going
        // through requestSettings.
        mutableState.value = NetworkDataState.Loading
        try {
            val response = serviceRequestHandler.normalDispatcher.request(request)
            val json = serviceRequestHandler.json
            // The body is read once, up front. A null body throws at this point, and that failure
            // ends up in the generic catch at the bottom.
            val body = response.body!!.string()
            if (response.isSuccessful) {
                // An empty success body is decoded as "{}" so that Success is still published. If
                // the response type has required fields, the MissingFieldException from this
                // decode falls to the outer catch.
                if (body.isEmpty()) {
                    mutableState.value = NetworkDataState.Success(
                        json.decodeFromString(SettingsCashAccountResponse.serializer(), "{}")
                    )
                } else {
                    try {
                        mutableState.value = NetworkDataState.Success(
                            json.decodeFromString(SettingsCashAccountResponse.serializer(), body)
                        )
                    } catch (e: CancellationException) {
                        // Rethrowing sends cancellation to the outer catch, where it is dropped
                        // instead of being turned into an Error.
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "\ud83d\udca3 Failed to deserialize success to SettingsCashAccountResponse")
                        // Only the HTTP status survives here; for example, an unreadable body on a
                        // 200 gives an error with status 200.
                        val error = BoleroServiceError(status = response.code)
                        // Errors the request handler takes care of itself do not reach the state
                        if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            serviceRequestHandler.errorHandler?.invoke(error)
                        } else {
                            mutableState.value = NetworkDataState.Error(error)
                        }
                    }
                }
            } else {
                try {
                    val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                    // The HTTP status is used only when the body did not supply one.
                    // For example, a body without status on a 403 ends up with
                    // status 403.
                    if (error.status == null) {
                        error.status = response.code
                    }
                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        mutableState.value = NetworkDataState.Error(error)
                    }
                } catch (e: Exception) {
                    // A body that is not a BoleroServiceError, such as one that is empty or not
                    // JSON, still yields an error carrying the HTTP status, for example 500.
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")
                    val error = BoleroServiceError(status = response.code)
                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        mutableState.value = NetworkDataState.Error(error)
                    }
                }
            }
        } catch (e: MissingFieldException) {
            // The inner decodes catch their own exceptions, so this catch handles the "{}"
            // fallback decode and failures from the request call itself.
            Timber.d(e, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
            // The handler is called directly with the outer scope's context instead of through an
            // uncaught exception.
            exceptionHandler.handleException(requestScope.coroutineContext, e)
        } catch (e: CancellationException) {
            // A cancelled request is not reported
        } catch (e: Exception) {
            // This catch also handles network failures from request and the null-body case.
            Timber.d(e, "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(requestScope.coroutineContext, e)
        }
    }

    /**
     * Runs one settings update and hands its outcome to stateDispatcher; CashAccountUpdateCollector runs it too.
     */
    suspend fun updateSettingsBlock(stateDispatcher: suspend (NetworkDataState<SignResponse>) -> Unit, request: NormalServiceRequest<SignResponse>, exceptionHandler: CoroutineExceptionHandler, requestScope: CoroutineScope) {
        // The callback sees Loading before the request starts, even when the block is called
        // directly.
        stateDispatcher(NetworkDataState.Loading)
        try {
            val response = serviceRequestHandler.normalDispatcher.request(request)
            val json = serviceRequestHandler.json
            // As in the settings block, a null body is handled by the last catch.
            val body = response.body!!.string()
            if (response.isSuccessful) {
                // An empty success body still produces a SignResponse, decoded from "{}".
                if (body.isEmpty()) {
                    stateDispatcher(
                        NetworkDataState.Success(json.decodeFromString(SignResponse.serializer(), "{}"))
                    )
                } else {
                    try {
                        stateDispatcher(
                            NetworkDataState.Success(json.decodeFromString(SignResponse.serializer(), body))
                        )
                    } catch (e: CancellationException) {
                        // Cancellation skips the error path and is swallowed by the outer catch.
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "\ud83d\udca3 Failed to deserialize success to SignResponse")
                        val error = BoleroServiceError(status = response.code)
                        // Errors the request handler takes care of itself do not reach the state
                        if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            serviceRequestHandler.errorHandler?.invoke(error)
                        } else {
                            stateDispatcher(NetworkDataState.Error(error))
                        }
                    }
                }
            } else {
                try {
                    // Same rule as for settings: the HTTP status fills status only
                    // when the body leaves it null.
                    val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                    if (error.status == null) {
                        error.status = response.code
                    }
                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        stateDispatcher(NetworkDataState.Error(error))
                    }
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")
                    // When the error body cannot be parsed, only the HTTP status code is reported.
                    val error = BoleroServiceError(status = response.code)
                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        stateDispatcher(NetworkDataState.Error(error))
                    }
                }
            }
        } catch (e: MissingFieldException) {
            Timber.d(e, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
            // The handler receives the outer launch's context, not the context of the child that
            // ran this block.
            exceptionHandler.handleException(requestScope.coroutineContext, e)
        } catch (e: CancellationException) {
            // A cancelled request is not reported
        } catch (e: Exception) {
            Timber.d(e, "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint.")
            // Request failures and a null body both end here.
            exceptionHandler.handleException(requestScope.coroutineContext, e)
        }
    }
}
