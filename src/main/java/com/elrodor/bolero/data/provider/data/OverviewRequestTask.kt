/*
 * Runs one IPO overview request and writes each stage into provider.stateFlow, mapping every state
 * with transform so the flow holds the response's rows. run sets Loading, sends the request
 * through the handler's normal dispatcher and decodes the body with the handler's json into
 * Success or a BoleroServiceError. Session-expired or maintenance errors go to the handler's
 * errorHandler when one is set; other errors become Error states. Thrown failures except
 * cancellation go to the injected CoroutineExceptionHandler.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

class OverviewRequestTask(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val provider: IpoProvider
) {
    suspend fun run() {
        // Each state passes through transform with response.rows so it matches the flow's list
        // type.
        provider.stateFlow.value = NetworkDataState.Loading.transform { response: IpoOverviewResponse -> response.rows }
        try {
            val response = handler.normalDispatcher.request(request)
            with(handler.json) {
                val responseString = response.body!!.string()
                if (response.isSuccessful) {
                    if (responseString.isEmpty()) {
                        // An empty successful body decodes "{}" into an overview built from
                        // defaults. A throw here lands in the outer catch, not the inner one.
                        val successState = NetworkDataState.Success(decodeFromString(IpoOverviewResponse.serializer(), "{}"))
                        provider.stateFlow.value = successState.transform { it.rows }
                        return
                    }
                    try {
                        val success = decodeFromString(IpoOverviewResponse.serializer(), responseString)
                        provider.stateFlow.value = NetworkDataState.Success(success).transform { it.rows }
                    } catch (e: CancellationException) {
                        // Rethrown so cancellation reaches the outer catch and ends silently.
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to IpoOverviewResponse")
                        // An undecodable success body becomes a service error carrying the HTTP
                        // status.
                        reportError(
                            BoleroServiceError(status = response.code)
                        )
                    }
                } else {
                    try {
                        val error = decodeFromString(BoleroServiceError.serializer(), responseString)
                        // For example, a 500 reply whose body lacks status yields status 500.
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
            // Exceptions caught here skip reportError and go straight to the exception handler.
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // ignored
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    private suspend fun reportError(error: BoleroServiceError) {
        handler.errorHandler?.let {
            if (error.isSessionExpiredOrMaintenance()) {
                it(error)
                return
            }
        }
        // Reached only when no errorHandler is set or the error is neither session expiry nor
        // maintenance. Otherwise stateFlow keeps the Loading set at the start of run.
        provider.stateFlow.value = NetworkDataState.Error<IpoOverviewResponse>(error).transform { response: IpoOverviewResponse -> response.rows }
    }
}
