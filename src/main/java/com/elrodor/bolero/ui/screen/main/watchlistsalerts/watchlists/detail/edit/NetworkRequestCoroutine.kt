/*
 * Sends one watchlist row edit request and turns the outcome into NetworkDataState values on
 * WatchlistDetailEditViewModel, passing each state to processWithDefaults with the save error and
 * success handlers. run publishes Loading, then dispatches the request. handleResponse decodes a
 * successful body as Unit and an unsuccessful one as BoleroServiceError, and processError
 * publishes the resulting Error state. When the request handler has an errorHandler,
 * session-expired or maintenance errors go to it instead of processError. Exceptions from
 * dispatching or reading, other than cancellation, are logged and handed to the injected
 * CoroutineExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.serializer
import okhttp3.Response
import timber.log.Timber

internal class NetworkRequestCoroutine(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val model: WatchlistDetailEditViewModel,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        // Loading is published before the request, so the screen holds this state until an outcome
        // state replaces it.
        model.updateState(NetworkDataState.Loading)
        NetworkDataState.Loading.processWithDefaults(
            onError = OnSaveErrorHandler(model, onComplete),
            onSuccess = OnSaveSuccessHandler(model, onComplete),
        )

        try {
            val response = handler.normalDispatcher.request(request)
            handleResponse(response)
        } catch (err: Exception) {
            // Cancellation returns without calling the exception handler, so a cancelled save
            // publishes no failure state. Other exceptions fall through to handleException, and
            // that includes a null body at response.body!!.
            when (err) {
                is MissingFieldException -> Timber.d(err, "💣 A required parameter is null. Please double check the parameters.")
                is CancellationException -> return
                else -> Timber.d(err, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            }

            // The exception is passed on directly rather than rethrown. With
            // NetworkRequestExceptionHandler, this launches NetworkRequestFailureCoroutine, which
            // publishes Error with no service error.
            exceptionHandler.handleException(
                context = scope.coroutineContext,
                exception = err,
            )
        }
    }

    private suspend fun handleResponse(response: Response) {
        val responseText = response.body!!.string()
        if (response.isSuccessful) {
            // An empty body is decoded as an empty JSON object
            if (responseText.isEmpty()) {
                val data = handler.json.decodeFromString(serializer<Unit>(), "{}")
                val successState = NetworkDataState.Success(data = data)
                model.updateState(successState)
                successState.processWithDefaults(
                    onError = OnSaveErrorHandler(model, onComplete),
                    onSuccess = OnSaveSuccessHandler(model, onComplete),
                )
                return
            }

            try {
                val data = handler.json.decodeFromString(serializer<Unit>(), responseText)
                val successState = NetworkDataState.Success(data = data)
                model.updateState(successState)
                successState.processWithDefaults(
                    onError = OnSaveErrorHandler(model, onComplete),
                    onSuccess = OnSaveSuccessHandler(model, onComplete),
                )
            } catch (err: CancellationException) {
                // Rethrown so that cancellation is not reported as a deserialization failure.
                throw err
            } catch (err: Exception) {
                Dynatrace.reportError("Deserialization failure success", err)
                Timber.d(err, "💣 Failed to deserialize success to Unit")
                // Only the HTTP code is kept. For example, a 200 response with an undecodable body
                // yields BoleroServiceError(status = 200).
                val failure = BoleroServiceError(status = response.code)
                handler.errorHandler?.let {
                    // If an errorHandler exists and the error is session-expired or maintenance,
                    // the handler is invoked and the method returns, so processError is skipped.
                    if (failure.isSessionExpiredOrMaintenance()) it(failure).let { return }
                }

                processError(failure)
            }
            // Ends the success branch, so the error-body parsing below runs only for unsuccessful
            // responses.
            return
        }

        try {
            // An error body without a status takes the HTTP code. For example, a 404 whose JSON
            // has no status ends with status = 404.
            val error = handler.json.decodeFromString(BoleroServiceError.serializer(), responseText)
                .apply { if (status == null) status = response.code }

            handler.errorHandler?.let {
                if (error.isSessionExpiredOrMaintenance()) it(error).let { return }
            }

            processError(error)
        } catch (err: Exception) {
            // Reached when the error body is not valid BoleroServiceError JSON, an empty body
            // included. In that case the failure keeps only the HTTP code.
            Dynatrace.reportError("Deserialization failure error", err)
            Timber.d(err, "💣 Failed to deserialize error to BoleroServiceError")
            val failure = BoleroServiceError(status = response.code)
            handler.errorHandler?.let {
                if (failure.isSessionExpiredOrMaintenance()) it(failure).let { return }
            }

            processError(failure)
        }
    }

    private suspend fun processError(error: BoleroServiceError) {
        val errorState = NetworkDataState.Error<Unit>(error)
        model.updateState(errorState)
        errorState.processWithDefaults(
            onError = OnSaveErrorHandler(model, onComplete),
            onSuccess = OnSaveSuccessHandler(model, onComplete),
        )
    }
}
