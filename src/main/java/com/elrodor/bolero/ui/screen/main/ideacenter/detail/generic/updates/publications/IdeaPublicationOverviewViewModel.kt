/*
 * Loads a page of idea publication updates for the idea in uuid and exposes the result to Compose
 * as observable state. fetchPublications cancels any earlier request, asks for 20 rows at the page
 * held in pagination, and passes each outcome that is not a cancellation through process with
 * three callbacks that update networkState, publications and pagination. Rows from every success
 * after the first are appended to the same publications list that the Success state wraps.
 * Session-expired or maintenance errors go to the handler's errorHandler when one is set, and
 * other failures reach the UI as errors.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.streaming.ideacenter.IdeaPublicationUpdatesRequest
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationUpdatesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.process
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

class IdeaPublicationOverviewViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
) : ViewModel() {

    /**
     * Must be set before fetchPublications is called, or building the request throws.
     */
    lateinit var uuid: String

    /**
     * Shared by reference with the Success state, so appended rows show up without replacing
     * networkState.
     */
    val publications = mutableStateListOf<Any>()
    /**
     * currentPagination casts this value, so it must stay a PaginationState.Index.
     */
    val pagination: MutableState<PaginationState> = mutableStateOf(PaginationState.Index())

    val networkState = mutableStateOf<NetworkDataState<List<Any>>>(NetworkDataState.Loading)
    private var job: Job? = null

    /**
     * Does not advance the page itself; the caller moves pagination to the wanted page before
     * calling.
     */
    fun fetchPublications() {
        // Only one request runs at a time; the cancelled one ends in the silent
        // CancellationException branch.
        job?.cancel()
        val scope = viewModelScope
        val request = IdeaPublicationUpdatesRequest(uuid, 20, currentPagination().page)

        val onLoading: suspend () -> Unit = {
            if (networkState.value !is NetworkDataState.Success) {
                networkState.value = NetworkDataState.Loading
            }
        }
        val onError: suspend (BoleroServiceError?) -> Unit = {
            networkState.value = NetworkDataState.Error(it)
        }
        val onSuccess: suspend (IdeaPublicationUpdatesResponse) -> Unit = {
            pagination.value = PaginationState.Index(currentPagination().page, currentPagination().page >= it.pages, false)
            if (networkState.value is NetworkDataState.Success) {
                publications.addAll(it.rows)
            } else {
                // The first success replaces any stale rows before networkState is switched to
                // wrap the list.
                publications.clear()
                publications.addAll(it.rows)
                networkState.value = NetworkDataState.Success(publications)
            }
        }

        // Catches exceptions thrown inside the job and those passed in by the catch blocks below,
        // and turns them into a failed state through the same callbacks.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.d(throwable, "NetworkRequest failed")
            // Starts a fresh coroutine because the failing job may already be finished or
            // cancelled.
            scope.launch {
                SharedSteps.errorState(Unit, null).process(onLoading, onError, onSuccess)
            }
        }

        job = scope.launch(exceptionHandler) {
            NetworkDataState.Loading.process(onLoading, onError, onSuccess)
            try {
                val response = serviceRequestHandler.normalDispatcher.request(request)
                val handler = serviceRequestHandler
                val json = handler.json
                // A null body throws here and ends in the generic Exception branch.
                val body = response.body!!.string()
                when (response.isSuccessful) {
                    true -> {
                        if (body.isEmpty()) {
                            // An empty successful body is decoded as an empty object
                            NetworkDataState.Success(
                                json.decodeFromString(IdeaPublicationUpdatesResponse.serializer(), "{}")
                            ).process(onLoading, onError, onSuccess)
                        } else {
                            try {
                                NetworkDataState.Success(
                                    json.decodeFromString(IdeaPublicationUpdatesResponse.serializer(), body)
                                ).process(onLoading, onError, onSuccess)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                Dynatrace.reportError("Deserialization failure success", e)
                                Timber.d(
                                    e,
                                    "\ud83d\udca3 Failed to deserialize success to IdeaPublicationUpdatesResponse"
                                )
                                val error = BoleroServiceError(status = response.code)
                                // The same test as the error branch, written inverted: the shared
                                // errorHandler only takes over for session-expired or maintenance
                                // errors.
                                if (handler.errorHandler == null || !error.isSessionExpiredOrMaintenance()) {
                                    NetworkDataState.Error<IdeaPublicationUpdatesResponse>(error).process(onLoading, onError, onSuccess)
                                } else {
                                    handler.errorHandler?.invoke(error)
                                }
                            }
                        }
                    }
                    false -> {
                        try {
                            val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                            // Error bodies without a status get the HTTP code, so
                            // isSessionExpiredOrMaintenance can still judge them.
                            if (error.status == null) {
                                error.status = response.code
                            }
                            if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                handler.errorHandler?.invoke(error)
                            } else {
                                NetworkDataState.Error<IdeaPublicationUpdatesResponse>(error).process(onLoading, onError, onSuccess)
                            }
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure error", e)
                            Timber.d(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")
                            // When the error body can't be parsed, only the HTTP code is kept.
                            val error = BoleroServiceError(status = response.code)
                            if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                handler.errorHandler?.invoke(error)
                            } else {
                                NetworkDataState.Error<IdeaPublicationUpdatesResponse>(error).process(onLoading, onError, onSuccess)
                            }
                        }
                    }
                }
            } catch (e: MissingFieldException) {
                Timber.d(e, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
                // Passing the job's own context lets the handler log the error and start the error
                // path without rethrowing.
                exceptionHandler.handleException(scope.coroutineContext, e)
            } catch (e: CancellationException) {
                // Cancelled requests are not reported
            } catch (e: Exception) {
                Timber.d(e, "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint.")
                exceptionHandler.handleException(scope.coroutineContext, e)
            }
        }
    }

    /**
     * Throws ClassCastException if pagination holds any state other than Index.
     */
    fun currentPagination(): PaginationState.Index = pagination.value as PaginationState.Index

    companion object
}
