/*
 * Sends one request through a ServiceRequestHandler and turns its outcome into NetworkDataState
 * values. Each state is passed to process together with a ConvertLoadingAction, ConvertErrorAction
 * and SignSuccessAction built on the same view model. Loading is processed first; the body is then
 * decoded as a SignResponse on HTTP success, or as a BoleroServiceError otherwise. If decoding
 * fails, an error carrying only the HTTP code is used instead. Session-expiry or maintenance
 * errors go to the handler's errorHandler when one is set, other exceptions go to the
 * CoroutineExceptionHandler, and cancellation is dropped.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.sign.SignResponse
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
 * Returns nothing; callers see results only through the three view model actions, the handler's
 * errorHandler or exceptionHandler.
 */
suspend inline fun performNetworkRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: CashAccountConvertViewModel,
) {
    // Processed before the request is sent, so it always comes ahead of any Success or Error state
    // for this call.
    NetworkDataState.Loading.process(
        ConvertLoadingAction(viewModel),
        ConvertErrorAction(viewModel),
        SignSuccessAction(viewModel),
    )
    try {
        val call = handler.normalDispatcher.request(request)
        val serializationAdapter = handler.json
        // The body is read into a string once, before branching, so the success and the error
        // branches both decode from the same text.
        val responseBody = call.body.string()
        when {
            call.isSuccessful -> {
                if (responseBody.isEmpty()) {
                    // An empty body is decoded as an empty object
                    val data =
                        serializationAdapter.decodeFromString<SignResponse>("{}")
                    NetworkDataState.Success(data).process(
                        ConvertLoadingAction(viewModel),
                        ConvertErrorAction(viewModel),
                        SignSuccessAction(viewModel),
                    )
                } else {
                    try {
                        val signResponse = serializationAdapter.decodeFromString<SignResponse>(
                            responseBody
                        )
                        NetworkDataState.Success(signResponse).process(
                            ConvertLoadingAction(viewModel),
                            ConvertErrorAction(viewModel),
                            SignSuccessAction(viewModel),
                        )
                    } catch (ce: CancellationException) {
                        // Rethrown so that cancellation reaches the outer catch and is dropped
                        // there, instead of being turned into an Error state.
                        throw ce
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)

                        Timber.d(e, "💣 Failed to deserialize success to SignResponse")
                        // A successful call whose body is not a valid SignResponse is still
                        // reported as an error, with status set to the HTTP code, e.g. 200.
                        val errorState =
                            BoleroServiceError(status = call.code)
                        // When an errorHandler is set and the error counts as session expired or
                        // maintenance, it goes only to that handler and no Error state is
                        // processed.
                        if (handler.errorHandler != null && errorState.isSessionExpiredOrMaintenance) {
                            handler.errorHandler?.invoke(errorState)
                        } else {
                            NetworkDataState.Error(errorState).process(
                                ConvertLoadingAction(viewModel),
                                ConvertErrorAction(viewModel),
                                SignSuccessAction(viewModel),
                            )
                        }
                    }
                }
            }

            else -> {
                try {
                    val boleroServiceError =
                        handler.json.decodeFromString<BoleroServiceError>(responseBody)
                    // If the decoded body carries no status, the HTTP code fills it in; for
                    // example, a 503 response becomes status 503.
                    if (boleroServiceError.status == null) {
                        boleroServiceError.status = call.code
                    }

                    if (handler.errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance) {
                        handler.errorHandler?.invoke(boleroServiceError)
                    } else {
                        NetworkDataState.Error(boleroServiceError).process(
                            ConvertLoadingAction(viewModel),
                            ConvertErrorAction(viewModel),
                            SignSuccessAction(viewModel),
                        )
                    }
                } catch (e: Exception) {

                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    val errorState =
                        BoleroServiceError(status = call.code)
                    if (handler.errorHandler != null && errorState.isSessionExpiredOrMaintenance) {
                        handler.errorHandler?.invoke(errorState)
                    } else {
                        NetworkDataState.Error(errorState).process(
                            ConvertLoadingAction(viewModel),
                            ConvertErrorAction(viewModel),
                            SignSuccessAction(viewModel),
                        )
                    }
                }
            }
        }
    } catch (e: MissingFieldException) {
        Timber.d(
            e,
            "💣 A required parameter is null. Please double check the parameters."
        )
        // The exception is handed to exceptionHandler with the scope's context rather than
        // rethrown, so it never propagates to the caller.
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        // Cancelled requests are ignored
    } catch (e: Exception) {
        Timber.d(
            e,
            "💣 This endpoint is most likely non-existent. Please double check the endpoint."
        )
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}
