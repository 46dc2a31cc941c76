/*
 * Runs one IPO detail request and publishes each stage as a NetworkDataState: Loading first, then
 * Success or Error. run sends the request through the handler's normal dispatcher and decodes the
 * body with the handler's json. Every state goes through dispatch, which updates the notation's
 * flow in provider.detailFlows and also calls stateDispatcher. Session-expired or maintenance
 * errors go to the handler's errorHandler when one is set. Thrown failures other than cancellation
 * go to the injected CoroutineExceptionHandler.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

class DetailRequestTask(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val provider: IpoProvider,
    private val notation: String,
    private val stateDispatcher: suspend (NetworkDataState<IpoDetailResponse>) -> Unit
) {
    suspend fun run() {
        dispatch(NetworkDataState.Loading)
        try {
            val response = handler.normalDispatcher.request(request)
            with(handler.json) {
                val responseString = response.body!!.string()
                if (response.isSuccessful) {
                    if (responseString.isEmpty()) {
                        // An empty successful body is decoded from "{}", giving a response built
                        // from defaults. If decoding throws here, the outer catch handles it, not
                        // the inner one.
                        dispatch(NetworkDataState.Success(decodeFromString(IpoDetailResponse.serializer(), "{}")))
                        return
                    }
                    try {
                        val success = decodeFromString(IpoDetailResponse.serializer(), responseString)
                        dispatch(NetworkDataState.Success(success))
                    } catch (e: CancellationException) {
                        // Rethrown so cancellation reaches the outer catch and ends silently,
                        // instead of being reported as a deserialization failure.
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to IpoDetailResponse")
                        // An undecodable success body becomes a service error carrying the HTTP
                        // status.
                        reportError(
                            BoleroServiceError(status = response.code)
                        )
                    }
                } else {
                    try {
                        val error = decodeFromString(BoleroServiceError.serializer(), responseString)
                        // The HTTP code fills a missing status. For example, a 503 reply whose
                        // body lacks status reports status 503.
                        if (error.status == null) error.status = response.code
                        reportError(error)
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure error", e)
                        Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                        reportError(
                            BoleroServiceError(status = response.code)
                        )
                    }
                }
            }
        } catch (e: MissingFieldException) {
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            // These failures bypass reportError, so the errorHandler check is never applied to
            // them.
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // ignored
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    /**
     * When an errorHandler is set and the error is session expiry or maintenance, only the handler
     * is called. The notation's flow then keeps the Loading that run dispatched. Without an
     * errorHandler, every error becomes an Error state.
     */
    private suspend fun reportError(error: BoleroServiceError) {
        handler.errorHandler?.let {
            if (error.isSessionExpiredOrMaintenance()) {
                it(error)
                return
            }
        }
        dispatch(NetworkDataState.Error(error))
    }

    private suspend fun dispatch(dataState: NetworkDataState<IpoDetailResponse>) {
        // A notation missing from detailFlows, for example after IpoProvider.refresh cleared the
        // map, gets a fresh flow registered before its value is set.
        val stateFlow = provider.detailFlows[notation] ?: MutableStateFlow<NetworkDataState<IpoDetailResponse>>(NetworkDataState.Loading).also { provider.detailFlows[notation] = it }
        stateFlow.value = dataState
        stateDispatcher(dataState)
    }
}
