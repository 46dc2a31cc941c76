/*
 * ViewModel for the US contracts onboarding screen: it loads the contract steps, exposes the
 * checkbox and network state as Compose `State`, and starts signing the contract.
 * `fetchUSContracts` launches the request and publishes Loading. It then decodes the body and
 * passes each result through `publishContracts`, which turns it into a `USContractConfig` and
 * records the current language. Bodies that fail to decode go to `deserializationFailed`, and
 * other exceptions go to the coroutine's exception handler. Signing starts in
 * `onSignButtonClicked`, which collects the current account and calls `requestSign` for each
 * emission; its states go to `processSign`, which drives the loader dialog, the error message and
 * navigation, so `controls` and `signNavigator` must be assigned first.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.intl.Locale
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.contracts.ContractType
import com.elrodor.bolero.data.model.local.contracts.USContractConfig
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.requests.normal.contracts.ContractRequest
import com.elrodor.bolero.data.model.requests.normal.contracts.SignContractRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.contracts.ContractResponse
import com.elrodor.bolero.data.model.responses.pagepart.PagePartType
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

class OnboardingUSContractsViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
) : ViewModel() {

    private val _isLoading = mutableStateOf(false)
    val isLoading: State<Boolean> = _isLoading

    // Whether the user ticked the acknowledgement checkbox of the overview.
    private val _accepted = mutableStateOf(false)
    val accepted: State<Boolean> = _accepted

    fun setAccepted(accepted: Boolean) {
        _accepted.value = accepted
    }

    /**
     * Starts as Loading, so the screen shows its loading state before the first fetch has run.
     */
    private val _networkState = mutableStateOf<NetworkDataState<USContractConfig>>(NetworkDataState.Loading)
    val networkState: State<NetworkDataState<USContractConfig>> = _networkState

    /**
     * Each new fetch cancels the previous one, so an older request cannot overwrite newer state.
     */
    private var fetchJob: Job? = null
    /**
     * Only the account collection is held here. `requestSign` launches the request in its own
     * `viewModelScope` coroutine, so cancelling `signJob` does not stop a request that has already
     * started.
     */
    private var signJob: Job? = null

    /**
     * Language of the last published state. `publishContracts` sets it on Loading and Error as
     * well, but `fetchUSContracts` only reads it while the state is Success.
     */
    private var language: String? = null

    /**
     * Both must be assigned before any sign state is processed, or reading them in `processSign`
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var controls: ScreenControls
    lateinit var signNavigator: SignNavigator

    /**
     * Language code of the Compose current locale, for example "en" for English.
     */
    private fun currentLanguage(): String = Locale.current.language

    private fun updateState(state: NetworkDataState<USContractConfig>) {
        _networkState.value = state
    }

    // Maps the contracts state to the screen config and remembers the language it was loaded in
    private suspend fun publishContracts(state: NetworkDataState<ContractResponse>) {
        updateState(transform(state) { it.toContractConfig() })
        language = currentLanguage()
    }

    /**
     * Mutates each step in place: the first HEADER page part gives the step title (null if there
     * is none), and all HEADER parts are removed. With four steps, step 0 is the intro, steps 1–2
     * are documents and step 3 is the confirmation. With one step, that step is both intro and
     * confirmation and there are no documents. An empty list makes `first()` throw, and the
     * surrounding catch blocks turn that into an error state.
     */
    private fun ContractResponse.toContractConfig(): USContractConfig {
        val steps = steps
        steps.forEach { step ->
            val header = step.pageParts.firstOrNull { it.type == PagePartType.HEADER.value }
            step.title = header?.attributes?.title
            step.pageParts = step.pageParts.filterNot { it.type == PagePartType.HEADER.value }
        }

        return USContractConfig(
            intro = steps.first(),
            documents = steps.drop(1).dropLast(1),
            confirmation = steps.last(),
        )
    }

    /**
     * Shared handling for a response body that failed to deserialize: reports it and publishes
     * a generic error for the response's status code.
     */
    private suspend fun <T> deserializationFailed(
        response: Response,
        e: Exception,
        dynatraceMessage: String,
        timberMessage: String,
        update: suspend (NetworkDataState<T>) -> Unit,
    ) {
        // Only the HTTP status is known here, so the error carries no server message.
        // Session-expired or maintenance errors go to the global handler when one is set, and in
        // that case the screen state is not updated.
        Dynatrace.reportError(dynatraceMessage, e)
        Timber.d(e, timberMessage)
        val error = BoleroServiceError(status = response.code)
        val errorHandler = serviceRequestHandler.errorHandler
        if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
            errorHandler.invoke(error)
        } else {
            update(NetworkDataState.Error(error))
        }
    }

    /**
     * Returns early only when a Success was loaded in the current language. For example, content
     * loaded in "en" is refetched after the user switches to "fr", and Loading or Error always
     * triggers a new request.
     */
    fun fetchUSContracts() {
        // Don't fetch again if already succeeded with the same language
        if (_networkState.value is NetworkDataState.Success && language == currentLanguage()) {
            return
        }

        fetchJob?.cancel()
        // Runs for uncaught failures and is also called directly from the catch blocks below. It
        // launches a new coroutine because publishing suspends and the handler itself cannot.
        val handler = CoroutineExceptionHandler { _, throwable ->
            Timber.d(throwable, "NetworkRequest failed")
            viewModelScope.launch { publishContracts(NetworkDataState.Error(null)) }
        }
        fetchJob = viewModelScope.launch(handler) {
            // Publishing Loading first shows the loader and makes any earlier Success stop
            // blocking a refetch.
            publishContracts(NetworkDataState.Loading)
            val request = ContractRequest(ContractType.US)
            try {
                val response = serviceRequestHandler.normalDispatcher.request(request = request)
                val json = serviceRequestHandler.json
                // A null body throws here and ends in the generic catch, which publishes
                // Error(null).
                val raw = response.body!!.string()
                if (response.isSuccessful) {
                    // An empty successful body is decoded as "{}", so `ContractResponse` falls
                    // back on its default values.
                    if (raw.isEmpty()) {
                        val data = json.decodeFromString(ContractResponse.serializer(), "{}")
                        publishContracts(NetworkDataState.Success(data))
                    } else {
                        try {
                            val data = json.decodeFromString(ContractResponse.serializer(), raw)
                            publishContracts(NetworkDataState.Success(data))
                        } catch (ce: CancellationException) {
                            throw ce
                        } catch (e: Exception) {
                            deserializationFailed(
                                response = response,
                                e = e,
                                dynatraceMessage = "Deserialization failure success",
                                timberMessage = "💣 Failed to deserialize success to ContractResponse",
                                update = ::publishContracts,
                            )
                        }
                    }
                } else {
                    try {
                        // An error body without a status takes the HTTP code; a 503 response whose
                        // body omits status becomes status 503.
                        val error = json.decodeFromString(BoleroServiceError.serializer(), raw)
                            .also { if (it.status == null) it.status = response.code }
                        val errorHandler = serviceRequestHandler.errorHandler
                        if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            errorHandler.invoke(error)
                        } else {
                            publishContracts(NetworkDataState.Error(error))
                        }
                    } catch (e: Exception) {
                        deserializationFailed(
                            response = response,
                            e = e,
                            dynatraceMessage = "Deserialization failure error",
                            timberMessage = "💣 Failed to deserialize error to BoleroServiceError",
                            update = ::publishContracts,
                        )
                    }
                }
            } catch (ce: CancellationException) {
                //no-op
            } catch (mfe: MissingFieldException) {
                Timber.d(mfe, "💣 A required parameter is null. Please double check the parameters.")
                // Calling the handler directly publishes Error(null) through the same path as an
                // uncaught exception.
                handler.handleException(viewModelScope.coroutineContext, mfe)
            } catch (e: Exception) {
                Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
                handler.handleException(viewModelScope.coroutineContext, e)
            }
        }
    }

    /**
     * Loading shows the loader dialog, Error dismisses it and shows the server message, and
     * Success dismisses it and opens signing for the returned registration id, with request code
     * -1 and the CONTRACT type.
     */
    private suspend fun processSign(state: NetworkDataState<SignResponse>) {
        state.process(
            onLoading = {
                controls.loadingController.showDialog()
            },
            onError = {
                controls.loadingController.dismissDialog()
                controls.messageController.show(
                    message = it.toBoleroMessage(controls.resources)
                )
            },
            onSuccess = {
                controls.loadingController.dismissDialog()
                signNavigator.navigateToSign(
                    requestCode = -1,
                    registrationId = it.registrationId.value,
                    authorizationType = AuthorizationType.CONTRACT,
                )
            },
        )
    }

    /**
     * Follows the same decode and error steps as `fetchUSContracts`, but sends every state to
     * `processSign`. It returns as soon as the request coroutine is launched, without waiting for
     * the response.
     */
    private suspend fun requestSign(request: NormalServiceRequest<*>) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            Timber.d(throwable, "NetworkRequest failed")
            viewModelScope.launch { processSign(NetworkDataState.Error(null)) }
        }
        // This coroutine is not stored in any field, so a later click does not cancel a request
        // that is still running.
        viewModelScope.launch(handler) {
            processSign(NetworkDataState.Loading)
            try {
                val response = serviceRequestHandler.normalDispatcher.request(request)
                val json = serviceRequestHandler.json
                val raw = response.body!!.string()
                if (response.isSuccessful) {
                    if (raw.isEmpty()) {
                        val data = json.decodeFromString(SignResponse.serializer(), "{}")
                        processSign(NetworkDataState.Success(data))
                    } else {
                        try {
                            val data = json.decodeFromString(SignResponse.serializer(), raw)
                            processSign(NetworkDataState.Success(data))
                        } catch (ce: CancellationException) {
                            throw ce
                        } catch (e: Exception) {
                            deserializationFailed(
                                response = response,
                                e = e,
                                dynatraceMessage = "Deserialization failure success",
                                timberMessage = "💣 Failed to deserialize success to SignResponse",
                                update = ::processSign,
                            )
                        }
                    }
                } else {
                    try {
                        val error = json.decodeFromString(BoleroServiceError.serializer(), raw)
                            .also { if (it.status == null) it.status = response.code }
                        val errorHandler = serviceRequestHandler.errorHandler
                        if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            errorHandler.invoke(error)
                        } else {
                            processSign(NetworkDataState.Error(error))
                        }
                    } catch (e: Exception) {
                        deserializationFailed(
                            response = response,
                            e = e,
                            dynatraceMessage = "Deserialization failure error",
                            timberMessage = "💣 Failed to deserialize error to BoleroServiceError",
                            update = ::processSign,
                        )
                    }
                }
            } catch (ce: CancellationException) {
                //no-op
            } catch (mfe: MissingFieldException) {
                // A missing required field in a decoded body lands here and shows the generic
                // error through `processSign`.
                Timber.d(mfe, "💣 A required parameter is null. Please double check the parameters.")
                handler.handleException(viewModelScope.coroutineContext, mfe)
            } catch (e: Exception) {
                Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
                handler.handleException(viewModelScope.coroutineContext, e)
            }
        }
    }

    /**
     * Cancels the previous account collection, then sends a sign request for the current account
     * using its `rowId`. If the account flow emits again, another request is sent for the new
     * account.
     */
    fun onSignButtonClicked() {
        signJob?.cancel()
        signJob = viewModelScope.launch {
            collectFlow(
                accountProvider.currentAccount,
                this,
                object : FlowCollector<AccountsResponse.Row> {
                    override suspend fun emit(value: AccountsResponse.Row) {
                        value.let {
                            requestSign(
                                request = SignContractRequest(
                                    clientAccountId = it.rowId,
                                    type = ContractType.US,
                                ),
                            )
                        }
                    }
                },
            )
        }
    }
}
