/*
 * Performs one documents request through the handler's normal dispatcher and publishes the result
 * to the view model's documents state. invoke sets Loading first, and handleResponse decodes a
 * success body into HotspotDocumentResponse or an error body into BoleroServiceError. If decoding
 * fails, handleFailure builds an error from the status code alone. Session-expired or maintenance
 * errors go to the handler's errorHandler when one is set; other errors become an Error state.
 * Exceptions thrown by the request, other than cancellation, go to the injected exception handler
 * with the scope's context.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDocumentResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber
import java.util.concurrent.CancellationException

class DocumentsRequestCoroutine(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: HotspotViewModel
) {
    suspend operator fun invoke() {
        viewModel.setDocumentsState(NetworkDataState.Loading)
        try {
            // The dispatcher's result is cast to Response; a result of any other type throws here
            // and ends up in the generic Exception branch.
            val response: Response = handler.normalDispatcher.request(request) as Response
            handleResponse(response)
        } catch (e: MissingFieldException) {
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // Cancellation is neither logged nor reported
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    private fun handleResponse(response: Response) {
        val deserializer = handler.json
        // A missing body becomes the empty string. On success it is then treated as an empty body;
        // on failure it fails to decode and falls back to handleFailure.
        val body = response.body?.string().orEmpty()
        val statusCode = response.code
        if (response.isSuccessful) {
            // An empty success body is decoded as an empty object
            if (body.isEmpty()) {
                viewModel.setDocumentsState(NetworkDataState.Success(deserializer.decodeFromString(HotspotDocumentResponse.serializer(), "{}")))
                return
            }
            try {
                viewModel.setDocumentsState(NetworkDataState.Success(deserializer.decodeFromString(HotspotDocumentResponse.serializer(), body)))
            } catch (e: CancellationException) {
                // Rethrown so that cancellation during decoding reaches invoke, which ignores it,
                // instead of being reported as a deserialization failure.
                throw e
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure success", e)
                Timber.d(e, "💣 Failed to deserialize success to HotspotDocumentResponse")
                handleFailure(statusCode)
            }
        } else {
            try {
                val error: BoleroServiceError = deserializer.decodeFromString(BoleroServiceError.serializer(), body)
                // The HTTP status is filled in only when the decoded body has none; for example, a
                // 503 response whose body lacks a status ends up with status 503.
                if (error.status == null) error.status = statusCode
                val errorHandler = handler.errorHandler
                if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    errorHandler(error)
                } else {
                    viewModel.setDocumentsState(NetworkDataState.Error(error))
                }
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                handleFailure(statusCode)
            }
        }
    }

    private fun handleFailure(statusCode: Int) {
        // The error carries only the status code and is routed the same way as a decoded error, to
        // errorHandler or to the Error state.
        val error = BoleroServiceError(status = statusCode)
        val errorHandler = handler.errorHandler
        if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
            errorHandler(error)
        } else {
            viewModel.setDocumentsState(NetworkDataState.Error(error))
        }
    }
}
