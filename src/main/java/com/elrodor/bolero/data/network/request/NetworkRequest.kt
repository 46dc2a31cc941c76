package com.elrodor.bolero.data.network.request

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.serializer
import timber.log.Timber

/**
 * Runs one normal request in scope and hands each state to onState: Loading first, then Success
 * with the decoded body or Error. Session-expired or maintenance errors go to the shared
 * errorHandler when one is set, and then no Error state is handed on. Any other failure becomes
 * an Error without a service error.
 */
internal inline fun <reified T> ServiceRequestHandler.networkRequest(
    scope: CoroutineScope,
    request: NormalServiceRequest<T>,
    crossinline onState: suspend (NetworkDataState<T>) -> Unit,
) {
    val handler = this
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Timber.d(exception, "NetworkRequest failed")
        scope.launch { onState(NetworkDataState.Error(null)) }
    }
    scope.launch(exceptionHandler) {
        onState(NetworkDataState.Loading)
        try {
            val response = handler.normalDispatcher.request(request)
            val body = response.body!!.string()
            val reportError: suspend (BoleroServiceError) -> Unit = { error ->
                val errorHandler = handler.errorHandler
                if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    errorHandler.invoke(error)
                } else {
                    onState(NetworkDataState.Error(error))
                }
            }
            if (response.isSuccessful) {
                // An empty success body is decoded as an empty JSON object.
                try {
                    onState(NetworkDataState.Success(handler.json.decodeFromString(serializer<T>(), body.ifEmpty { "{}" })))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to ${T::class.simpleName}")
                    reportError(BoleroServiceError(status = response.code))
                }
            } else {
                try {
                    val error = handler.json.decodeFromString(BoleroServiceError.serializer(), body)
                    // A status in the body wins; the HTTP code fills in only when it has none.
                    if (error.status == null) error.status = response.code
                    reportError(error)
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                    reportError(BoleroServiceError(status = response.code))
                }
            }
        } catch (e: CancellationException) {
            // A cancelled request leaves the state as it is
        } catch (e: MissingFieldException) {
            Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: Exception) {
            Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }
}
