/*
 * Runs one detail request and turns its outcome into the view model's state. networkRequest sets
 * Loading and sends the request through the handler's normal dispatcher. A successful body is
 * decoded as the detail response, and any other body as a BoleroServiceError. Errors that the
 * handler's errorHandler claims go to it and leave the state at Loading. Other errors become Error
 * state, and unexpected exceptions go to the CoroutineExceptionHandler. launchNetworkRequest runs
 * all of this as a coroutine without waiting.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

suspend fun networkRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: HotspotHistoryDetailViewModel,
) {
    // Reset first, so a repeated call shows Loading until a branch below or the exception handler
    // writes a result.
    viewModel.state.value = NetworkDataState.Loading
    // kotlinx.coroutines aliases its CancellationException to this java type, so cancelling the
    // coroutine ends quietly here and keeps the last written state.
    try {
        val boleroRequestResult = handler.normalDispatcher.request(request)
        val jsonDecoder = handler.json
        // A null body becomes an empty string, so both branches treat a missing body the same as
        // an empty one.
        val rawDataResult = boleroRequestResult.body?.string().orEmpty()
        val isSuccess = boleroRequestResult.isSuccessful
        val httpStatusCode = boleroRequestResult.code

        if (isSuccess) {
            // An empty success body is decoded as an empty JSON object, so the response comes from
            // its defaults. This decode sits outside the inner try, so a MissingFieldException
            // here reaches the outer catch rather than becoming Error state.
            if (rawDataResult.isEmpty()) {
                viewModel.state.value = NetworkDataState.Success(
                    jsonDecoder.decodeFromString(
                        PortfolioTransactionDetailResponse.serializer(),
                        "{}",
                    ),
                )
            } else {
                // A success body that does not decode becomes a BoleroServiceError carrying only
                // the HTTP status, e.g. a 200 with malformed JSON yields status 200.
                viewModel.state.value = try {
                    NetworkDataState.Success(
                        jsonDecoder.decodeFromString(
                            PortfolioTransactionDetailResponse.serializer(),
                            rawDataResult,
                        ),
                    )
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to PortfolioTransactionDetailResponse")
                    val ex = BoleroServiceError(
                        status = httpStatusCode,
                    )
                    // If an errorHandler is set and it accepts this error, it gets the error. The
                    // function then returns before the assignment, leaving the state at Loading.
                    if (handler.errorHandler != null && ex.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(ex)
                        return
                    } else {
                        NetworkDataState.Error(ex)
                    }
                }
            }
        } else {
            viewModel.state.value = try {
                val boleroServiceError = jsonDecoder.decodeFromString(
                    BoleroServiceError.serializer(),
                    rawDataResult,
                )
                // An error body without a status takes the HTTP code, e.g. a 503 whose JSON omits
                // status gets status 503 before the hand-off check.
                if (boleroServiceError.status == null) {
                    boleroServiceError.status = httpStatusCode
                }
                if (handler.errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(boleroServiceError)
                    return
                } else {
                    NetworkDataState.Error(boleroServiceError)
                }
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                val ex = BoleroServiceError(
                    status = httpStatusCode,
                )
                if (handler.errorHandler != null && ex.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(ex)
                    return
                } else {
                    NetworkDataState.Error(ex)
                }
            }
        }
    } catch (e: CancellationException) {
        // do nothing
    } catch (e: MissingFieldException) {
        Timber.d(
            e,
            "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.",
        )
        // The handler is called directly because the exception is caught here and never reaches
        // the handler given to launch.
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: Exception) {
        Timber.d(
            e,
            "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.",
        )
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}

/**
 * Starts [networkRequest] in [scope] without waiting for it; [exceptionHandler] takes what the
 * request lets escape.
 */
fun launchNetworkRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: HotspotHistoryDetailViewModel,
): Job = scope.launch(exceptionHandler) {
    networkRequest(handler, request, exceptionHandler, scope, viewModel)
}
