/*
 * Performs the currency-conversion request and writes its outcome to the view model's
 * conversionBuilder as a NetworkDataState, running processWithDefaults with a
 * FetchToCurrenciesErrorBlock after each write. Loading is published first, the response body is
 * read once as text, and the code then branches on whether the call succeeded and whether the body
 * is empty. Failed responses are decoded as BoleroServiceError, successful ones as
 * CashAccountConvertCurrenciesResponse, and either falls back to a generic error built from the
 * HTTP code when decoding fails. Session-expired or maintenance errors go to the handler's
 * errorHandler when one is set.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

/**
 * The request function
 */
internal class NetworkRequestBlock(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: CashAccountConvertViewModel
) {

    suspend operator fun invoke() {
        val loadingState = NetworkDataState.Loading
        viewModel.conversionBuilder.value = loadingState
        // Loading is published before the request, so observers see it even when the request later
        // throws.
        loadingState.processWithDefaults(errorHandlerRef = FetchToCurrenciesErrorBlock(viewModel))
        try {
            val result = handler.normalDispatcher.request(
                request = request,
            )

            val body = result.body
            // Every later branch decodes from bodyText rather than from the body again.
            val bodyText = body.string()
            // An empty successful body is decoded as the empty object, which only works while
            // every response field has a default; otherwise MissingFieldException reaches the
            // outer catch.
            if (result.isSuccessful && bodyText.isEmpty()) {
                // Assume that empty content == success
                val data = handler.json.decodeFromString(CashAccountConvertCurrenciesResponse.serializer(), "{}")
                val successState = NetworkDataState.Success(
                    data = data,
                )
                viewModel.conversionBuilder.value = successState
                successState.processWithDefaults(errorHandlerRef = FetchToCurrenciesErrorBlock(viewModel))
                return
            }

            if (!result.isSuccessful) {
                try {
                    val serviceError = handler.json.decodeFromString(BoleroServiceError.serializer(), bodyText)
                    // A missing status is filled from the HTTP code, so a 503 whose body has no
                    // status becomes status 503.
                    if (serviceError.status == null) {
                        serviceError.status = result.code
                    }

                    val errorHandler = handler.errorHandler
                    // These errors go to the shared errorHandler and no new state is written, so
                    // conversionBuilder stays at Loading; with no errorHandler they become a
                    // normal Error state.
                    if (errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
                        errorHandler(serviceError)
                        return
                    }

                    val errorState = NetworkDataState.Error(
                        error = serviceError,
                    )
                    viewModel.conversionBuilder.value = errorState
                    errorState.processWithDefaults(errorHandlerRef = FetchToCurrenciesErrorBlock(viewModel))
                    return
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                }

                // The fallback keeps the HTTP code as its status and passes null for the last two
                // fields.
                val unknownServiceError = BoleroServiceError(11, result.code, null, null)
                val errorHandler = handler.errorHandler
                if (errorHandler != null && unknownServiceError.isSessionExpiredOrMaintenance()) {
                    errorHandler(unknownServiceError)
                    return
                }

                val errorState = NetworkDataState.Error(
                    error = unknownServiceError,
                )
                viewModel.conversionBuilder.value = errorState
                errorState.processWithDefaults(errorHandlerRef = FetchToCurrenciesErrorBlock(viewModel))
                return
            }

            try {
                val data = handler.json.decodeFromString(CashAccountConvertCurrenciesResponse.serializer(), bodyText)
                val successState = NetworkDataState.Success(
                    data = data,
                )
                viewModel.conversionBuilder.value = successState
                successState.processWithDefaults(errorHandlerRef = FetchToCurrenciesErrorBlock(viewModel))
                return
            } catch (e: CancellationException) {
                return
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure success", e)
                Timber.d(e, "💣 Failed to deserialize success to CashAccountConvertCurrenciesResponse")
            }

            // Reached only when a successful, non-empty body failed to decode. The same fallback
            // as for failed responses is built.
            val unknownServiceError = BoleroServiceError(11, result.code, null, null)
            val errorHandler = handler.errorHandler
            if (errorHandler != null && unknownServiceError.isSessionExpiredOrMaintenance()) {
                errorHandler(unknownServiceError)
                return
            }

            val errorState = NetworkDataState.Error(
                error = unknownServiceError,
            )
            viewModel.conversionBuilder.value = errorState
            errorState.processWithDefaults(errorHandlerRef = FetchToCurrenciesErrorBlock(viewModel))
        } catch (e: CancellationException) {
            // Cancellation is ignored and not reported.
        } catch (e: MissingFieldException) {
            // Thrown outside the inner catches, for example while decoding the empty-object body;
            // it is forwarded to exceptionHandler with this scope's context.
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: Exception) {
            // Any other exception from the request or from reading the body ends here, whatever
            // its cause, and no error state is written to conversionBuilder.
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }
}
