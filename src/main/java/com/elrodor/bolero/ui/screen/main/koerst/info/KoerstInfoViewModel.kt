/*
 * Loads the data for the KoerstInfo screen over the network and exposes the outcome as a Compose
 * state holding Loading, Success or Error. init must run first: it stores the screen controls and,
 * in a coroutine, binds the storage to the current device user. fetchInfo sends the request and
 * parses the body as KoerstInfoResponse on success or as BoleroServiceError otherwise, handing
 * session-expired or maintenance errors to the request handler's errorHandler when one is set.
 * onExit uses that storage to decide whether leaving needs a confirmation dialog.
 */
package com.elrodor.bolero.ui.screen.main.koerst.info

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.koerst.KoerstInfoRequest
import com.elrodor.bolero.data.model.responses.koerst.KoerstInfoResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.KoerstProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.KoerstStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

class KoerstInfoViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
    val koerstProvider: KoerstProvider,
    private val koerstStorage: KoerstStorage,
) : ViewModel() {

    /**
     * Starts as Loading and is reset to Loading at the start of each fetchInfo call, so the screen
     * shows progress until a result or error replaces it.
     */
    val state = mutableStateOf<NetworkDataState<KoerstInfoResponse>>(NetworkDataState.Loading)
    /**
     * Only assigned once init's coroutine finds a device user, so onExit must check isInitialized
     * before reading it.
     */
    private lateinit var storage: KoerstStorage

    private var job: Job? = null
    private lateinit var controls: ScreenControls

    /**
     * Must be called before onExit, because onExit reads controls, which is lateinit and would
     * throw if never set.
     */
    fun init(controls: ScreenControls) {
        this.controls = controls
        this.job = viewModelScope.launch {
            val user = accountProvider.getCurrentDeviceUser()
            if (user != null) {
                // The user id is set before the storage is published to the field, so any read
                // through storage already sees the right user.
                koerstStorage.deviceUserId = user.userId
                storage = koerstStorage
            }
        }
    }

    /**
     * Requests the data for the KoerstInfo screen.
     **/
    @OptIn(ExperimentalSerializationApi::class)
    fun fetchInfo() {
        val handler = serviceRequestHandler
        val request = KoerstInfoRequest()
        val scope = viewModelScope
        // Logs the failure and then sets state in a new coroutine on the same scope to the value
        // from SharedSteps.errorState(Unit, null).
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.d(exception, "NetworkRequest failed")
            scope.launch {
                state.value = SharedSteps.errorState(Unit, null)
            }
        }

        scope.launch {
            try {
                state.value = NetworkDataState.Loading
                val response = handler.normalDispatcher.request(request = request)

                // A null body throws here and ends up in the generic catch below, which leads to
                // the error state.
                val bodyString = response.body!!.string()
                val code = response.code

                if (response.isSuccessful) {
                    // An empty body is parsed as an empty object
                    if (bodyString.isEmpty()) {
                        val parsedSuccessModel = handler.json.decodeFromString<KoerstInfoResponse>("{}")
                        state.value = NetworkDataState.Success(parsedSuccessModel)
                        return@launch
                    }
                    try {
                        val parsedSuccessModel = handler.json.decodeFromString<KoerstInfoResponse>(bodyString)
                        state.value = NetworkDataState.Success(parsedSuccessModel)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the outer catch ignores it instead of
                        // turning it into an error state.
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to KoerstInfoResponse")

                        // The body was not a valid KoerstInfoResponse, so an error is built from
                        // the HTTP status code alone.
                        val error = BoleroServiceError(status = code)
                        // The global errorHandler only takes session-expired or maintenance
                        // errors, and only when it is set; every other error is shown on this
                        // screen.
                        if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            handler.errorHandler?.invoke(error)
                        } else {
                            state.value = NetworkDataState.Error(error)
                        }
                    }
                    return@launch
                }

                try {
                    val parsedErrorModel = handler.json.decodeFromString<BoleroServiceError>(bodyString)
                    // Keeps a status sent in the body; otherwise uses the HTTP code, so a 503
                    // reply whose body has no status becomes an error with status 503.
                    if (parsedErrorModel.status == null) {
                        parsedErrorModel.status = code
                    }

                    if (handler.errorHandler != null && parsedErrorModel.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(parsedErrorModel)
                    } else {
                        state.value = NetworkDataState.Error(parsedErrorModel)
                    }
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")

                    // An unparseable error body still gives an error that carries the HTTP status.
                    val error = BoleroServiceError(status = code)
                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                    } else {
                        state.value = NetworkDataState.Error(error)
                    }
                }
            } catch (e: MissingFieldException) {
                Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
                // Sent through the same handler as other failures, so the user sees the shared
                // error state.
                exceptionHandler.handleException(scope.coroutineContext, e)
            } catch (e: CancellationException) {
                // Cancellation is ignored
            } catch (e: Exception) {
                Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
                exceptionHandler.handleException(scope.coroutineContext, e)
            }
        }
    }

    fun onExit() {
        viewModelScope.launch {
            val navigateBack = {
                controls.navController.popBackStack()
            }

            // If init has not finished or found no user, there is nothing to lose, so the screen
            // closes without asking.
            if (!::storage.isInitialized) {
                navigateBack.invoke()
                return@launch
            }

            // first() reads only the current value of each stream, giving a snapshot rather than
            // ongoing observation.
            val isNameEntered = storage.observeTeamName().first().isNullOrBlank().not()
            val hasRows = !storage.observeRows().first().isNullOrEmpty()

            // A non-blank team name or at least one row counts as unsaved input; for example, the
            // name "Team A" with no rows still shows the dialog, and its confirm action pops the
            // back stack.
            if (isNameEntered || hasRows) {
                val onConfirm = { navigateBack.invoke() }
                controls.dialogController.showDialog(
                    content = { dialog -> KoerstInfoDialog(KoerstInfoAction(1, onConfirm)).invoke(this, dialog, currentComposer, 0) }
                )
            } else {
                navigateBack.invoke()
            }
        }
    }
}
