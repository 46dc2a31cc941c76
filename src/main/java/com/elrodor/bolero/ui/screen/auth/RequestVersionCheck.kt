/*
 * Runs the version check request and sends every outcome through processWithDefaults with the
 * success and error callbacks. A Loading state is pushed first. Then the response is handled in
 * three ways: a successful body is decoded as VersionCheckResponse, an unsuccessful body is
 * decoded as BoleroServiceError, and an unreadable body becomes an error that holds only the HTTP
 * status. Session-expired or maintenance errors go to the handler's errorHandler, when one is set,
 * instead of the callbacks. Missing fields and other thrown exceptions go to the given exception
 * handler.
 */
package com.elrodor.bolero.ui.screen.auth

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.version.VersionCheckResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

internal suspend fun requestVersionCheck(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<VersionCheckResponse>,
    checkVersionExceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: AuthViewModel,
) {
    // Loading is reported before the network call.
    NetworkDataState.Loading.processWithDefaults(
        onSuccess = {
            onCheckVersionSuccess(it, viewModel)
        },
        onError = {
            onCheckVersionError(it, viewModel)
        },
    )
    try {
        // The call suspends until the dispatcher returns the raw response.
        val response = serviceRequestHandler.normalDispatcher.request(request)
        val json = serviceRequestHandler.json
        // A missing body throws here, which lands in the generic catch at the end and reaches the
        // exception handler.
        val responseBody = response.body!!.string()
        if (response.isSuccessful) {
            // An empty successful body is decoded as "{}", so the response's default values apply.
            // If a field is required, MissingFieldException is thrown and reaches the outer catch.
            if (responseBody.isEmpty()) {
                val data = json.decodeFromString(VersionCheckResponse.serializer(), "{}")
                NetworkDataState.Success(data).processWithDefaults(
                    onSuccess = {
                        onCheckVersionSuccess(it, viewModel)
                    },
                    onError = {
                        onCheckVersionError(it, viewModel)
                    },
                )
            } else {
                // Decoding errors in a successful response are caught here and turned into an
                // error carrying only the status code.
                try {
                    val data = json.decodeFromString(
                        VersionCheckResponse.serializer(),
                        responseBody
                    )
                    NetworkDataState.Success(data).processWithDefaults(
                        onSuccess = {
                            onCheckVersionSuccess(it, viewModel)
                        },
                        onError = {
                            onCheckVersionError(it, viewModel)
                        },
                    )
                } catch (exception: CancellationException) {
                    // Rethrowing keeps cancellation from being reported as a deserialization
                    // failure.
                    throw exception
                } catch (ignore: Exception) {
                    Dynatrace.reportError("Deserialization failure success", ignore)
                    Timber.d(ignore, "💣 Failed to deserialize success to VersionCheckResponse")
                    // A response that could not be deserialized keeps only its HTTP status.
                    val error = BoleroServiceError(status = response.code)
                    // A session-expired or maintenance status goes to errorHandler instead of the
                    // version callbacks, so no version check result is set on that path.
                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        NetworkDataState.Error<VersionCheckResponse>(error).processWithDefaults(
                            onSuccess = {
                                onCheckVersionSuccess(it, viewModel)
                            },
                            onError = {
                                onCheckVersionError(it, viewModel)
                            },
                        )
                    }
                }
            }
        } else {
            try {
                val error =
                    json.decodeFromString(BoleroServiceError.serializer(), responseBody)
                                                    .let {
                                                        // A status present in the body is kept; only a
                                                        // missing one is filled in. For example, a body
                                                        // without status on HTTP 500 gets status 500.
                                                        if (it.status == null) it.status = response.code
                                                        it
                                                    }
                // This uses the same routing as in the success branch: errorHandler takes
                // session-expired or maintenance errors, and the callbacks take the rest.
                if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(error)
                } else {
                    NetworkDataState.Error<VersionCheckResponse>(error).processWithDefaults(
                        onSuccess = {
                            onCheckVersionSuccess(it, viewModel)
                        },
                        onError = {
                            onCheckVersionError(it, viewModel)
                        },
                    )
                }
            } catch (exception: CancellationException) {
                // Rethrowing keeps cancellation out of the deserialization fallback.
                throw exception
            } catch (ignore: Exception) {
                Dynatrace.reportError("Deserialization failure error", ignore)
                Timber.d(ignore, "💣 Failed to deserialize error to BoleroServiceError")
                // A response that could not be deserialized keeps only its HTTP status.
                val error = BoleroServiceError(status = response.code)
                // An unreadable error body is routed like a parsed one, with the response code as
                // status.
                if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(error)
                } else {
                    NetworkDataState.Error<VersionCheckResponse>(error).processWithDefaults(
                        onSuccess = {
                            onCheckVersionSuccess(it, viewModel)
                        },
                        onError = {
                            onCheckVersionError(it, viewModel)
                        },
                    )
                }
            }
        }
    } catch (exception: MissingFieldException) {
        Timber.d(exception, "💣 A required parameter is null. Please double check the parameters.")
        // The handler logs again and launches checkVersionFailure on the given scope, so the check
        // still ends with a null result.
        checkVersionExceptionHandler.handleException(scope.coroutineContext, exception)
    } catch (exception: CancellationException) {
        // A cancelled request ends without reporting an error
    } catch (ignore: Exception) {
        Timber.d(ignore, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        // Any other failure, such as a network exception or a missing body, takes the same failure
        // path as a missing field.
        checkVersionExceptionHandler.handleException(scope.coroutineContext, ignore)
    }
}
