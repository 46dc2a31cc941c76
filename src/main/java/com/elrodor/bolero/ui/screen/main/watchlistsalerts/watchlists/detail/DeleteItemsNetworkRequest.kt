/*
 * Sends the prepared delete request for the given watchlist items and turns the HTTP outcome into
 * a NetworkDataState stored through model.setDeleteState. Each state set here is also passed to
 * processWithDefaults, together with new DeleteItemsErrorMessage and DeleteItemsSuccessMessage
 * callbacks built from the same model, watchlistId and items. Failed responses are decoded as
 * BoleroServiceError. When an errorHandler is set, session-expiry or maintenance errors go to it
 * instead of becoming a state. Exceptions raised around the response handling go to the injected
 * CoroutineExceptionHandler with the scope's context.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import timber.log.Timber
import java.util.concurrent.CancellationException

class DeleteItemsNetworkRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val model: WatchlistDetailViewModel,
    private val items: List<WatchlistItemsResponse.Row>,
    private val watchlistId: String,
) {
    suspend fun run() {
        // Loading is set before the request is sent and is run through processWithDefaults with
        // the same two callbacks used for the later states.
        model.setDeleteState(NetworkDataState.Loading)
        NetworkDataState.Loading.processWithDefaults(
            DeleteItemsErrorMessage(model)::invoke,
            DeleteItemsSuccessMessage(model, watchlistId, items)::invoke
        )
        try {
            val response = handler.normalDispatcher.request(request)
            val json = handler.json
            // A null body throws here and ends in the general Exception catch below, so the delete
            // state stays Loading.
            val responseText = response.body!!.string()
            if (!response.isSuccessful) {
                try {
                    val error = json.decodeFromString<BoleroServiceError>(responseText)
                    // Error bodies without an error code get the HTTP status instead, so a 404
                    // with such a body carries status 404.
                    if (error.errorCode == null) {
                        error.status = response.code
                    }
                    // This branch sets no delete state, so the state stays Loading while the
                    // errorHandler deals with the expired session or maintenance.
                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                    } else {
                        val state = NetworkDataState.Error<Unit>(error)
                        model.setDeleteState(state)
                        state.processWithDefaults(
                            DeleteItemsErrorMessage(model)::invoke,
                            DeleteItemsSuccessMessage(model, watchlistId, items)::invoke
                        )
                    }
                } catch (ce: CancellationException) {
                    throw ce
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    // If the body does not decode as BoleroServiceError, an error holding only the
                    // HTTP status is used and then routed the same way as a decoded error.
                    val error = BoleroServiceError(status = response.code)
                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                    } else {
                        val state = NetworkDataState.Error<Unit>(error)
                        model.setDeleteState(state)
                        state.processWithDefaults(
                            DeleteItemsErrorMessage(model)::invoke,
                            DeleteItemsSuccessMessage(model, watchlistId, items)::invoke
                        )
                    }
                }
            } else {
                if (responseText.isEmpty()) {
                    // An empty 2xx body is decoded as "{}" so that it still yields a Unit Success.
                    val unit = json.decodeFromString(Unit.serializer(), "{}")
                    val state = NetworkDataState.Success(unit)
                    model.setDeleteState(state)
                    state.processWithDefaults(
                        DeleteItemsErrorMessage(model)::invoke,
                        DeleteItemsSuccessMessage(model, watchlistId, items)::invoke
                    )
                } else {
                    try {
                        // A non-empty success body must decode to Unit. If it does not, the same
                        // status-only fallback is used, so a 200 response becomes an Error state.
                        val unit = json.decodeFromString(Unit.serializer(), responseText)
                        val state = NetworkDataState.Success(unit)
                        model.setDeleteState(state)
                        state.processWithDefaults(
                            DeleteItemsErrorMessage(model)::invoke,
                            DeleteItemsSuccessMessage(model, watchlistId, items)::invoke
                        )
                    } catch (ce: CancellationException) {
                        throw ce
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to Unit")
                        val error = BoleroServiceError(status = response.code)
                        if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            handler.errorHandler?.invoke(error)
                        } else {
                            val state = NetworkDataState.Error<Unit>(error)
                            model.setDeleteState(state)
                            state.processWithDefaults(
                                DeleteItemsErrorMessage(model)::invoke,
                                DeleteItemsSuccessMessage(model, watchlistId, items)::invoke
                            )
                        }
                    }
                }
            }
        } catch (e: MissingFieldException) {
            // The inner try blocks catch Exception, so this catch only sees a
            // MissingFieldException thrown from code outside them.
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (ce: CancellationException) {
            //ignored
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            // Any other failure, such as a request that cannot be sent or a null body, is passed
            // to the exception handler. Cancellation, caught just above, makes run return without
            // setting further state.
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }
}
