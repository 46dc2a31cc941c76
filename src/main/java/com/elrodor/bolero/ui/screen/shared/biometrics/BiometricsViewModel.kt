package com.elrodor.bolero.ui.screen.shared.biometrics

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.responses.authentication.digipass.DigipassActivationResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber
import java.util.concurrent.CancellationException

class BiometricsViewModel {

    private suspend fun requestDigipassActivation(
        serviceRequestHandler: ServiceRequestHandler,
        request: NormalServiceRequest,
        coroutineExceptionHandler: CoroutineExceptionHandler,
        coroutineScope: CoroutineScope,
        user: DeviceUser,
        deviceFingerprint: String,
        method: AuthorizationMethod,
    ) {
        suspend fun handleResult(result: NetworkDataState<DigipassActivationResponse>) {
            result.processWithDefaults(
                { error ->
                    // Hide the loading state and show the error message
                    controls.loading.hide()
                    with(controls) {
                        messages.show(error.toBoleroMessage(context))
                    }
                },
                { response ->
                    activateDigipass(user, user.id, deviceFingerprint, method, response)
                },
            )
        }

        suspend fun handleParsingError(httpResponse: Response) {
            // Builds an error from the HTTP code alone when a body could not be parsed, then
            // routes it like a decoded error.
            val error = BoleroServiceError(11, httpResponse.code, null, null)
            serviceRequestHandler.errorHandler?.let {
                if (error.isSessionExpiredOrMaintenance()) {
                    it.invoke(error)
                } else {
                    handleResult(NetworkDataState.Error(error))
                }
            } ?: handleResult(NetworkDataState.Error(error))
        }

        // Loading is passed through the same handler before the request is sent.
        handleResult(NetworkDataState.Loading)
        try {
            val httpResponse = serviceRequestHandler.normalDispatcher.request(request = request)
            // The body can be read only once, so both the success and error branches parse this
            // string.
            val rawResponse = httpResponse.body.string()
            if (httpResponse.isSuccessful) {
                // An empty success body is decoded as "{}" so the response falls back to its field
                // defaults. This decode sits outside the inner try, so a required field makes it
                // throw MissingFieldException to the outer catch.
                if (rawResponse.isEmpty()) {
                    handleResult(
                        NetworkDataState.Success(
                            dataObject = serviceRequestHandler.json.decodeFromString(
                                deserializer = DigipassActivationResponse.serializer(),
                                string = "{}",
                            ),
                        ),
                    )
                } else {
                    // This try also wraps handleResult, so an exception thrown from
                    // activateDigipass is reported here as a deserialization failure.
                    try {
                        handleResult(
                            NetworkDataState.Success(
                                dataObject = serviceRequestHandler.json.decodeFromString(
                                    deserializer = DigipassActivationResponse.serializer(),
                                    string = rawResponse,
                                ),
                            ),
                        )
                    } catch (e: CancellationException) {
                        // Cancelled: nothing to report
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to DigipassActivationResponse")
                        handleParsingError(httpResponse)
                    }
                }
            } else {
                try {
                    val error = serviceRequestHandler.json.decodeFromString(deserializer = BoleroServiceError.serializer(), string = rawResponse)
                    // Error bodies without a status take the HTTP code so the error still carries
                    // one.
                    if (error.status == null) {
                        error.status = httpResponse.code
                    }
                    // Session-expired or maintenance errors go to the shared errorHandler. Other
                    // errors, or any error when no handler is set, are shown on this screen.
                    serviceRequestHandler.errorHandler?.let {
                        if (error.isSessionExpiredOrMaintenance()) {
                            it.invoke(error)
                        } else {
                            handleResult(NetworkDataState.Error(error))
                        }
                    } ?: handleResult(NetworkDataState.Error(error))
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    handleParsingError(httpResponse)
                }
            }
        } catch (e: MissingFieldException) {
            // A required parameter is null, json decoder will fail with this exception
            Timber.d(
                e,
                "💣 A required parameter is null. Please double check the parameters.",
            )
            coroutineExceptionHandler.handleException(context = coroutineScope.coroutineContext, exception = e)
        } catch (e: CancellationException) {
            // Cancelled: nothing to report
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            coroutineExceptionHandler.handleException(context = coroutineScope.coroutineContext, exception = e)
        }
    }

}
