/*
 * Runs one service request through the handler's normal dispatcher and passes each stage, as a
 * NetworkDataState, to processWithDefaults with the FCM token failure and success handlers.
 * Loading is reported first. It is followed by at most one Success or Error, unless a
 * session-expired or maintenance error is routed to handler.errorHandler instead. Exceptions
 * outside the decoding blocks go to exceptionHandler, and cancellation ends the run silently.
 */
package com.elrodor.bolero.ui.screen.main

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.serializer
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Invoked as a coroutine block. Its scope argument is unused, and the scope field supplies the
 * context handed to exceptionHandler.
 */
class NetworkRequestRunner(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val token: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(it: CoroutineScope) {
        NetworkDataState.Loading.processWithDefaults(
            FcmTokenFailureHandler(token),
            FcmTokenSuccessHandler(token),
        )
        try {
            val response = handler.normalDispatcher.request(request)
            val json = handler.json
            // A null body throws at the non-null assertion and ends up in the final Exception
            // catch, which forwards it to exceptionHandler.
            val body = response.body!!.string()
            if (response.isSuccessful) {
                // A successful response with no body still counts as success because "{}" is
                // decoded in its place. For example, a 204 with an empty body yields Success.
                if (body.isEmpty()) {
                    val returnData = json.decodeFromString(serializer<Unit>(), "{}")
                    NetworkDataState.Success(returnData).processWithDefaults(
                        FcmTokenFailureHandler(token),
                        FcmTokenSuccessHandler(token),
                    )
                    return
                }
                try {
                    val returnData = json.decodeFromString(serializer<Unit>(), body)
                    NetworkDataState.Success(returnData).processWithDefaults(
                        FcmTokenFailureHandler(token),
                        FcmTokenSuccessHandler(token),
                    )
                } catch (ce: CancellationException) {
                    return
                } catch (e: Exception) {
                    // A success body that cannot be decoded as Unit becomes an error that carries
                    // only the HTTP status, such as 200.
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to Unit")
                    val bsError = BoleroServiceError(
                        status = response.code,
                    )
                    // A session-expired or maintenance error goes only to errorHandler when one is
                    // set; otherwise it falls through to an ordinary Error state.
                    if (handler.errorHandler != null && bsError.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(bsError)
                        return
                    }
                    NetworkDataState.Error<Unit>(error = bsError).processWithDefaults(
                        FcmTokenFailureHandler(token),
                        FcmTokenSuccessHandler(token),
                    )
                    return
                }
            } else {
                try {
                    val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                    // A body that omits status takes the HTTP code, so a 503 whose JSON lacks
                    // status is reported with status 503.
                    if (error.status == null) {
                        error.status = response.code
                    }
                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                        return
                    }
                    NetworkDataState.Error<Unit>(error = error).processWithDefaults(
                        FcmTokenFailureHandler(token),
                        FcmTokenSuccessHandler(token),
                    )
                } catch (e: Exception) {
                    // An error body that is not a BoleroServiceError, such as plain text, still
                    // yields an error carrying only the HTTP status.
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    val bsError = BoleroServiceError(
                        status = response.code,
                    )
                    if (handler.errorHandler != null && bsError.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(bsError)
                        return
                    }
                    NetworkDataState.Error<Unit>(error = bsError).processWithDefaults(
                        FcmTokenFailureHandler(token),
                        FcmTokenSuccessHandler(token),
                    )
                    return
                }
            }
        } catch (e: MissingFieldException) {
            // This clause comes before the general Exception clause because MissingFieldException
            // is a subclass of Exception. Both pass the exception to exceptionHandler with the
            // scope's context.
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
            return
        } catch (ce: CancellationException) {
            // Cancellation returns without reporting a state or calling exceptionHandler.
            return
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            // Any other failure, including a dispatch error, is forwarded the same way.
            exceptionHandler.handleException(scope.coroutineContext, e)
            return
        }
    }
}
