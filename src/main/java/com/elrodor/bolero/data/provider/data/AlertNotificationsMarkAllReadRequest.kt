/*
 * Sends a mark-all-read request for one account and gives each outcome (Loading, Success, Error)
 * to processWithDefaults, together with a block that force-refreshes the
 * AlertNotificationsProvider. A successful body is decoded as a JSON string, and an unsuccessful
 * one as a BoleroServiceError. When the handler has an errorHandler and the error counts as
 * session expired or maintenance, that callback takes the error and no Error state is processed.
 * Failures outside the inner decode blocks are logged and passed to the given
 * CoroutineExceptionHandler.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import timber.log.Timber

@OptIn(ExperimentalSerializationApi::class)
internal suspend inline fun CoroutineScope.markAllReadRequest(
    request: NormalServiceRequest<*>,
    handler: ServiceRequestHandler,
    exceptionHandler: CoroutineExceptionHandler,
    provider: AlertNotificationsProvider
) {
    try {
        NetworkDataState.Loading.processWithDefaults {
            provider.refresh(true)
        }
        val response = handler.normalDispatcher.request(request)

        val json = handler.json
        // A null body throws here and ends in the outer catch-all, which hands the failure to
        // exceptionHandler.
        val content = response.body!!.string()
        if (response.isSuccessful) {
            // An empty successful body counts as success with the literal {} as data and is not
            // decoded.
            if (content.isEmpty()) {
                NetworkDataState.Success("{}").processWithDefaults {
                    provider.refresh(true)
                }
                return // Return early if success without content
            }

            // Process Success
            try {
                // content must be a JSON string literal: a body of "\"done\"" gives
                // Success("done"), while an object body throws and lands in the catch below.
                NetworkDataState.Success(json.decodeFromString(String.serializer(), content)).processWithDefaults {
                    provider.refresh(true)
                }
            } catch (exception: CancellationException) {
                // Ignore cancellation as it is normal behavior
                return
            } catch (exception: Exception) {
                Dynatrace.reportError("Deserialization failure success", exception)
                Timber.d(exception, "💣 Failed to deserialize success to String")

                // There is no parsed error body, so the service error carries only the HTTP code.
                // If errorHandler is set and that error counts as session expired or maintenance,
                // the callback takes it and no Error state is processed.
                val error = BoleroServiceError(status = response.code)
                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(error)
                    return
                }

                NetworkDataState.Error<String>(error).processWithDefaults {
                    provider.refresh(true)
                }
            }
        } else {
            // Process Error
            try {
                val exception = json.decodeFromString(BoleroServiceError.serializer(), content).apply {
                    // A parsed error without a status gets the HTTP code, e.g. a body lacking
                    // status on a 503 response yields status 503.
                    if (this.status == null) {
                        this.status = response.code
                    }
                }

                if (handler.errorHandler != null && exception.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(exception)
                    return
                }

                NetworkDataState.Error<String>(exception).processWithDefaults {
                    provider.refresh(true)
                }
            } catch (exception: Exception) {
                Dynatrace.reportError("Deserialization failure error", exception)
                Timber.d(exception, "💣 Failed to deserialize error to BoleroServiceError")

                // The error body itself did not parse, so only the HTTP code is kept before the
                // same errorHandler check runs.
                val error = BoleroServiceError(status = response.code)
                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(error)
                    return
                }

                NetworkDataState.Error<String>(error).processWithDefaults {
                    provider.refresh(true)
                }
            }
        }
    } catch (requiredFieldException: MissingFieldException) {
        // Only a MissingFieldException thrown outside the inner try blocks lands here; inside them
        // it is caught as a plain Exception.
        Timber.d(requiredFieldException, "💣 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(coroutineContext, requiredFieldException)
    } catch (exception: CancellationException) {
        // Ignore cancellation it is normal behavior
    } catch (exception: Exception) {
        // This means endpoint does not exist on response if has reached this point
        Timber.d(exception, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        // This catch follows the cancellation catch, so only real failures, such as a null body or
        // a throwing dispatch, reach exceptionHandler.
        exceptionHandler.handleException(coroutineContext, exception)
    }
}
