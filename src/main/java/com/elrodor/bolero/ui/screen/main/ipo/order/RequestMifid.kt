/*
 * Runs the MiFID request for an IPO order and turns its outcome into a state that is both stored
 * on the view model and processed with mifidBlock. It first publishes Loading, then sends the
 * request and reads the whole body as text. A successful reply becomes Success of the decoded
 * response, and any other reply is decoded as a BoleroServiceError. An error for which
 * isSessionExpiredOrMaintenance() holds goes to the handler's errorHandler, when one is set,
 * instead of becoming an Error state. Exceptions that escape the decoding steps are passed to the
 * given exception handler.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.orders.OrderMifidResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState.Error
import com.elrodor.bolero.data.state.NetworkDataState.Loading
import com.elrodor.bolero.data.state.NetworkDataState.Success
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

suspend fun requestMifid(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    mifidExceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: IpoOrderViewModel,
) {
    // Each state is stored and then processed in this same order, so the view model and mifidBlock
    // see the same state.
    viewModel.updateMifidState(Loading)
    Loading.processWithDefaults(mifidBlock(viewModel))
    try {
        val response: Response = serviceRequestHandler.normalDispatcher.request(request)
        // The non-null assertion throws if the response has no body, and the outer generic catch
        // passes that to the exception handler.
        val responseBody = response.body!!.string()
        // An empty success body is decoded from an empty JSON object, so OrderMifidResponse gets
        // its field defaults; a required field without one raises MissingFieldException, caught by
        // the outer catch.
        if (response.isSuccessful && responseBody.isEmpty()) {
            val data =
                serviceRequestHandler.json.decodeFromString<OrderMifidResponse>("{}")
            val mifidState = Success(data)
            viewModel.updateMifidState(mifidState)
            mifidState.processWithDefaults(mifidBlock(viewModel))
            return
        }

        if (response.isSuccessful) {
            try {
                val data = serviceRequestHandler.json.decodeFromString<OrderMifidResponse>(responseBody)
                val mifidState = Success(data)
                viewModel.updateMifidState(mifidState)
                mifidState.processWithDefaults(mifidBlock(viewModel))
                return
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                Dynatrace.reportError("Deserialization failure success", ex)
                Timber.d(ex, "💣 Failed to deserialize success to OrderMifidResponse")
                // Only the HTTP code is known here, so a 200 reply with an unreadable body yields
                // an error with status 200.
                val boleroError = BoleroServiceError(status = response.code)
                // With no errorHandler set, even a session or maintenance error becomes an Error
                // state.
                if (serviceRequestHandler.errorHandler != null && boleroError.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(boleroError)
                } else {
                    val mifidState = Error<OrderMifidResponse>(boleroError)
                    viewModel.updateMifidState(mifidState)
                    mifidState.processWithDefaults(mifidBlock(viewModel))
                }
                return
            }
        }

        // Only non-successful replies reach this point, because both success branches return.
        try {
            val boleroError =
                serviceRequestHandler.json.decodeFromString<BoleroServiceError>(responseBody)
            // A body without a status takes the HTTP code, so a 503 reply whose body lacks one
            // gets status 503.
            if (boleroError.status == null) {
                boleroError.status = response.code
            }
            if (serviceRequestHandler.errorHandler != null && boleroError.isSessionExpiredOrMaintenance()) {
                serviceRequestHandler.errorHandler?.invoke(boleroError)
                return
            }
            val mifidState = Error<OrderMifidResponse>(boleroError)
            viewModel.updateMifidState(mifidState)
            mifidState.processWithDefaults(mifidBlock(viewModel))
            return
        } catch (ex: Exception) {
            Dynatrace.reportError("Deserialization failure error", ex)
            Timber.d(ex, "💣 Failed to deserialize error to BoleroServiceError")
            val boleroError = BoleroServiceError(status = response.code)
            if (serviceRequestHandler.errorHandler != null && boleroError.isSessionExpiredOrMaintenance()) {
                serviceRequestHandler.errorHandler?.invoke(boleroError)
                return
            }
            val mifidState = Error<OrderMifidResponse>(boleroError)
            viewModel.updateMifidState(mifidState)
            mifidState.processWithDefaults(mifidBlock(viewModel))
            return
        }
    } catch (ex: MissingFieldException) {
        Timber.d(ex, "💣 A required parameter is null. Please double check the parameters.")
        mifidExceptionHandler.handleException(scope.coroutineContext, ex)
    } catch (ex: CancellationException) {
        return
    } catch (ex: Exception) {
        Timber.d(
            ex,
            "💣 This endpoint is most likely non-existent. Please double check the endpoint.",
        )
        mifidExceptionHandler.handleException(scope.coroutineContext, ex)
    }
}
