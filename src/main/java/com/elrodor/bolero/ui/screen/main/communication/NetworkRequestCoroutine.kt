/*
 * Sends one inbox request and turns its outcome into NetworkDataState values for the view model.
 * The run method first publishes Loading, then dispatches the request. It decodes a successful
 * body as InboxItemResponse, or an empty one as "{}", and a failed body as BoleroServiceError,
 * then publishes Success or Error. Each published state is then passed to process, with a lambda
 * that emits to a new RemoveInboxDocumentSuccessCollector. Session-expired or maintenance errors
 * go to the handler's errorHandler instead when one is set, and thrown failures go to the supplied
 * CoroutineExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.inbox.InboxItemResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

/**
 * scope is used only for the context handed to exceptionHandler, and onComplete is passed to each
 * collector built here.
 */
class NetworkRequestCoroutine(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: CommunicationViewModel,
    private val onComplete: () -> Unit
) {

    suspend fun run() {
        val loading: NetworkDataState<InboxItemResponse> = NetworkDataState.Loading
        viewModel.updateInboxState(loading)
        // Every state below follows the same order: the view model is updated first, then process
        // runs the collector.
        loading.process { item ->
            RemoveInboxDocumentSuccessCollector(
                viewModel,
                onComplete
            ).emit(item)
        }
        try {
            // Anything thrown by the dispatch lands in the outer catches. MissingFieldException
            // and other exceptions go to exceptionHandler, and cancellation is dropped.
            val response = handler.normalDispatcher.request(request)
            // The body is read as text before the success check, because both branches decode it.
            // A null body throws a NullPointerException, which the outer Exception catch sends to
            // exceptionHandler.
            val normalResponse = response.body!!.string()
            if (response.isSuccessful) {

                // An empty body is treated as an empty JSON object
                if (normalResponse.isEmpty()) {
                    // Decoding "{}" builds the response from default values alone. If a field has
                    // no default, the MissingFieldException escapes to the outer catch, because
                    // this decode sits outside the inner try.
                    val initialInboxState =
                        NetworkDataState.Success(
                            handler.json.decodeFromString(InboxItemResponse.serializer(), "{}")
                        )
                    viewModel.updateInboxState(initialInboxState)
                    initialInboxState.process { item ->
                        RemoveInboxDocumentSuccessCollector(
                            viewModel,
                            onComplete
                        ).emit(item)
                    }
                } else {
                    // This try also wraps the state update and the collector, so their exceptions
                    // end up in the catch below as well. A malformed success body becomes an Error
                    // state rather than reaching exceptionHandler.
                    try {
                        val success =
                            NetworkDataState.Success(
                                handler.json.decodeFromString(
                                    InboxItemResponse.serializer(),
                                    normalResponse
                                )
                            )
                        viewModel.updateInboxState(success)
                        success.process { item ->
                            RemoveInboxDocumentSuccessCollector(
                                viewModel,
                                onComplete
                            ).emit(item)
                        }
                    } catch (e: CancellationException) {
                        // cancellation is silently ignored
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to InboxItemResponse")

                        // The fallback error carries only the HTTP status. For example, a 200
                        // whose body is not valid JSON gives BoleroServiceError(status = 200).
                        val error = BoleroServiceError(status = response.code)

                        // When this branch is taken, no Error state is published and the collector
                        // does not run, so onComplete is not called by this method.
                        if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            handler.errorHandler?.invoke(error)
                        } else {
                            val errorState: NetworkDataState<InboxItemResponse> =
                                NetworkDataState.Error(error)
                            viewModel.updateInboxState(errorState)
                            errorState.process { item ->
                                RemoveInboxDocumentSuccessCollector(
                                    viewModel,
                                    onComplete
                                ).emit(item)
                            }
                        }
                    }
                }
            } else {
                // If the failure body cannot be decoded, the catch below builds the error from the
                // status code alone.
                try {
                    val error =
                        handler.json.decodeFromString(BoleroServiceError.serializer(), normalResponse)
                    // The HTTP status is filled in only when the body left status out.
                    if (error.status == null) {
                        error.status = response.code
                    }
                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                    } else {
                        val errorState: NetworkDataState<InboxItemResponse> =
                            NetworkDataState.Error(error)
                        viewModel.updateInboxState(errorState)
                        errorState.process { item ->
                            RemoveInboxDocumentSuccessCollector(
                                viewModel,
                                onComplete
                            ).emit(item)
                        }
                    }
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")

                    // For example, a 404 with an HTML body ends here as BoleroServiceError(status
                    // = 404).
                    val error = BoleroServiceError(status = response.code)

                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                    } else {
                        val errorState: NetworkDataState<InboxItemResponse> =
                            NetworkDataState.Error(error)
                        viewModel.updateInboxState(errorState)
                        errorState.process { item ->
                            RemoveInboxDocumentSuccessCollector(
                                viewModel,
                                onComplete
                            ).emit(item)
                        }
                    }
                }
            }
        } catch (e: MissingFieldException) {
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            // The handler is called directly rather than through a throw, with this scope's
            // context as its context argument.
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // cancellation is silently ignored
        } catch (e: Exception) {
            // Any other throw from the dispatch, from reading the body or from the "{}" decode
            // also ends here.
            Timber.d(
                e,
                "💣 This endpoint is most likely non-existent. Please double check the endpoint."
            )
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }
}
