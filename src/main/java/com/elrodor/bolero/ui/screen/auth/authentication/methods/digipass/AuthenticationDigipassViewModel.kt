/*
 * Collects a user id and a one-time code from two Compose text fields and sends a digipass
 * activation request built with a device fingerprint and the PIN method. requestDigipassActivation
 * reports each stage as a NetworkDataState passed to processWithDefaults: Loading first, then
 * Success or Error depending on the HTTP result and on whether the body decodes. A decoded
 * response goes to registerUser, which reads the user set by onContinue. Session-expired or
 * maintenance errors go to the request handler's errorHandler when one is set, not to onError.
 * Unexpected exceptions go through a CoroutineExceptionHandler that emits an Error with no
 * payload.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.requests.normal.authorization.digipass.DigipassActivationRequest
import com.elrodor.bolero.data.model.responses.authentication.digipass.DigipassActivationResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.authentication.AuthenticationProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.ui.screen.auth.authentication.methods.BaseAuthenticationMethodViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class AuthenticationDigipassViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val fingerprintProvider: FingerprintProvider,
    digipassProvider: DigipassProvider,
    userStorage: DeviceUserStorage,
    authenticationProvider: AuthenticationProvider,
) : BaseAuthenticationMethodViewModel(
    serviceRequestHandler = serviceRequestHandler,
    authenticationProvider = authenticationProvider,
    digipassProvider = digipassProvider,
    userStorage = userStorage
) {
    /**
     * Holds the typed user id; inputText holds the code from the digipass.
     */
    val fieldValue = mutableStateOf(TextFieldValue())
    val inputText = mutableStateOf(TextFieldValue())
    /**
     * Recomputed only when either field changes, and true only when both texts are non-empty. A
     * user id of "  " still counts, although onContinue trims it to an empty id.
     */
    val isInputComplete = derivedStateOf {
        fieldValue.value.text.isNotEmpty() && inputText.value.text.isNotEmpty()
    }

    /**
     * Activates the hardware digipass of the typed user id with the code it shows (its OTP).
     */
    fun onContinue() {
        // Stored on the base view model so that onSuccess can read the same user once the response
        // arrives.
        val user = DeviceUser(fieldValue.value.text.trim())
        this.user = user
        // The same fingerprint value goes into the request and is also passed on to registerUser.
        val fingerprint = fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
        val method = AuthorizationMethod.PIN
        requestDigipassActivation(
            DigipassActivationRequest(user.userId, fingerprint, user.deviceName, method, inputText.value.text),
            method,
            fingerprint,
        )
    }

    fun requestDigipassActivation(
        request: NormalServiceRequest<*>,
        method: AuthorizationMethod,
        deviceFingerprint: String
    ) {
        // Dismisses the loading dialog before showing the message, so the message is not left
        // behind the dialog.
        val onError: suspend (BoleroServiceError) -> Unit = { error: BoleroServiceError ->
            controls.loadingController.dismissDialog()
            val message: BoleroMessage = error.toBoleroMessage(controls.resources)
            controls.messageController.show(message)
        }
        // Reads user when the callback runs, not when the request is built.
        val onSuccess: suspend (DigipassActivationResponse) -> Unit = {
            val userId = user.userId
            registerUser(userId, deviceFingerprint, method, it)
        }
        // The failed coroutine has already ended, so the Error state is reported from a newly
        // launched coroutine.
        val handler = CoroutineExceptionHandler { _, ex ->
            Timber.d(ex, "NetworkRequest failed")
            viewModelScope.launch { processWithDefaults(NetworkDataState.Error(null), onError, onSuccess) }
        }
        viewModelScope.launch(handler) {
            // Loading is reported before the network call, so loading UI appears while the request
            // is in flight.
            processWithDefaults(NetworkDataState.Loading, onError, onSuccess)
            try {
                val res = serviceRequestHandler.normalDispatcher.request(request)
                // Reads the whole body into one string. A null body throws here, and the generic
                // catch below handles it.
                val string = res.body!!.string()
                // An empty successful body is decoded as "{}", so the response's default values
                // fill its fields. A required field with no default raises MissingFieldException,
                // which reaches the outer catch.
                if (res.isSuccessful && string.isEmpty()) {
                    val parsed = serviceRequestHandler.json.decodeFromString(DigipassActivationResponse.serializer(), "{}")
                    processWithDefaults(NetworkDataState.Success(parsed), onError, onSuccess)
                } else if (res.isSuccessful) {
                    // Only the decode is tried here; a failure in onSuccess reaches the outer catch.
                    val parsed = try {
                        serviceRequestHandler.json.decodeFromString(DigipassActivationResponse.serializer(), string)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to DigipassActivationResponse")
                        // Only the HTTP code is known here, so the error carries nothing but that
                        // status.
                        val boleroError = BoleroServiceError(status = res.code)
                        // Only session-expired or maintenance errors are sent to errorHandler, and
                        // only when one is set. Any other error goes to onError.
                        if (serviceRequestHandler.errorHandler != null && boleroError.isSessionExpiredOrMaintenance()) {
                            serviceRequestHandler.errorHandler?.invoke(boleroError)
                        } else {
                            processWithDefaults(NetworkDataState.Error(boleroError), onError, onSuccess)
                        }
                        // A null result tells the line below not to report success.
                        null
                    }
                    if (parsed != null) processWithDefaults(NetworkDataState.Success(parsed), onError, onSuccess)
                } else {
                    try {
                        // The server's error body is decoded. When it has no status, the HTTP code
                        // is used, so a body of {} on a 500 response gives status 500.
                        val parsed = serviceRequestHandler.json.decodeFromString(BoleroServiceError.serializer(), string).apply {
                            if (this.status == null) {
                                this.status = res.code
                            }
                        }
                        if (serviceRequestHandler.errorHandler != null && parsed.isSessionExpiredOrMaintenance()) {
                            serviceRequestHandler.errorHandler?.invoke(parsed)
                        } else {
                            processWithDefaults(NetworkDataState.Error(parsed), onError, onSuccess)
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure error", e)
                        Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                        // This is the same status-only fallback as on the success path.
                        val boleroError = BoleroServiceError(status = res.code)
                        if (serviceRequestHandler.errorHandler != null && boleroError.isSessionExpiredOrMaintenance()) {
                            serviceRequestHandler.errorHandler?.invoke(boleroError)
                        } else {
                            processWithDefaults(NetworkDataState.Error(boleroError), onError, onSuccess)
                        }
                    }
                }
            } catch (e: MissingFieldException) {
                Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
                // The exception has already been caught here, so the handler is called by hand. It
                // logs again and emits Error(null).
                handler.handleException(viewModelScope.coroutineContext, e)
            } catch (e: CancellationException) {
                // Cancelled requests are silently ignored.
            } catch (e: Exception) {
                // Any other failure takes the same route through the handler.
                Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
                handler.handleException(viewModelScope.coroutineContext, e)
            }
        }
    }

}
