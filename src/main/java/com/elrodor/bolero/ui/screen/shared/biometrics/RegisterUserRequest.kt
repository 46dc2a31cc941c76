/*
 * Runs the register-user network call for a device user and turns each outcome into a
 * NetworkDataState. Every state goes through processWithDefaults with the view model's
 * register-user success and error handlers. Loading is processed first. After that, a successful
 * response body is decoded as CompleteActivationResponse and any other body as BoleroServiceError.
 * When the request handler has an errorHandler and an error counts as session expired or
 * maintenance, the error goes to that errorHandler instead of the view model. Failures of the
 * dispatch itself are logged and handed to exceptionHandler, while cancellation is dropped.
 */
package com.elrodor.bolero.ui.screen.shared.biometrics

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.authentication.digipass.CompleteActivationResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.model.DeviceUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

/**
 * Performs the register-user request and passes each resulting state (loading, success or error)
 * to the view model's handlers. Failures are reported to [exceptionHandler].
 */
internal suspend fun registerUserRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    coroutineScope: CoroutineScope,
    viewModel: BiometricsViewModel,
    deviceUser: DeviceUser
) {
    // Processed before the dispatch, so the handlers see Loading ahead of any result.
    NetworkDataState.Loading.processWithDefaults(
        onSuccess = viewModel.registerUserOnSuccess(deviceUser),
        onError = viewModel.registerUserOnError()
    )

    try {
        val outboundMessage: Response = serviceRequestHandler.normalDispatcher.request(request)
        // A null body throws here, and the last catch hands that exception to exceptionHandler.
        val responseBody = outboundMessage.body!!

        // The body is read once into a string, and both the success branch and the error branch
        // decode from it.
        val jsonString = responseBody.string()
        if (outboundMessage.isSuccessful) {
            if (jsonString.isEmpty()) {
                // A successful response with an empty body is decoded as an empty JSON object.
                // That works only if CompleteActivationResponse has no required fields. Otherwise
                // the decode throws outside the inner try.
                val data = serviceRequestHandler.json.decodeFromString(CompleteActivationResponse.serializer(), "{}")
                NetworkDataState.Success(data).processWithDefaults(
                    onSuccess = viewModel.registerUserOnSuccess(deviceUser),
                    onError = viewModel.registerUserOnError()
                )
            } else {
                try {
                    val data = serviceRequestHandler.json.decodeFromString(CompleteActivationResponse.serializer(), jsonString)
                    NetworkDataState.Success(data).processWithDefaults(
                        onSuccess = viewModel.registerUserOnSuccess(deviceUser),
                        onError = viewModel.registerUserOnError()
                    )
                } catch (e: CancellationException) {
                    // Rethrown so the outer cancellation catch drops it, rather than reporting it
                    // as a deserialization failure.
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to CompleteActivationResponse")
                    // Only the HTTP code is known here. For example, a 200 response with an
                    // unreadable body becomes an error with status 200.
                    val error = BoleroServiceError(status = outboundMessage.code)
                    if (serviceRequestHandler.errorHandler == null || !error.isSessionExpiredOrMaintenance()) {
                        NetworkDataState.Error<CompleteActivationResponse>(error).processWithDefaults(
                            onSuccess = viewModel.registerUserOnSuccess(deviceUser),
                            onError = viewModel.registerUserOnError()
                        )
                    } else {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    }
                }
            }
        } else {
            try {
                // A status decoded from the body is kept, and only a missing status is filled from
                // the HTTP code. For example, a 503 body with no status field gets status 503.
                val error = serviceRequestHandler.json.decodeFromString(BoleroServiceError.serializer(), jsonString).let {
                    if (it.status == null) {
                        it.status = outboundMessage.code
                    }
                    it
                }
                val errorMessage: BoleroServiceError? = error
                if (serviceRequestHandler.errorHandler == null || errorMessage == null || !errorMessage.isSessionExpiredOrMaintenance()) {
                    NetworkDataState.Error<CompleteActivationResponse>(errorMessage).processWithDefaults(
                        onSuccess = viewModel.registerUserOnSuccess(deviceUser),
                        onError = viewModel.registerUserOnError()
                    )
                } else {
                    serviceRequestHandler.errorHandler?.invoke(error)
                }
            } catch (e: Exception) {
                // Reached when the error body does not decode as a BoleroServiceError, and the
                // resulting error carries only the HTTP code.
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                val error = BoleroServiceError(status = outboundMessage.code)
                if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(error)
                } else {
                    NetworkDataState.Error<CompleteActivationResponse>(error).processWithDefaults(
                        onSuccess = viewModel.registerUserOnSuccess(deviceUser),
                        onError = viewModel.registerUserOnError()
                    )
                }
            }
        }
    } catch (e: MissingFieldException) {
        // This can be raised by decoding the empty-body success case, which has no catch of its
        // own.
        Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(coroutineScope.coroutineContext, e)
    } catch (e: CancellationException) {
        // Cancellation is silently ignored
    } catch (e: Exception) {
        // Any other failure, such as one from the dispatcher or a missing body, is reported
        // through exceptionHandler in the same way.
        Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(coroutineScope.coroutineContext, e)
    }
}
