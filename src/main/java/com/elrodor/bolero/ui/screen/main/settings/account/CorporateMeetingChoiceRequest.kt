package com.elrodor.bolero.ui.screen.main.settings.account

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionMeetingChoiceResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * This method makes a corporate action meeting choice request through the normal dispatcher.
 * The response is converted to a [CorporateActionMeetingChoiceResponse] object.
 * When the request is successful, the result of the request will be sent to the [producer]
 * so that it can update its state.
 *
 * Before the request is made, [NetworkDataState.Loading] is sent to the [producer].
 */
internal suspend fun requestCorporateMeetingChoice(
    serviceRequestHandler: ServiceRequestHandler,
    serviceRequest: NormalServiceRequest<*>,
    corporateMeetingChoiceExceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    producer: ProducerScope<NetworkDataState<CorporateActionMeetingChoiceResponse>>,
) {
    // Loading is sent before the network call, so collectors receive it even when the request
    // throws.
    producer.send(NetworkDataState.Loading)
    try {
        val httpResponse = serviceRequestHandler.normalDispatcher.request(serviceRequest)
        // The body is read once here, and both the success and the error paths parse this same
        // text.
        val responseBody = httpResponse.body!!.string()

        // Set the state depending on whether the request was successful
        if (httpResponse.isSuccessful) {
            // An empty successful body is decoded as an empty JSON object, so success still
            // carries a response; if the response type has required fields, the
            // MissingFieldException goes to the outer catch.
            if (responseBody.isEmpty()) {
                val result = serviceRequestHandler.json.decodeFromString(
                    CorporateActionMeetingChoiceResponse.serializer(),
                    "{}"
                )
                producer.send(NetworkDataState.Success(result))
                return
            }
            try {
                val result = serviceRequestHandler.json.decodeFromString(
                    CorporateActionMeetingChoiceResponse.serializer(),
                    responseBody
                )
                producer.send(NetworkDataState.Success(result))
                return
            } catch (e: CancellationException) {
                // We want to ignore this exception and not report it,
                // it is thrown when the calling coroutine is cancelled
                return
            } catch (e: Exception) {
                // Report and log the deserialization failure in Dynatrace
                Dynatrace.reportError("Deserialization failure success", e)
                Timber.d(
                    e,
                    "\uD83D\uDCA3 Failed to deserialize success to CorporateActionMeetingChoiceResponse"
                )

                // This is the same fallback as in the error branch: the HTTP status and no
                // other details.
                val error = BoleroServiceError(status = httpResponse.code)
                // Safe-wrap the call
                // In case it is session expired or maintenance we call the error handler
                // otherwise we send the error in the channel
                serviceRequestHandler.errorHandler?.let {
                    // Session-expired or maintenance errors go only to the global error handler
                    // and are not sent to the producer; when no handler is set, they are sent like
                    // any other error.
                    if (error.isSessionExpiredOrMaintenance()) {
                        it.invoke(error)
                        return
                    }
                }

                producer.send(NetworkDataState.Error(error))
                return
            }
        } else {
            // Safe-wrap the deserialization
            try {
                val boleroError = serviceRequestHandler.json.decodeFromString(BoleroServiceError.serializer(), responseBody)
                // A decoded error without a status takes the HTTP code, so it always carries a
                // status.
                if (boleroError.status == null) {
                    boleroError.status = httpResponse.code
                }
                serviceRequestHandler.errorHandler?.let {
                    if (boleroError.isSessionExpiredOrMaintenance()) {
                        it.invoke(boleroError)
                        return
                    }
                }

                producer.send(NetworkDataState.Error(boleroError))
                return
            } catch (e: Exception) {
                // Report and log the deserialization failure in Dynatrace
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")

                val error = BoleroServiceError(status = httpResponse.code)
                // Safe-wrap the call
                // In case it is session expired or maintenance we call the error handler
                // otherwise we send the error in the channel
                serviceRequestHandler.errorHandler?.let {
                    if (error.isSessionExpiredOrMaintenance()) {
                        it.invoke(error)
                        return
                    }
                }
                producer.send(NetworkDataState.Error(error))
                return
            }
        }
    } catch (e: MissingFieldException) {
        Timber.d(
            e,
            "\uD83D\uDCA3 A required parameter is null. Please double check the parameters."
        )
        // Failures outside the inner catches are reported through the exception handler, which
        // sends an error with a null payload.
        corporateMeetingChoiceExceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        // We want to ignore this exception and not report it,
        // it is thrown when the calling coroutine is cancelled
        return
    } catch (e: Exception) {
        // Any other failure, such as the request itself throwing, is handled the same way as a
        // missing field.
        Timber.d(
            e,
            "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint."
        )
        corporateMeetingChoiceExceptionHandler.handleException(scope.coroutineContext, e)
    }
}
