/*
 * Backs an alerts management screen: it exposes the alert rows and a filter as Compose state, and
 * deletes alerts for the current account. refreshAlerts restarts the provider's stream and copies
 * each state into alertsState, cancelling the previous collector first. deleteAlerts passes
 * through DeleteAlertsLaunch, DeleteAlertsCollector and NetworkRequest, which sends a
 * DeleteAlertsRequest for each account row it receives and feeds Loading, Success or Error into
 * processResult. processResult shows a message through controls, resets the filter to ALL and
 * calls refreshAlerts, so controls must be assigned before any deletion reports back.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.requests.normal.alerts.DeleteAlertsRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.AlertsProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.ScreenControls
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import okhttp3.Response
import timber.log.Timber

class ManageAlertsViewModel(
    private val alertsProvider: AlertsProvider,
    private val accountProvider: AccountProvider,
    private val serviceRequestHandler: ServiceRequestHandler
) : ViewModel() {
    /**
     * Holds the collector started by the latest refreshAlerts call so that the next call can
     * cancel it; it is null until the first refresh.
     */
    private var refreshJob: Job? = null
    val alertsFilter: MutableState<AlertsFilter> = mutableStateOf(AlertsFilter.ALL)
    /**
     * Uses a star type because it holds the provider's state reduced to rows and also the Loading
     * state set while a deletion runs.
     */
    val alertsState: MutableState<NetworkDataState<*>> = mutableStateOf(NetworkDataState.Loading)

    /**
     * The screen must set this before processResult runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls

    fun refreshAlerts() {
        // Cancelling first leaves one collector writing alertsState, so an older stream cannot
        // overwrite newer rows.
        refreshJob?.cancel()
        // The provider's alerts stream starts here: nothing else starts it for this screen.
        alertsProvider.refresh(true)
        refreshJob = viewModelScope.launch {
            // Each state from the provider replaces alertsState, reduced to its rows, and
            // collectLatest drops work on a state once a newer one arrives.
            alertsProvider.stateFlow.collectLatest { collectedState ->
                alertsState.value = collectedState.transform {
                    it.rows
                }
            }
        }
    }

    /**
     * onlyInactive chooses whether the request deletes only inactive alerts and which success text
     * is shown.
     */
    fun deleteAlerts(onlyInactive: Boolean) {
        val launch = DeleteAlertsLaunch(this, onlyInactive)

        viewModelScope.launch {
            launch.run(this)
        }
    }

    /**
     * Both outcomes reset the filter to ALL and call refreshAlerts, which replaces the Loading
     * state set here with the provider's fresh stream. Error and success differ only in the
     * message shown.
     */
    private suspend fun processResult(networkDataState: NetworkDataState<String>, onlyInactive: Boolean) {
        networkDataState.process(
            onLoading = {
                alertsState.value = NetworkDataState.Loading
            },
            onError = {
                controls.messageController.show(it.toBoleroMessage(controls.resources))
                alertsFilter.value = AlertsFilter.ALL
                refreshAlerts()
            },
            onSuccess = {
                alertsFilter.value = AlertsFilter.ALL
                refreshAlerts()
                controls.messageController.show(
                    BoleroMessage.Success(
                        description = controls.resources.getString(
                            if (onlyInactive) R.string.alerts_dialog_deleted_expired else R.string.alerts_dialog_deleted
                        )
                    )
                )
            }
        )
    }

    private class DeleteAlertsCollector(
        private val model: ManageAlertsViewModel,
        private val onlyInactive: Boolean
    ) : FlowCollector<Any?> {
        /**
         * Each value delivered here starts its own delete request in viewModelScope, so the
         * request can outlive the coroutine that collects.
         */
        override suspend fun emit(value: Any?) {
            val scope = model.viewModelScope
            // CoroutineExceptionHandler here is the companion key, so this element fills the
            // handler slot of the launched coroutine's context.
            val exceptionHandler = DeleteAlertsExceptionHandler(CoroutineExceptionHandler, scope, model, onlyInactive)
            // Collected values must be AccountsResponse.Row, and the row's rowId picks whose
            // alerts are deleted.
            val request = DeleteAlertsRequest((value as AccountsResponse.Row).rowId, onlyInactive)
            scope.launch(exceptionHandler) {
                NetworkRequest(model.serviceRequestHandler, request, exceptionHandler, scope, model, onlyInactive).run()
            }
        }
    }

    private class DeleteAlertsLaunch(
        private val model: ManageAlertsViewModel,
        private val onlyInactive: Boolean
    ) {
        suspend fun run(scope: CoroutineScope) {
            collectFlow(
                model.accountProvider.currentAccount,
                scope,
                DeleteAlertsCollector(model, onlyInactive)
            )
        }
    }

    private class DeleteAlertsExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val scope: CoroutineScope,
        private val model: ManageAlertsViewModel,
        private val onlyInactive: Boolean
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Reports any failure as Error(null). It launches a new coroutine because processResult
         * suspends and this callback does not.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d(exception, "NetworkRequest failed")
            scope.launch {
                model.processResult(NetworkDataState.Error(null), onlyInactive)
            }
        }
    }

    private class NetworkRequest(
        private val handler: ServiceRequestHandler,
        private val request: NormalServiceRequest<*>,
        private val exceptionHandler: CoroutineExceptionHandler,
        private val scope: CoroutineScope,
        private val model: ManageAlertsViewModel,
        private val onlyInactive: Boolean
    ) {
        suspend fun run() {
            // Loading is pushed before the request so the screen shows progress while the request
            // runs.
            model.processResult(NetworkDataState.Loading, onlyInactive)
            try {
                val response = handler.normalDispatcher.request(request)
                handleResponse(response)
            } catch (e: MissingFieldException) {
                Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
                // The handler is called directly instead of rethrowing, so this coroutine finishes
                // normally and the screen still gets an Error.
                exceptionHandler.handleException(scope.coroutineContext, e)
            } catch (e: CancellationException) {
                // Cancellation ends the request without reporting
            } catch (e: Exception) {
                Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
                exceptionHandler.handleException(scope.coroutineContext, e)
            }
        }

        private suspend fun handleResponse(response: Response) {
            // The body is read once as a string and must not be null here.
            val bodyString = response.body!!.string()

            if (response.isSuccessful) {
                // A successful empty body, such as from a 204, counts as success with an empty
                // string and never reaches the JSON decoder.
                if (bodyString.isEmpty()) {
                    val modelParsed: String = bodyString
                    model.processResult(NetworkDataState.Success(modelParsed), onlyInactive)
                    return
                }
                try {
                    // A non-empty body must be a JSON string literal. Anything else falls to the
                    // catch and becomes a failure that carries the HTTP code.
                    val modelParsed: String = handler.json.decodeFromString(String.serializer(), bodyString)
                    model.processResult(NetworkDataState.Success(modelParsed), onlyInactive)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to String")
                    failWith(BoleroServiceError(status = response.code))
                }
            } else {
                try {
                    val errorBody = handler.json.decodeFromString(BoleroServiceError.serializer(), bodyString)

                    // Fills in the status from the HTTP response when the body has none, so an
                    // error body without a status on a 503 ends up with status 503.
                    if (errorBody.status == null) {
                        errorBody.status = response.code
                    }

                    failWith(errorBody)
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    failWith(BoleroServiceError(status = response.code))
                }
            }
        }

        // Errors the global error handler takes care of are not reported to the screen
        private suspend fun failWith(errorBody: BoleroServiceError) {
            // With no global handler set, every error goes to the screen. With one set, only
            // session-expired or maintenance errors go to it, and the screen sees nothing for
            // those.
            handler.errorHandler?.let { errorHandler ->
                if (errorBody.isSessionExpiredOrMaintenance()) {
                    errorHandler(errorBody)
                    return
                }
            }
            model.processResult(NetworkDataState.Error(errorBody), onlyInactive)
        }
    }
}
