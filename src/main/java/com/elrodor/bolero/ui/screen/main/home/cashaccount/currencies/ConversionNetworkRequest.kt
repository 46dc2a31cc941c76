/*
 * Sends one conversion request and publishes each resulting state to the ViewModel. It publishes
 * Loading first, then Success or Error, and each state goes both to model.setFromState and through
 * processWithDefaults with fresh success and error callbacks. Session-expired or maintenance
 * errors go to handler.errorHandler instead when one is set. A body that fails to decode becomes a
 * BoleroServiceError built with 11 and the HTTP code, and that error is routed the same way.
 * Failures of the request itself go to exceptionHandler with the scope's context, and cancellation
 * is swallowed without any report.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConversionResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

/**
 * Runs the conversion request and hands every resulting [NetworkDataState] to the ViewModel.
 */
@OptIn(ExperimentalSerializationApi::class)
class ConversionNetworkRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val model: CashAccountConvertViewModel,
    private val fromValue: Double?,
    private val toValue: Double?
) {

    suspend operator fun invoke() {
        // Loading is published before the request suspends, so the screen reflects progress for
        // the whole call.
        model.setFromState(NetworkDataState.Loading)
        processWithDefaults(
            NetworkDataState.Loading,
            ConversionSuccessCallback(model = model),
            ConversionErrorCallback(model, fromValue, toValue)
        )

        try {
            val response = handler.normalDispatcher.request(request)
            // A null body throws here and lands in the outer generic catch, so it reaches
            // exceptionHandler rather than the model.
            val string = response.body!!.string()
            if (response.isSuccessful) {
                // An empty successful body is decoded as an empty JSON object, so the response is
                // built only from field defaults. A required field without a default throws
                // MissingFieldException, and that goes to the outer catch and exceptionHandler.
                if (string.isEmpty()) {
                    val responseBody =
                        handler.json.decodeFromString(
                            CashAccountConversionResponse.serializer(),
                            "{}"
                        )
                    val state = NetworkDataState.Success(responseBody)
                    model.setFromState(state)
                    processWithDefaults(
                        state,
                        ConversionSuccessCallback(model = model),
                        ConversionErrorCallback(model, fromValue, toValue)
                    )
                } else {
                    // This inner try turns decode failures into a model error state instead of
                    // letting them reach exceptionHandler.
                    try {
                        val responseBody = handler.json.decodeFromString(
                            CashAccountConversionResponse.serializer(),
                            string
                        )
                        val state = NetworkDataState.Success(responseBody)
                        model.setFromState(state)
                        processWithDefaults(
                            state,
                            ConversionSuccessCallback(model = model),
                            ConversionErrorCallback(model, fromValue, toValue)
                        )
                    } catch (e: CancellationException) {
                        // Cancellation ends the request without reporting it
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to CashAccountConversionResponse")
                        // The error carries response.code, so a malformed 200 body still reaches
                        // the model through handleError.
                        handleError(BoleroServiceError(11, response.code, null, null))
                    }
                }
            } else {
                try {
                    val networkError = handler.json.decodeFromString(
                        BoleroServiceError.serializer(),
                        string
                    )
                    // The HTTP code fills in a missing status, so a 503 error body without a
                    // status field ends up with status 503.
                    if (networkError.status == null) networkError.status = response.code
                    // Without a global errorHandler, session-expired and maintenance errors reach
                    // the model like any other error.
                    if (handler.errorHandler != null && networkError.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(networkError)
                    } else {
                        val state = NetworkDataState.Error(networkError)
                        model.setFromState(state)
                        processWithDefaults(
                            state,
                            ConversionSuccessCallback(model = model),
                            ConversionErrorCallback(model, fromValue, toValue)
                        )
                    }
                } catch (e: CancellationException) {
                    // Cancellation ends the request without reporting it
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    handleError(BoleroServiceError(11, response.code, null, null))
                }
            }
        } catch (e: MissingFieldException) {
            // Reached by MissingFieldException thrown while decoding the empty-body placeholder.
            // It must stay ahead of the generic catch, which would otherwise take it.
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // Cancellation ends the request without reporting it
        } catch (e: Exception) {
            // Covers request failures such as I/O exceptions, and the null-body case above.
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    /**
     * Routes an error the same way as the unsuccessful-response branch of invoke: to the global
     * errorHandler for session-expired or maintenance errors when one exists, otherwise into the
     * model and the callbacks.
     */
    private suspend fun handleError(error: BoleroServiceError) {
        if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance())
            handler.errorHandler?.invoke(error)
        else {
            val state = NetworkDataState.Error(error)
            model.setFromState(state)
            processWithDefaults(
                state,
                ConversionSuccessCallback(model = model),
                ConversionErrorCallback(model, fromValue, toValue)
            )
        }
    }
}
