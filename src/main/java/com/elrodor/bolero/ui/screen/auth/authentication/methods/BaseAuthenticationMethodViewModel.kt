/*
 * Onboards a digipass device user in two stages tracked by step. In the first stage, registerUser
 * activates the license, stores the resulting vectors and device code on user, and posts a
 * complete-activation request; on success it keeps the response in activation and moves step to
 * PIN. In the second stage, activateWithPin activates the instance with the chosen PIN and that
 * response's secure channel, persists the user, and requests a challenge. On success, the user
 * goes to onAuthenticationSuccess; on failure, the stored user is removed and step returns to
 * DETAILS. The user list loaded at init backs the duplicate-id check in validateUsername.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.requests.normal.authorization.digipass.CompleteActivationRequest
import com.elrodor.bolero.data.model.responses.authentication.digipass.CompleteActivationResponse
import com.elrodor.bolero.data.model.responses.authentication.digipass.DigipassActivationResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.authentication.AuthenticationProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.ext.decodeBase64
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.navigation.navigator.AuthenticationNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.AuthenticationStep
import com.cyvevex.digipass.sdk.DigipassSDK
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Reduce some boilerplate coupled to authentication methods
 *
 * This class will construct a [DeviceUser] and register it.
 * Concrete implementations must decide which [AuthorizationMethod] to use for signing.
 */
abstract class BaseAuthenticationMethodViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val authenticationProvider: AuthenticationProvider,
    private val digipassProvider: DigipassProvider,
    private val userStorage: DeviceUserStorage,
) : ViewModel() {

    /**
     * Read by activateWithPin, validatePin, goBack and every registerUser callback, so it must be
     * assigned before any of them runs; only validateUsername tolerates it being unset.
     */
    lateinit var controls: ScreenControls
    lateinit var navigator: AuthenticationNavigator

    /**
     * Compose-observable state: the UI shows the details stage or the PIN stage, and goBack
     * decides between leaving the screen and stepping back based on it.
     */
    var step by mutableStateOf(AuthenticationStep.DETAILS)

    /**
     * Filled once by the init coroutine and never refreshed here, so until that load finishes it
     * is empty and validateUsername accepts every name.
     */
    private var users: List<DeviceUser> = listOf()
    /**
     * Must be assigned before registerUser, which replaces its whole digipass configuration, and
     * before activateWithPin, which reads and updates it.
     */
    lateinit var user: DeviceUser
    /**
     * Set only in registerUser's success callback; activateWithPin reads messageActivation2 from
     * it, so calling that first throws UninitializedPropertyAccessException.
     */
    lateinit var activation: CompleteActivationResponse

    /** Skip the check to prevent a user with the same id as another. */
    var skipUserNameCheck = false
    /**
     * Kept so a repeated activateWithPin cancels the previous attempt before starting a new one.
     */
    private var activationJob: Job? = null

    /**
     * Called with the user returned by the challenge request, falling back to this.user when that
     * is null.
     */
    lateinit var onAuthenticationSuccess: (deviceUser: DeviceUser) -> Unit

    init {
        // Runs on viewModelScope, so the load is cancelled with the view model.
        viewModelScope.launch {
            users = userStorage.getUsers()
        }
    }

    /**
     * Activate the digipass instance with the pin, then generate a challenge for signing and send it to the server.
     */
    fun activateWithPin(pin: String) {
        // The dialog is dismissed in both challenge callbacks below.
        controls.loadingController.showDialog(controls.resources.getString(R.string.global_please_wait))
        // Cancelling first means only the most recent PIN submission can reach storage and the
        // challenge request.
        activationJob?.cancel()
        activationJob = viewModelScope.launch(Dispatchers.IO) {
            // Missing vectors are replaced with an empty string before decoding, so a user without
            // stored vectors still reaches the SDK call.
            val configuration = digipassProvider.activateInstance(
                instanceStaticVector = (user.digipass.staticVector ?: "").decodeBase64(),
                instanceDynamicVector = (user.digipass.dynamicVector ?: "").decodeBase64(),
                secureChannel = activation.messageActivation2,
                activationCode = pin
            )
            // The activated vectors replace the license-stage ones and are stored before the
            // challenge; if the challenge then fails, onError deletes this stored user again.
            user.digipass.staticVector = configuration.staticVector
            user.digipass.dynamicVector = configuration.dynamicVector

            userStorage.store(user)

            // The activation coroutine is passed as scope, and both callbacks touch controls,
            // storage and step from it.
            authenticationProvider.requestChallenge(
                scope = this,
                resources = controls.resources,
                user = user,
                pin = pin,
                method = AuthorizationMethod.PIN,
                onSuccess = { deviceUser ->
                    onAuthenticationSuccess(deviceUser ?: user)
                    controls.loadingController.dismissDialog()
                },
                onError = { error ->
                    controls.loadingController.dismissDialog()
                    userStorage.remove(user = user)
                    step = AuthenticationStep.DETAILS
                    controls.messageController.show(
                        error.toBoleroMessage(controls.resources)
                    )
                }
            )
        }
    }

    /** Shows why the PIN entry was refused (the two entries differ). */
    fun validatePin(message: String) {
        // Wraps the given text as an error message; no validation happens here.
        controls.messageController.show(BoleroMessage.Error(message))
    }

    /** The PIN was chosen and confirmed: the digipass instance is activated with it. */
    fun activateInstance(pin: String) = activateWithPin(pin)

    /**
     * On the details stage the screen is left; on any other stage (for example PIN) the user is
     * sent back to details instead.
     */
    fun goBack() {
        when (step) {
            AuthenticationStep.DETAILS -> controls.navController.navigateUp()
            else -> step = AuthenticationStep.DETAILS
        }
    }

    /**
     * Activates the license of the user's digipass and completes the device activation on the server
     */
    suspend fun registerUser(
        userId: String,
        deviceId: String,
        method: AuthorizationMethod,
        digipassActivationResponse: DigipassActivationResponse
    ) {
        // Activate the license
        val licenseResponse = digipassProvider.activateLicense(digipassActivationResponse.messageActivation1)

        // licensePrefix comes from the server's activation response, while the vectors and device
        // code come from the SDK's license activation.
        user.digipass = DeviceUser.Configuration(
            staticVector = licenseResponse.staticVector,
            dynamicVector = licenseResponse.dynamicVector,
            licensePrefix = digipassActivationResponse.licensePrefix,
            deviceCode = licenseResponse.deviceCode
        )

        // The device code from license activation is required; the !! throws if it is null, before
        // any request is sent.
        val request = CompleteActivationRequest(
            method = method,
            loginName = userId,
            deviceFingerprint = deviceId,
            deviceCode = user.digipass.deviceCode!!
        )

        // Handle the server response
        val onSuccess: suspend (CompleteActivationResponse) -> Unit = {
            controls.loadingController.dismissDialog()
            controls.messageController.dismissAll()
            activation = it
            step = AuthenticationStep.PIN
        }
        // Returns the flow to the details stage so the user can retry registration.
        val onError: suspend (error: BoleroServiceError) -> Unit = {
            controls.loadingController.dismissDialog()
            controls.messageController.show(
                it.toBoleroMessage(controls.resources)
            )
            step = AuthenticationStep.DETAILS
        }

        // Session expiry and maintenance errors go to the global error handler, others to onError
        suspend fun reportError(error: BoleroServiceError) {
            // Session-expired or maintenance errors go to the global handler only when one is
            // registered; every other case is wrapped as an Error state and dispatched to onError.
            if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                serviceRequestHandler.errorHandler?.invoke(error)
                return
            }
            // The success callback is passed too, but an Error state routes to onError.
            NetworkDataState.Error<CompleteActivationResponse>(error).processWithDefaults(onError, onSuccess)
        }

        // Invoke the request in a coroutine context and wrap the remote data to keep process safety
        val errorHandler = CoroutineExceptionHandler { _, e ->
            Timber.d(e, "NetworkRequest failed")
            // The failing coroutine has already ended, so a new one is launched to report an Error
            // with no service error attached.
            viewModelScope.launch {
                NetworkDataState.Error<CompleteActivationResponse>(null).processWithDefaults(onError, onSuccess)
            }
        }
        // Launched rather than awaited: registerUser returns after license activation, before the
        // server answers, and the callbacks drive the rest.
        viewModelScope.launch(errorHandler) {
            // A Loading state is reported first, before the request is made.
            NetworkDataState.Loading.processWithDefaults(onError, onSuccess)
            try {
                val rawResponse = serviceRequestHandler.normalDispatcher.request(request)
                // The body is read once as a string and reused for both the success and the error
                // decoding.
                val content = rawResponse.body!!.string()

                val format = serviceRequestHandler.json
                if (rawResponse.isSuccessful) {
                    // An empty success body is decoded as "{}", so the response holds only its
                    // default field values.
                    if (content.isEmpty()) {
                        val result = format.decodeFromString(
                            CompleteActivationResponse.serializer(),
                            "{}"
                        )
                        NetworkDataState.Success(data = result).processWithDefaults(onError, onSuccess)
                    } else {
                        try {
                            val result = format.decodeFromString(
                                CompleteActivationResponse.serializer(),
                                content
                            )
                            // Reaching onSuccess stores the response and switches step to PIN.
                            NetworkDataState.Success(data = result).processWithDefaults(onError, onSuccess)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure success", e)
                            Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to CompleteActivationResponse")
                            // A 2xx body that does not parse is reported as an error carrying only
                            // the HTTP status, for example status 200.
                            reportError(BoleroServiceError(status = rawResponse.code))
                        }
                    }
                } else {
                    try {
                        val error = format.decodeFromString(
                            BoleroServiceError.serializer(),
                            content
                        )
                        // The server's own status is kept; only a missing one is filled from the
                        // HTTP code, for example 404.
                        if (error.status == null) {
                            error.status = rawResponse.code
                        }
                        reportError(error)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown here as well, so a cancelled job never shows an
                        // error.
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure error", e)
                        Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                        // An unparseable error body still produces an error, with just the HTTP
                        // code.
                        reportError(BoleroServiceError(status = rawResponse.code))
                    }
                }
            } catch (e: MissingFieldException) {
                Timber.d(
                    e,
                    "\uD83D\uDCA3 A required parameter is null. Please double check the parameters."
                )
                // Handled like any other failure: the handler launches a report of an Error
                // without a service error.
                errorHandler.handleException(
                    viewModelScope.coroutineContext,
                    e
                )
            } catch (e: CancellationException) {
                // Job was cancelled
            } catch (e: Exception) {
                Timber.d(
                    e,
                    "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint."
                )
                // Network or dispatcher failures end in the same generic Error report through the
                // exception handler.
                errorHandler.handleException(
                    viewModelScope.coroutineContext,
                    e
                )
            }
        }
    }

    fun isPinStrong(pin: String): Boolean {
        // Inverts the SDK's weakness check, so true means the PIN is acceptable.
        return !DigipassSDK.isPasswordWeak(pin)
    }

    fun validateUsername(value: String): DalveZaValidation.Error? {
        // No error is reported while controls is unset, because the message needs its resources.
        if (!this::controls.isInitialized) return null

        // When set, duplicates are allowed. Otherwise, with stored ids "a" and "b", the value "b"
        // yields the already-exists error and "c" yields null.
        return if (skipUserNameCheck) {
            null
        } else if (!users.map { it.userId }.contains(value)) {
            null
        } else {
            DalveZaValidation.Error(
                content = controls.resources.getString(R.string.global_already_exists)
            )
        }
    }
}
