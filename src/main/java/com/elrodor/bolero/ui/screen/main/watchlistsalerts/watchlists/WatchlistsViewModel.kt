/*
 * Backs the watchlists screen, running add-to-watchlist and delete-watchlist calls on
 * viewModelScope. Delete outcomes are published through the Compose-observable state via
 * updateState. Add outcomes reach the caller only through its callbacks and the message
 * controller. addItemToWatchlist handles the request, response parsing and failures inline with a
 * local exception handler. deleteWatchlist hands the same steps to DeleteWatchlistRequest and
 * DeleteWatchlistExceptionHandler. controls must be assigned before either call, since every
 * callback reads its message controller and resources.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.requests.normal.watchlists.AddToWatchlistRequest
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.KoerstProvider
import com.elrodor.bolero.data.provider.data.WatchlistProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import timber.log.Timber

class WatchlistsViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    globalStorage: GlobalStorage,
    val watchlistProvider: WatchlistProvider,
    val koerstProvider: KoerstProvider
) : ViewModel() {

    /**
     * Must be set before any request runs; reading it unset throws, and the callbacks read
     * messageController and resources from it.
     */
    lateinit var controls: ScreenControls

    var selectedWatchlist: WatchlistRow? = null

    /**
     * Typed over any NetworkDataState so different payloads fit; stays null until a delete writes
     * its first Loading.
     */
    val state = mutableStateOf<NetworkDataState<*>?>(null)

    companion object {
        // Lets the delete helpers write state on whichever model they were given.
        @JvmStatic
        fun updateState(model: WatchlistsViewModel, networkState: NetworkDataState<*>) {
            model.state.value = networkState
        }
    }

    fun addItemToWatchlist(
        watchlist: WatchlistRow,
        iwNotation: String,
        onSuccess: () -> Unit,
        onError: (BoleroMessage) -> Unit,
    ) {
        val scope = viewModelScope
        val request = AddToWatchlistRequest(
            watchlistId = watchlist.rowId,
            iwNotation = iwNotation,
        )

        // Unlike the delete path, this never writes state; even Loading is only passed to
        // processWithDefaults, and outcomes reach the caller through onSuccess and onError.
        suspend fun handleState(networkState: NetworkDataState<Unit>) {
            networkState.processWithDefaults(
                onError = { error ->
                    if (error?.status == 409) {
                        // A 409 status shows this specific message, and the caller's onError still
                        // runs afterwards with the general message, so both are shown.
                        controls.messageController.show(
                            BoleroMessage.Error(controls.resources.getString(R.string.error_watchlists_409_bad_request)),
                        )
                    }

                    onError(error.toBoleroMessage(controls.resources))
                },
                onSuccess = {
                    onSuccess()
                    watchlistProvider.request(force = true)
                    controls.messageController.show(
                        BoleroMessage.Success(controls.resources.getString(R.string.watchlists_added_quote)),
                    )
                },
            )
        }

        // Used for throws that escape the launched block and also called directly by the catches
        // below. Because it cannot suspend, it launches a new coroutine to report Error with no
        // service error.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.d(exception, "NetworkRequest failed")

            scope.launch {
                handleState(NetworkDataState.Error(null))
            }
        }

        scope.launch(exceptionHandler) {
            handleState(NetworkDataState.Loading)

            try {
                val response = serviceRequestHandler.normalDispatcher.request(request)
                val json = serviceRequestHandler.json
                val body = response.body!!.string()

                when (response.isSuccessful) {
                    true -> if (body.isEmpty()) {
                        // An empty success body is decoded as an empty object, so a reply with no
                        // body still yields Success.
                        handleState(NetworkDataState.Success(json.decodeFromString(Unit.serializer(), "{}")))
                    } else {
                        try {
                            // The try also wraps handleState, so a throw from the success
                            // callbacks is handled here as a parse failure.
                            handleState(NetworkDataState.Success(json.decodeFromString(Unit.serializer(), body)))
                        } catch (e: CancellationException) {
                            // A cancelled request ends without a further state update.
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure success", e)
                            Timber.d(e, "\ud83d\udca3 Failed to deserialize success to Unit")

                            val error = BoleroServiceError(status = response.code)

                            if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                serviceRequestHandler.errorHandler?.invoke(error)
                            } else {
                                handleState(NetworkDataState.Error(error))
                            }
                        }
                    }

                    false -> try {
                        // Same error routing as the delete request: the body's status wins, and
                        // the HTTP code fills it only when the body has none.
                        val error = json.decodeFromString(BoleroServiceError.serializer(), body)

                        if (error.status == null) {
                            error.status = response.code
                        }

                        if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            serviceRequestHandler.errorHandler?.invoke(error)
                        } else {
                            handleState(NetworkDataState.Error(error))
                        }
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure error", e)
                        Timber.d(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")

                        val error = BoleroServiceError(status = response.code)

                        if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            serviceRequestHandler.errorHandler?.invoke(error)
                        } else {
                            handleState(NetworkDataState.Error(error))
                        }
                    }
                }
            } catch (e: MissingFieldException) {
                Timber.d(e, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
                // This reports Error(null), so the 409 check sees no status, and only the general
                // message reaches the caller's onError.
                exceptionHandler.handleException(scope.coroutineContext, e)
            } catch (e: CancellationException) {
                // A cancelled request ends without a further state update.
            } catch (e: Exception) {
                Timber.d(e, "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint.")
                exceptionHandler.handleException(scope.coroutineContext, e)
            }
        }
    }

    /**
     * Deletes the watchlist: its state goes into [state], and once deleted the row leaves the
     * provider's list and a confirmation is shown.
     */
    fun deleteWatchlist(watchlistId: String) {
        viewModelScope.launch {
            // CoroutineExceptionHandler here is its companion key. The handler is not added to
            // this coroutine's context; the request calls it directly, and its follow-up launch
            // runs as a child of this coroutine.
            val handler = DeleteWatchlistExceptionHandler(CoroutineExceptionHandler, this, this@WatchlistsViewModel, watchlistId)
            // The fully qualified name selects the wire request type, since the helper class in
            // this package has the same simple name.
            DeleteWatchlistRequest(
                serviceRequestHandler,
                com.elrodor.bolero.data.model.requests.normal.watchlists.DeleteWatchlistRequest(watchlistId),
                handler,
                this,
                this@WatchlistsViewModel,
                watchlistId,
            ).execute()
        }
    }
}
