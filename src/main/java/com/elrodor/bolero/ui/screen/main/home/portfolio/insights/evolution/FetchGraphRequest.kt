/*
 * Runs one graph request and publishes its outcome to the view model through
 * NetworkDataState.process. Loading is published first. The response body is then decoded as
 * PortfolioEvolutionResponse on a successful status, or as BoleroServiceError otherwise. A
 * decoding failure falls back to an error that carries only the HTTP status. Exceptions that
 * escape the whole request go to the supplied exception handler, and cancellation ends the call
 * without any state update.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.dynatrace.android.agent.Dynatrace
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

suspend fun CoroutineScope.fetchGraphRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    model: PortfolioEvolutionViewModel,
    period: GraphPeriod,
) {
    // Published before the request is sent, so the state moves to loading while the call runs.
    val loading = NetworkDataState.Loading
    loading.process(
        { model.updateGraphStateDeferred(loading) },
        { model.finishGraph(period, loading) },
        { model.finishGraph(period, loading) },
    )

    try {
        val result = serviceRequestHandler.normalDispatcher.request(request)

        val json = serviceRequestHandler.json
        val bodyToDeserialize = result.body!!.string()

        suspend fun showSuccess(data: PortfolioEvolutionResponse) {
            val state = NetworkDataState.Success(data)
            state.process(
                { model.updateGraphStateDeferred(state) },
                { model.finishGraph(period, state) },
                { model.finishGraph(period, state) },
            )
        }

        suspend fun showError(error: BoleroServiceError) {
            // True only when an error handler is set and the error is a session-expired or
            // maintenance one; then the handler alone deals with it and the graph state is left as
            // it was.
            if (!serviceRequestHandler.errorHandler.let { it == null || !error.isSessionExpiredOrMaintenance() }) {
                serviceRequestHandler.errorHandler?.invoke(error)
                return
            }

            val state = NetworkDataState.Error<PortfolioEvolutionResponse>(error)
            state.process(
                { model.updateGraphStateDeferred(state) },
                { model.finishGraph(period, state) },
                { model.finishGraph(period, state) },
            )
        }

        if (result.isSuccessful) {
            if (bodyToDeserialize.isEmpty()) {
                // An empty successful body is decoded as an empty JSON object, so the response
                // gets its default field values; if a required field has no default, the
                // MissingFieldException is not caught here but by the outer catch.
                showSuccess(json.decodeFromString(PortfolioEvolutionResponse.serializer(), "{}"))
            } else {
                try {
                    showSuccess(json.decodeFromString(PortfolioEvolutionResponse.serializer(), bodyToDeserialize))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to ${PortfolioEvolutionResponse::class.simpleName}")
                    showError(BoleroServiceError(status = result.code))
                }
            }
        } else {
            try {
                val error = json.decodeFromString(BoleroServiceError.serializer(), bodyToDeserialize).also {
                    // A status sent in the body is kept and only filled from the HTTP code when
                    // absent, e.g. a 503 reply whose body has no status yields status 503.
                    if (it.status == null) it.status = result.code
                }
                showError(error)
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "💣 Failed to deserialize error to ${BoleroServiceError::class.simpleName}")
                showError(BoleroServiceError(status = result.code))
            }
        }
    } catch (e: MissingFieldException) {
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(coroutineContext, e)
    } catch (e: CancellationException) {
        // A cancelled request ends without a state update.
    } catch (e: Exception) {
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(coroutineContext, e)
    }
}
