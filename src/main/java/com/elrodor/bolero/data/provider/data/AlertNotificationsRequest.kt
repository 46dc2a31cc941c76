/*
 * Loads one page of alert notifications for an account and writes each outcome into the provider's
 * stateFlow, using transform to map every NetworkDataState of AlertNotificationsResponse to the
 * list of its rows. It publishes Loading, dispatches the request, then decodes a successful body
 * as AlertNotificationsResponse or an unsuccessful one as BoleroServiceError. A session-expired or
 * maintenance error goes to the handler's errorHandler, when one is set, instead of stateFlow.
 * Other failures outside the inner try blocks are logged and passed to exceptionHandler.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.alerts.AlertNotificationsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

@OptIn(ExperimentalSerializationApi::class)
internal suspend inline fun CoroutineScope.alertsRequest(
    request: NormalServiceRequest<*>,
    handler: ServiceRequestHandler,
    exceptionHandler: CoroutineExceptionHandler,
    provider: AlertNotificationsProvider
) {
    try {
        // The cast gives transform a response type, so it can produce the list-typed state that
        // stateFlow holds while the request runs.
        provider.stateFlow.value = (NetworkDataState.Loading as NetworkDataState<AlertNotificationsResponse>).transform { response: AlertNotificationsResponse ->
            response.rows.toList()
        }
        val response = handler.normalDispatcher.request(request)

        val json = handler.json
        // A null body throws NullPointerException here, which the outer catch-all routes to
        // exceptionHandler.
        val content = response.body!!.string()
        if (response.isSuccessful) {
            if (content.isEmpty()) {
                // An empty body is decoded as the empty object {}, so rows come from the model's
                // defaults. If a required field has no default, MissingFieldException is thrown
                // outside the inner try and reaches the outer MissingFieldException catch.
                provider.stateFlow.value = NetworkDataState.Success(json.decodeFromString(AlertNotificationsResponse.serializer(), "{}")).transform { response ->
                    response.rows.toList()
                }
                return // Return early if success without content
            }

            // Process Success
            try {
                // Any decode failure here, including a missing field, is caught by the catch-all
                // below rather than by the outer catch.
                provider.stateFlow.value = NetworkDataState.Success(json.decodeFromString(AlertNotificationsResponse.serializer(), content)).transform { response ->
                    response.rows.toList()
                }
            } catch (exception: CancellationException) {
                // Ignore cancellation as it is normal behavior
                return
            } catch (exception: Exception) {
                Dynatrace.reportError("Deserialization failure success", exception)
                Timber.d(exception, "💣 Failed to deserialize success to AlertNotificationsResponse")

                // The body was not a valid response, so the error keeps only the HTTP code, e.g.
                // status 200 for a malformed 200 reply.
                val error = BoleroServiceError(status = response.code)
                // With an errorHandler set and a session-expired or maintenance error, stateFlow
                // is left at Loading and the callback takes over.
                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(error)
                    return
                }

                provider.stateFlow.value = (NetworkDataState.Error<AlertNotificationsResponse>(error) as NetworkDataState<AlertNotificationsResponse>).transform { response ->
                    response.rows.toList()
                }
            }
        } else {
            // Process Error
            try {
                // Error bodies without a status take the HTTP code, e.g. 404.
                val exception = json.decodeFromString(BoleroServiceError.serializer(), content).apply {
                    if (this.status == null) {
                        this.status = response.code
                    }
                }

                if (handler.errorHandler != null && exception.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(exception)
                    return
                }

                provider.stateFlow.value = (NetworkDataState.Error<AlertNotificationsResponse>(exception) as NetworkDataState<AlertNotificationsResponse>).transform { response ->
                    response.rows.toList()
                }
            } catch (exception: Exception) {
                Dynatrace.reportError("Deserialization failure error", exception)
                Timber.d(exception, "💣 Failed to deserialize error to BoleroServiceError")

                // When even the error body fails to parse, only the HTTP code is kept and the same
                // errorHandler check follows.
                val error = BoleroServiceError(status = response.code)
                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(error)
                    return
                }

                provider.stateFlow.value = (NetworkDataState.Error<AlertNotificationsResponse>(error) as NetworkDataState<AlertNotificationsResponse>).transform { response ->
                    response.rows.toList()
                }
            }
        }
    } catch (requiredFieldException: MissingFieldException) {
        Timber.d(requiredFieldException, "💣 A required parameter is null. Please double check the parameters.")
        // Reached only from code outside the inner try blocks, such as decoding an empty body in
        // the success branch.
        exceptionHandler.handleException(coroutineContext, requiredFieldException)
    } catch (exception: CancellationException) {
        // Ignore cancellation it is normal behavior
    } catch (exception: Exception) {
        // This means endpoint does not exist on response if has reached this point
        Timber.d(exception, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        // Because CancellationException is caught first, a cancelled load, e.g. refresh cancelling
        // requestJob, is never reported here.
        exceptionHandler.handleException(coroutineContext, exception)
    }
}
