/*
 * Copies or moves watchlist rows from the watchlist in sourceId to a target watchlist. It shows a
 * loading dialog, sends one transfer request and turns the HTTP result into a success or error
 * message. Both lateinit fields must be set before transferItems runs. transferItems launches the
 * request in viewModelScope, decodes the body and sends each outcome through a local handleState,
 * with service errors first passing through handleServiceError. navigateToCreateWatchlistDialog
 * first lets the user create a watchlist and then transfers the rows into it.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.requests.normal.watchlists.TransferWatchlistRowsRequest
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.WatchlistProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.WatchlistSheetType
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog.WatchlistDialogHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import timber.log.Timber
import java.util.concurrent.CancellationException

class WatchlistDetailTransferViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    val watchlistProvider: WatchlistProvider,
) : ViewModel() {

    /**
     * Supplies the loading dialog, message display and string resources; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls

    /**
     * Sent as the source watchlist of every transfer request, so it must be assigned before
     * transferItems is called.
     */
    lateinit var sourceId: String

    /**
     * onMoveCompleted runs only on success and onError only on failure, each after the loading
     * dialog is dismissed and before the message is shown.
     */
    fun transferItems(
        type: TransferWatchlistRowsRequest.Type,
        targetId: String,
        items: List<WatchlistItemsResponse.Row>,
        onMoveCompleted: () -> Unit,
        onError: () -> Unit,
    ) {
        controls.loadingController.showDialog()

        val scope = viewModelScope
        // Only each row's rowId is sent; an empty list still produces a request.
        val request = TransferWatchlistRowsRequest(
            type,
            sourceId,
            targetId,
            items.map { it.rowId },
        )

        // Each outcome of the request is passed through here, and both callbacks dismiss the
        // loading dialog opened at the start.
        suspend fun handleState(state: NetworkDataState<Unit>) {
            state.processWithDefaults(
                onError = { error ->
                    controls.loadingController.dismissDialog()
                    onError()

                    if (error?.status == 409) {
                        // A 409 conflict gets a fixed transfer error text instead of the server's
                        // message. When the request threw, error is null, so it falls to the
                        // generic branch.
                        controls.messageController.show(BoleroMessage.Error(controls.resources.getString(R.string.trading_error_transfer_watchlist)))
                    } else {
                        controls.messageController.show(error.toBoleroMessage(controls.resources))
                    }
                },
                onSuccess = {
                    controls.loadingController.dismissDialog()
                    onMoveCompleted()

                    val singleMove = items.size == 1
                    val securityName = if (singleMove) items.first().securityName ?: "" else ""

                    val message = when (type) {
                        // For example, copying one row names its security (empty if the name is
                        // null), while copying three rows uses the plural text without names.
                        TransferWatchlistRowsRequest.Type.COPY -> if (singleMove)
                            controls.resources.getString(R.string.trading_watchlist_row_copied, securityName)
                        else controls.resources.getString(R.string.trading_watchlist_rows_copied)

                        TransferWatchlistRowsRequest.Type.MOVE -> if (singleMove)
                            controls.resources.getString(R.string.trading_watchlist_row_moved, securityName)
                        else controls.resources.getString(R.string.trading_watchlist_rows_moved)
                    }

                    controls.messageController.show(
                        BoleroMessage.Success(
                            description = message,
                        ),
                    )
                },
            )
        }

        // Errors the handler wants to treat globally go to its handler, all others to this screen.
        suspend fun handleServiceError(error: BoleroServiceError) {
            val globalErrorHandler = serviceRequestHandler.errorHandler
            // Session-expired or maintenance errors go to the global handler only when one is set;
            // otherwise they are shown on this screen like any other error.
            if (globalErrorHandler != null && error.isSessionExpiredOrMaintenance()) {
                globalErrorHandler(error)
            } else {
                handleState(NetworkDataState.Error(error))
            }
        }

        // Exceptions that escape the coroutine are logged and reported as a generic error with no
        // details, through a new coroutine on the same scope.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable, "NetworkRequest failed")
            scope.launch { handleState(NetworkDataState.Error(null)) }
        }

        scope.launch(exceptionHandler) {
            // The Loading state is reported before the network call starts.
            handleState(NetworkDataState.Loading)
            try {
                val response = serviceRequestHandler.normalDispatcher.request(request)
                val json = serviceRequestHandler.json
                // The body is read once as a string; a null body throws here and ends in the
                // generic exception branch below.
                val body = response.body!!.string()
                if (response.isSuccessful) {
                    if (body.isEmpty()) {
                        // An empty success body is decoded from "{}" so that decoding into Unit
                        // gets valid JSON.
                        handleState(NetworkDataState.Success(json.decodeFromString(Unit.serializer(), "{}")))
                    } else {
                        try {
                            handleState(NetworkDataState.Success(json.decodeFromString(Unit.serializer(), body)))
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure success", e)
                            Timber.e(e, "\ud83d\udca3 Failed to deserialize success to Unit")
                            // An undecodable success body is treated as a service error that
                            // carries only the HTTP code, for example 200.
                            handleServiceError(BoleroServiceError(status = response.code))
                        }
                    }
                } else {
                    try {
                        val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                        // A body without a status takes the HTTP code, so a 409 response whose
                        // body lacks a status still shows the conflict message.
                        if (error.status == null) {
                            error.status = response.code
                        }
                        handleServiceError(error)
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure error", e)
                        Timber.e(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")
                        // An undecodable error body becomes an error that carries only the HTTP
                        // status code.
                        handleServiceError(BoleroServiceError(status = response.code))
                    }
                }
            } catch (e: MissingFieldException) {
                Timber.e(e, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
                // The exception is passed to the same handler that uncaught exceptions use, so the
                // screen shows the generic error.
                exceptionHandler.handleException(scope.coroutineContext, e)
            } catch (e: CancellationException) {
                // A cancelled request ends without reporting anything.
            } catch (e: Exception) {
                Timber.e(e, "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint.")
                exceptionHandler.handleException(scope.coroutineContext, e)
            }
        }
    }

    /**
     * The transfer type picks the matching sheet type. The created watchlist's rowId becomes the
     * transfer target, and onFinished runs only if that transfer fails.
     */
    fun navigateToCreateWatchlistDialog(
        controls: ScreenControls,
        type: TransferWatchlistRowsRequest.Type,
        items: List<WatchlistItemsResponse.Row>,
        onMoveCompleted: () -> Unit,
        onFinished: (() -> Unit)?,
    ) {
        // The new watchlist becomes the target of the transfer once it is created.
        WatchlistDialogHelper.showWatchlistDialog(
            controls,
            if (type == TransferWatchlistRowsRequest.Type.COPY) WatchlistSheetType.COPY else WatchlistSheetType.MOVE,
        ) { row ->
            transferItems(type, row.rowId, items, onMoveCompleted) { onFinished?.invoke() }
        }
    }
}
