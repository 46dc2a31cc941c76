/*
 * Loads the cash-account history filter form and exposes it as Compose state. fetchFilterForm
 * collects the current account, and each account it emits cancels the previous request and starts
 * a new one with that account's rowId. The request sets Loading, dispatches, then handleResponse
 * decodes a success body into the form or an error body into a BoleroServiceError.
 * reportServiceError sends session-expired or maintenance errors to the handler's errorHandler
 * when one is set, and otherwise stores them as Error. filterBuilder holds the user's filter
 * choices apart from the fetched form.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountHistoryFilterFormRequest
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryFilterFormResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.NetworkDataState.Error
import com.elrodor.bolero.data.state.NetworkDataState.Loading
import com.elrodor.bolero.data.state.NetworkDataState.Success
import com.elrodor.bolero.ui.ext.collectFlow
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

class CashAccountHistoryFilterViewModel(
    @JvmField
    val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
) : ViewModel() {

    /**
     * Starts as Loading and is written only through updateState, so every state change passes
     * through one place that Compose observes.
     */
    var formState by mutableStateOf<NetworkDataState<CashAccountHistoryFilterFormResponse>>(Loading)
        private set
    /**
     * Holds the in-flight request; it is replaced on each account emission so that only the latest
     * account's request keeps running.
     */
    var fetchJob: Job? = null
    private var collectJob: Job? = null

    fun fetchFilterForm() {
        // Cancelling the earlier collection first stops repeated calls from leaving two collectors
        // racing to write formState.
        collectJob?.cancel()
        collectJob = viewModelScope.launch {
            val scope = this
            accountProvider.currentAccount.collectFlow(
                scope,
                collector = {
                    fetchJob?.cancel()
                    fetchJob = scope.launch {
                        networkRequest(
                            serviceRequestHandler, CashAccountHistoryFilterFormRequest(it.rowId), requestExceptionHandler(
                                scope
                            ), scope
                        )
                    }
                }
            )
        }
    }

    /**
     * Any failure that reaches this handler is shown as a generic error with no HTTP
     * status.
     */
    private fun requestExceptionHandler(scope: CoroutineScope) = CoroutineExceptionHandler { _, throwable ->
        Timber.d(throwable, "NetworkRequest failed")
        scope.launch { updateState(Error(BoleroServiceError())) }
    }

    /**
     * Cancellation is swallowed here, so cancelling a stale fetch for an old account never shows
     * an error.
     */
    private suspend fun networkRequest(
        handler: ServiceRequestHandler,
        request: NormalServiceRequest<CashAccountHistoryFilterFormResponse>,
        errorHandler: CoroutineExceptionHandler,
        scope: CoroutineScope,
    ) {
        try {
            // Resetting to Loading on every fetch clears the previous account's form or error
            // while the new request runs.
            updateState(Loading)
            val response = handler.normalDispatcher.request(request)
            handleResponse(handler, response)
        } catch (e: CancellationException) {
            //Ignore when cancelled
        } catch (t: MissingFieldException) {
            Timber.d(t, "💣 A required parameter is null. Please double check the parameters.")
            // Handled the same way as the generic branch below; only the log message differs.
            errorHandler.handleException(scope.coroutineContext, t)
        } catch (t: Exception) {
            Timber.d(t, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            errorHandler.handleException(scope.coroutineContext, t)
        }
    }

    /**
     * The body is read once with string(). A null body throws at the !! and ends in
     * networkRequest's generic catch, which shows an Error with no status.
     */
    private suspend fun handleResponse(serviceRequestHandler: ServiceRequestHandler, response: Response) {
        val jsonParser = serviceRequestHandler.json
        val code = response.code
        val body = response.body!!.string()

        if (response.isSuccessful) {
            if (body.isEmpty()) {
                //An empty success body is decoded as an empty object
                val formResponse = jsonParser.decodeFromString(CashAccountHistoryFilterFormResponse.serializer(), "{}")
                updateState(Success(formResponse))
                return
            }
            try {
                val formResponse = jsonParser.decodeFromString(CashAccountHistoryFilterFormResponse.serializer(), body)
                updateState(Success(formResponse))
                return
            } catch (e: CancellationException) {
                // Rethrowing keeps a cancellation from being reported as a deserialization
                // failure.
                throw e
            } catch (t: Exception) {
                Dynatrace.reportError("Deserialization failure success", t)
                Timber.d(t, "💣 Failed to deserialize success to CashAccountHistoryFilterFormResponse")
                // The HTTP code is kept, so a 200 response with an unreadable body becomes an
                // Error with status 200.
                reportServiceError(serviceRequestHandler, BoleroServiceError(status = code))
            }
        } else {
            try {
                val boleroError = jsonParser.decodeFromString(BoleroServiceError.serializer(), body)
                // The server's own status wins when present; for example, a 500 response whose
                // error body has no status is reported with status 500.
                if (boleroError.status == null) {
                    boleroError.status = code
                }
                reportServiceError(serviceRequestHandler, boleroError)
            } catch (t: Exception) {
                Dynatrace.reportError("Deserialization failure error", t)
                Timber.d(t, "💣 Failed to deserialize error to BoleroServiceError")
                reportServiceError(serviceRequestHandler, BoleroServiceError(status = code))
            }
        }
    }

    private fun reportServiceError(
        serviceRequestHandler: ServiceRequestHandler,
        boleroServiceError: BoleroServiceError,
    ) {
        val errorHandler = serviceRequestHandler.errorHandler
        // When the callback takes the error, formState is not updated and stays Loading from the
        // start of networkRequest.
        if (errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
            errorHandler(boleroServiceError)
        } else {
            updateState(Error(boleroServiceError))
        }
    }

    /**
     * Reassigned nowhere in this class, so the user's choices survive re-fetches for a new
     * account.
     */
    var filterBuilder = CashAccountHistoryFilterBuilder()

    private fun updateState(state: NetworkDataState<CashAccountHistoryFilterFormResponse>) {
        formState = state
    }
}
