/*
 * Runs one watchlist-deletion call and reports each outcome through the view model's state and its
 * message controller. execute first shows Loading, then sends the request through the handler's
 * normal dispatcher and branches on whether the HTTP response succeeded. Each branch ends in show,
 * which writes the state and then runs the matching callback. Errors that pass
 * isSessionExpiredOrMaintenance go to the shared errorHandler when one is set. Other exceptions go
 * to the injected exception handler, and cancellation ends the call without another update.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

/**
 * watchlistId is used only to find the row to drop after a success; serviceRequest is what gets
 * sent.
 */
class DeleteWatchlistRequest(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val serviceRequest: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: WatchlistsViewModel,
    private val watchlistId: String,
) {

    suspend fun execute() {
        show(NetworkDataState.Loading)

        try {
            val response = serviceRequestHandler.normalDispatcher.request(serviceRequest)
            val json = serviceRequestHandler.json
            // A null body throws here and reaches the outer generic catch; the body is read once
            // and reused by every branch.
            val body = response.body!!.string()

            when (response.isSuccessful) {
                // An empty success body is decoded as an empty JSON object so the state still
                // carries a WatchlistRow; if that decode throws MissingFieldException, it is
                // outside the inner try and reaches the outer catch.
                true -> if (body.isEmpty()) {
                    show(NetworkDataState.Success(json.decodeFromString(WatchlistRow.serializer(), "{}")))
                } else {
                    // The try also wraps show, so an exception from the success callbacks lands in
                    // this catch and is reported like a parse failure.
                    try {
                        show(NetworkDataState.Success(json.decodeFromString(WatchlistRow.serializer(), body)))
                    } catch (e: CancellationException) {
                        // A cancelled request ends without a further state update.
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "\ud83d\udca3 Failed to deserialize success to WatchlistRow")

                        // Only the HTTP code is known here, so the error carries just that status.
                        val error = BoleroServiceError(status = response.code)

                        if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            serviceRequestHandler.errorHandler?.invoke(error)
                        } else {
                            show(NetworkDataState.Error(error))
                        }
                    }
                }

                false -> try {
                    // Failure bodies are decoded as BoleroServiceError, and the HTTP code fills
                    // status only when the body has none. For example, a body status of 409 under
                    // HTTP 400 stays 409, while a body without a status under HTTP 404 gets 404.
                    val error = json.decodeFromString(BoleroServiceError.serializer(), body)

                    if (error.status == null) {
                        error.status = response.code
                    }

                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        show(NetworkDataState.Error(error))
                    }
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")

                    val error = BoleroServiceError(status = response.code)

                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        show(NetworkDataState.Error(error))
                    }
                }
            }
        } catch (e: MissingFieldException) {
            Timber.d(e, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
            // Missing fields and any other exception, such as a failed transport, go to the
            // exception handler with this scope's context; from deleteWatchlist that handler
            // reports an Error with no service error.
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // A cancelled request ends without a further state update.
        } catch (e: Exception) {
            Timber.d(e, "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    /**
     * State is written before the callbacks run, so observers of the view model see the outcome
     * before the message or the list change.
     */
    private suspend fun show(state: NetworkDataState<WatchlistRow>) {
        WatchlistsViewModel.updateState(viewModel, state)

        state.processWithDefaults(
            onError = onError,
            onSuccess = onSuccess,
        )
    }

    private val onError: (suspend (BoleroServiceError?) -> Unit) = { error ->
        viewModel.controls.messageController.show(
            error.toBoleroMessage(
                resources = viewModel.controls.resources,
            ),
        )
    }

    /**
     * Drops the row locally instead of refetching. For example, with a provider list [A, B, C] and
     * B's id, indexOf gives 1 and the provider gets a new Success of [A, C] built from a copy. A
     * missing index or a non-Success provider state skips the removal, but the confirmation is
     * still shown.
     */
    private val onSuccess: (suspend (WatchlistRow) -> Unit) = {
        val index = viewModel.watchlistProvider.indexOf(watchlistId)

        if (index != null) {
            val data = viewModel.watchlistProvider.state.value.asSuccess()?.data

            if (data != null) {
                val list = data.toMutableList()

                list.removeAt(index)

                viewModel.watchlistProvider.mutableState.value = NetworkDataState.Success(list)
            }
        }

        viewModel.controls.messageController.show(
            BoleroMessage.Success(viewModel.controls.resources.getString(R.string.watchlist_deleted)),
        )
    }
}
