/*
 * Sends one file upload and turns the HTTP outcome into screen state through process. It first
 * marks the screen as loading, then reads the whole body as a string. A 2xx body is decoded into a
 * FileUploadResponse and passed to updateAttachments; any other body is decoded as a
 * BoleroServiceError. Errors for which isSessionExpiredOrMaintenance() holds go to the handler's
 * errorHandler when one is set, and all other errors reach the screen as an Error state.
 * Exceptions outside those decoding steps are passed to the caller's CoroutineExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.contact

import android.content.Context
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.files.FileUploadResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Runs on the caller's coroutine. The context is used only by updateAttachments, and
 * coroutineScope only supplies the context handed to exceptionHandler.
 */
internal suspend fun ContactMessageViewModel.sendUploadRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    coroutineScope: CoroutineScope,
    context: Context,
) {
    // With Loading, process sets isLoading to true and refreshes the dialog, and leaves error and
    // attachments unchanged.
    process(
        state = NetworkDataState.Loading,
        updateIsLoading = { isLoading = it; updateIsLoadingDialog() },
        updateError = { error = it },
        updateData = { fileResponse -> updateAttachments(fileResponse, context) })

    try {
        // Any exception thrown while dispatching skips all decoding and is handled by the outer
        // catches.
        val simpleResponse: Response = serviceRequestHandler.normalDispatcher.request(request)
        // The body is read once into a string because both the success path and the error path
        // decode from it. A null body throws here and ends in the generic catch.
        val rawString: String = simpleResponse.body!!.string()
        // OkHttp counts codes 200 to 299 as successful, so a 204 or any empty 2xx body takes the
        // branch below.
        if (simpleResponse.isSuccessful) {
            // An empty successful body is read as an empty object
            if (rawString.isEmpty()) {
                // Decoding "{}" leaves every field at its default. It sits outside the inner try,
                // so a field without a default throws a MissingFieldException that reaches the
                // outer catch.
                val newResponse =
                    serviceRequestHandler.json.decodeFromString(
                        FileUploadResponse.serializer(),
                        "{}"
                    )
                process(
                    state = NetworkDataState.Success(newResponse),
                    updateIsLoading = { isLoading = it; updateIsLoadingDialog() },
                    updateError = { error = it },
                    updateData = { fileResponse ->
                        updateAttachments(
                            fileResponse,
                            context
                        )
                    })
                // Returns so the body is not decoded a second time below.
                return
            }

            // Exceptions raised by process, including those from updateAttachments, are caught by
            // the same handlers as decoding failures.
            try {
                val newResponse =
                    serviceRequestHandler.json.decodeFromString(
                        FileUploadResponse.serializer(),
                        rawString
                    )
                process(
                    state = NetworkDataState.Success(newResponse),
                    updateIsLoading = { isLoading = it; updateIsLoadingDialog() },
                    updateError = { error = it },
                    updateData = { fileResponse ->
                        updateAttachments(
                            fileResponse,
                            context
                        )
                    })
            } catch (ex: CancellationException) {
                // Rethrown so that cancellation is not reported as a decoding failure; the outer
                // catch then swallows it.
                throw ex
            } catch (ex: Exception) {
                Dynatrace.reportError("Deserialization failure success", ex)
                Timber.d(ex, "\uD83D\uDCA3 Failed to deserialize success to FileUploadResponse")
                // The body is not parsed as an error here, so only the HTTP status is carried, for
                // example 200.
                val boleroServiceError = BoleroServiceError(status = simpleResponse.code)
                // When errorHandler receives the error, no process call is made, so error and
                // isLoading keep their current values.
                if (serviceRequestHandler.errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(boleroServiceError)
                } else {
                    process(
                        state = NetworkDataState.Error<FileUploadResponse>(boleroServiceError),
                        updateIsLoading = { isLoading = it; updateIsLoadingDialog() },
                        updateError = { error = it },
                        updateData = { updateAttachments(it, context) })
                }
            }
            // Ends the success branch; falling through would decode the body as an error.
            return
        }

        val boleroServiceError =
            try {
                // Decodes the non-2xx body as a BoleroServiceError.
                serviceRequestHandler.json.decodeFromString(
                    BoleroServiceError.serializer(),
                    rawString
                ).also {
                    // For example, a 503 response whose body has no status gets status 503, while
                    // a status present in the body is kept.
                    if (it.status == null) {
                        it.status = simpleResponse.code
                    }
                }
            } catch (ex: Exception) {
                Dynatrace.reportError("Deserialization failure error", ex)
                Timber.d(ex, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                // An undecodable body, such as an empty one, yields an error that carries only the
                // HTTP code.
                BoleroServiceError(status = simpleResponse.code)
            }
        // Uses the same routing as the failed-success-decode case above.
        if (serviceRequestHandler.errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
            serviceRequestHandler.errorHandler?.invoke(boleroServiceError)
        } else {
            process(
                state = NetworkDataState.Error<FileUploadResponse>(boleroServiceError),
                updateIsLoading = { isLoading = it; updateIsLoadingDialog() },
                updateError = { error = it },
                updateData = { updateAttachments(it, context) })
        }
    } catch (ex: MissingFieldException) {
        Timber.d(ex, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
        // Calls the handler directly instead of rethrowing, so the launched coroutine finishes
        // normally.
        exceptionHandler.handleException(
            context = coroutineScope.coroutineContext,
            exception = ex
        )
    } catch (ex: CancellationException) {
        // Ignore
    } catch (ex: Exception) {
        Timber.d(
            ex,
            "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint."
        )

        // Covers dispatch failures and a null body, reporting them the same way as a missing
        // field.
        exceptionHandler.handleException(
            context = coroutineScope.coroutineContext,
            exception = ex
        )
    }
}

/**
 * Hands one upload state to the screen: the loading flag always, then the error or the uploaded
 * file, whichever the state holds.
 */
internal suspend fun <T> process(
    state: NetworkDataState<T>,
    updateIsLoading: suspend (Boolean) -> Unit,
    updateError: suspend (BoleroServiceError?) -> Unit,
    updateData: suspend (T) -> Unit,
) {
    // For example, Success(data) calls updateIsLoading(false) and then updateData(data), while
    // Loading calls only updateIsLoading(true).
    updateIsLoading(state is NetworkDataState.Loading)
    when (state) {
        is NetworkDataState.Error -> updateError(state.error)
        is NetworkDataState.Success -> updateData(state.data)
        is NetworkDataState.Loading -> Unit
    }
}
