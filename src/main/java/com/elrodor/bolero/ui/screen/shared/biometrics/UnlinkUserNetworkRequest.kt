/*
 * Sends an unlink request through the handler's normal dispatcher and reports the outcome as
 * NetworkDataState values passed to the view-model's unlink callbacks. Loading is reported first,
 * before the request is sent. A successful response becomes Success, and an error response becomes
 * Error or goes to the shared error handler. Failures outside response handling go to the given
 * exception handler, while cancellation ends the call silently.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.shared.biometrics

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.internal.UnitSerializer
import okhttp3.Response
import timber.log.Timber
import java.util.concurrent.CancellationException

public suspend fun BiometricsViewModel.unlinkUserNetworkRequest(
    serviceRequestHandler: ServiceRequestHandler,
    normalRequest: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    deviceUser: DeviceUser,
) {
    processUnlinkState(NetworkDataState.Loading, deviceUser)
    try {
        val serviceResult: Response = serviceRequestHandler.normalDispatcher.request(normalRequest)
        val json = serviceRequestHandler.json
        // The body is read into text once and reused by every branch; a null body throws here and
        // ends in the general Exception catch below.
        val rawResult = serviceResult.body!!.string()
        if (serviceResult.isSuccessful && rawResult.isEmpty()) {
            // An empty successful body has nothing to decode, so "{}" is decoded instead to obtain
            // the Unit value carried by Success.
            val result = json.decodeFromString(UnitSerializer, "{}")
            processUnlinkState(NetworkDataState.Success(result), deviceUser)
            return
        } else if (!serviceResult.isSuccessful) {
            try {
                val errorMessage = json.decodeFromString(BoleroServiceError.serializer(), rawResult)
                // A server error whose JSON omits status takes the HTTP code, for example 404, so
                // the check below and Error consumers see a status.
                if (errorMessage.status == null) {
                    errorMessage.status = serviceResult.code
                }
                // Only when an error handler is set and the error is session-expired or
                // maintenance does that handler take it, and then no state after Loading is
                // reported here.
                if (serviceRequestHandler.errorHandler != null && errorMessage.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(errorMessage)
                    return
                } else {
                    processUnlinkState(NetworkDataState.Error<Unit>(errorMessage), deviceUser)
                }
                return
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(
                    e,
                    "💣 Failed to deserialize error to BoleroServiceError"
                )
                // A body that is not a BoleroServiceError, such as an HTML page from a 502, yields
                // an error holding only the HTTP code.
                val errorMessage = BoleroServiceError(status = serviceResult.code)
                if (serviceRequestHandler.errorHandler != null && errorMessage.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(errorMessage)
                    return
                } else {
                    processUnlinkState(NetworkDataState.Error<Unit>(errorMessage), deviceUser)
                }
                return
            }
        } else {
            try {
                // A non-empty successful body must still decode as Unit, and a decoding failure is
                // handled below like an error response, keyed on the HTTP code.
                val deserializedResult = json.decodeFromString(UnitSerializer, rawResult)
                processUnlinkState(NetworkDataState.Success(deserializedResult), deviceUser)
                return
            } catch (e: CancellationException) {
                return
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure success", e)
                Timber.d(
                    e,
                    "💣 Failed to deserialize success to Unit"
                )
                val errorMessage = BoleroServiceError(status = serviceResult.code)
                if (serviceRequestHandler.errorHandler != null && errorMessage.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(errorMessage)
                    return
                } else {
                    processUnlinkState(NetworkDataState.Error<Unit>(errorMessage), deviceUser)
                }
                return
            }
        }
    } catch (e: MissingFieldException) {
        Timber.d(
            e,
            "💣 A required parameter is null. Please double check the parameters."
        )
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        return
    } catch (e: Exception) {
        Timber.d(
            e,
            "💣 This endpoint is most likely non-existent. Please double check the endpoint."
        )
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}

/**
 * Hands the state to process together with the unlink loading and success callbacks and a
 * completion callback built for this device user.
 */
private suspend inline fun BiometricsViewModel.processUnlinkState(
    networkDataState: NetworkDataState<*>,
    deviceUser: DeviceUser,
) = networkDataState.process(
    unlinkLoadingCallback(),
    unlinkSuccessCallback(),
    unlinkCompletionCallback(deviceUser)
)
