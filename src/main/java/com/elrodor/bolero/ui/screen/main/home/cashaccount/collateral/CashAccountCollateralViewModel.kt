/*
 * Loads collateral data for whichever account is current and exposes the outcome as Compose state.
 * fetchCollateral starts one collector on accountProvider.currentAccount. A null account sets
 * Loading. Any other account cancels the running request job and launches requestCollateral with
 * that account's rowId. requestCollateral sets Loading, then Success or Error depending on the
 * HTTP status and whether the body parses. Session-expired or maintenance errors go to the
 * handler's errorHandler, when one is set, instead of into the state.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountCollateralRequest
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCollateralResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class CashAccountCollateralViewModel(
    @JvmField
    val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
) : ViewModel() {
    /**
     * Starts as Loading, so the screen shows the loading component before the first response
     * arrives.
     */
    val state: MutableState<NetworkDataState<CashAccountCollateralResponse>> = mutableStateOf(NetworkDataState.Loading)
    /**
     * The in-flight collateral request; it is cancelled whenever a new account arrives, so
     * requests do not pile up.
     */
    private var job: Job? = null

    /**
     * Holds the account collector so that only one runs at a time.
     */
    private var collectorJob: Job? = null

    private fun updateState(state: NetworkDataState<CashAccountCollateralResponse>) {
        this.state.value = state
    }

    fun fetchCollateral() {
        // Cancelling the previous collector first stops repeated calls from stacking collectors on
        // the same flow.
        collectorJob?.cancel()
        collectorJob = viewModelScope.launch {
            collectCurrentAccount(this)
        }
    }

    /**
     * The scope passed in is the collector job's scope, so every request job launched here is its
     * child and is cancelled with it.
     */
    private suspend fun collectCurrentAccount(coroutineScope: CoroutineScope) {
        accountProvider.currentAccount.collectFlow(coroutineScope) { account ->
            if (account == null) {
                updateState(NetworkDataState.Loading)
                return@collectFlow
            }

            // Logs the failure and sets Error with no error object. It is installed on the request
            // job and also invoked directly from requestCollateral's catch blocks.
            val errorHandler =
                CoroutineExceptionHandler { _, throwable ->
                    Timber.d(throwable, "NetworkRequest failed")
                    coroutineScope.launch {
                        updateState(NetworkDataState.Error(null))
                    }
                }

            job?.cancel()
            job =
                coroutineScope.launch(errorHandler) {
                    requestCollateral(
                        serviceRequestHandler,
                        CashAccountCollateralRequest(account.rowId),
                        errorHandler,
                        coroutineScope,
                    )
                }
        }
    }

    /**
     * With an errorHandler set and a session-expired or maintenance error, only the handler is
     * called and the state is left alone. Every other case, including having no handler, sets
     * Error(error).
     */
    private fun reportError(serviceRequestHandler: ServiceRequestHandler, error: BoleroServiceError) {
        serviceRequestHandler.errorHandler?.let { errorHandler ->
            if (error.isSessionExpiredOrMaintenance()) {
                errorHandler.invoke(error)
                return
            }
        }
        updateState(NetworkDataState.Error(error))
    }

    private suspend fun requestCollateral(
        serviceRequestHandler: ServiceRequestHandler,
        request: NormalServiceRequest<CashAccountCollateralResponse>,
        errorHandler: CoroutineExceptionHandler,
        coroutineScope: CoroutineScope,
    ) {
        updateState(NetworkDataState.Loading)
        try {
            val response = serviceRequestHandler.normalDispatcher.request(request)
            // A null body throws here and reaches the outer generic catch, which ends in
            // Error(null).
            val httpTextResponse = response.body!!.string()
            val json = serviceRequestHandler.json
            if (response.isSuccessful) {
                if (httpTextResponse.isEmpty()) {
                    // Decoding "{}" turns an empty successful body into a Success. If the response
                    // type has required fields, MissingFieldException is thrown instead and
                    // handled by the outer catch.
                    updateState(NetworkDataState.Success(json.decodeFromString(CashAccountCollateralResponse.serializer(), "{}")))
                } else {
                    try {
                        updateState(NetworkDataState.Success(json.decodeFromString(CashAccountCollateralResponse.serializer(), httpTextResponse)))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to CashAccountCollateralResponse")
                        // Only the HTTP code is known here, so a 200 with an unparsable body
                        // becomes BoleroServiceError(status = 200).
                        reportError(serviceRequestHandler, BoleroServiceError(status = response.code))
                    }
                }
            } else {
                try {
                    val boleroServiceError = json.decodeFromString(BoleroServiceError.serializer(), httpTextResponse)
                    // Fills the status from the HTTP code when the error body omits it, so a 503
                    // body without status is reported with status 503.
                    if (boleroServiceError.status == null) {
                        boleroServiceError.status = response.code
                    }
                    reportError(serviceRequestHandler, boleroServiceError)
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                    reportError(serviceRequestHandler, BoleroServiceError(status = response.code))
                }
            }
        } catch (e: MissingFieldException) {
            Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
            errorHandler.handleException(coroutineScope.coroutineContext, e)
        } catch (e: CancellationException) {
            // A cancelled request leaves the state as it is
        } catch (e: Exception) {
            Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
            errorHandler.handleException(coroutineScope.coroutineContext, e)
        }
    }
}
