/*
 * Runs the corporate action recalculate request and reports each stage through
 * processWithDefaults. Every call pairs the state with the view model's recalculate loading key
 * and a loaded key built from the previous detail data. Loading is emitted first. Then comes
 * Success with the decoded response, or Error with a BoleroServiceError, which emitServiceError
 * may instead route to the handler's errorHandler. Other exceptions go to the supplied
 * CoroutineExceptionHandler, and cancellation is dropped.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionRecalculateResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber
import java.util.concurrent.CancellationException

private suspend fun CoroutineScope.recalculateRequest(
    requestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    previousData: CorporateActionDetailResponse,
    viewModel: CorporateActionDetailViewModel
) {
    processWithDefaults(
        dataState = NetworkDataState.Loading,
        loadingState = viewModel.recalculateLoading(),
        dataStateKey = viewModel.recalculateLoaded(previousData)
    )

    try {
        val response: Response = requestHandler.normalDispatcher.request(request)
        // Both branches below use the body read here as a string. A null body throws at this point
        // and ends up in the generic Exception catch at the bottom.
        val result = response.body!!.string()

        if (response.isSuccessful) {
            if (result.isEmpty()) {
                // An empty successful body is decoded as an empty JSON object, so the response
                // takes its default field values. A required field without a default throws
                // MissingFieldException here, and the outer catch handles it.
                val success =
                    requestHandler.json.decodeFromString<CorporateActionRecalculateResponse>("{}")
                processWithDefaults(
                    dataState = NetworkDataState.Success(success),
                    loadingState = viewModel.recalculateLoading(),
                    dataStateKey = viewModel.recalculateLoaded(previousData)
                )
            } else {
                try {
                    val success =
                        requestHandler.json.decodeFromString<CorporateActionRecalculateResponse>(result)
                    processWithDefaults(
                        dataState = NetworkDataState.Success(success),
                        loadingState = viewModel.recalculateLoading(),
                        dataStateKey = viewModel.recalculateLoaded(previousData)
                    )
                } catch (t: CancellationException) {
                    // Rethrown so that the next catch does not turn cancellation into a service
                    // error; the outer cancellation catch then swallows it.
                    throw t
                } catch (t: Exception) {
                    Dynatrace.reportError("Deserialization failure success", t)
                    Timber.d(
                        t,
                        "\uD83D\uDCA3 Failed to deserialize success to CorporateActionRecalculateResponse"
                    )
                    // A successful reply whose body does not parse is reported as an error
                    // carrying only the HTTP status, for example 200.
                    requestHandler.emitServiceError(
                        BoleroServiceError(status = response.code),
                        previousData,
                        viewModel
                    )
                }
            }
        } else {
            try {
                val error = requestHandler.json.decodeFromString<BoleroServiceError>(result)

                // The server's own status is kept, and the HTTP code only fills a missing one; a
                // 400 reply whose body has no status yields status 400.
                if (error.status == null) {
                    error.status = response.code
                }

                requestHandler.emitServiceError(error, previousData, viewModel)
            } catch (t: Exception) {
                Dynatrace.reportError("Deserialization failure error", t)
                Timber.d(t, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                requestHandler.emitServiceError(
                    BoleroServiceError(status = response.code),
                    previousData,
                    viewModel
                )
            }
        }
    } catch (t: MissingFieldException) {
        Timber.d(
            t,
            "\uD83D\uDCA3 A required parameter is null. Please double check the parameters."
        )
        // Reported through the exception handler, not through emitServiceError, so no Error state
        // is emitted here.
        exceptionHandler.handleException(coroutineContext, t)
    } catch (t: CancellationException) {
        // Cancellation is ignored
    } catch (t: Exception) {
        Timber.d(
            t,
            "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint."
        )
        exceptionHandler.handleException(coroutineContext, t)
    }
}

/**
 * Publishes an Error state for the recalculate flow. The exception is when an errorHandler is set
 * and the error is session expiry or maintenance: then only that handler receives it and no state
 * is emitted.
 */
private suspend fun ServiceRequestHandler.emitServiceError(
    error: BoleroServiceError,
    previousData: CorporateActionDetailResponse,
    viewModel: CorporateActionDetailViewModel
) {
    if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
        errorHandler?.invoke(error)
        return
    }

    processWithDefaults(
        dataState = NetworkDataState.Error(error),
        loadingState = viewModel.recalculateLoading(),
        dataStateKey = viewModel.recalculateLoaded(previousData)
    )
}
