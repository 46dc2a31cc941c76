/*
 * Runs a settings screen that lets the current device user switch biometric authorization on or
 * off, and reads whether biometric signing is on. init must run first. It stores the screen
 * controls, builds the sign navigator and loads state from user storage on the IO dispatcher.
 * Switching biometrics on starts a chain. updateBiometricActivation makes a one-off key and an
 * OTP. requestDigipassActivation posts the activation request and decodes the reply.
 * requestDigipassActivationSuccess passes the reply to registerUser, which activates a license and
 * builds a completion request. Given the completion response, activateInstance stores the final
 * vectors and opens the signing flow.
 */
package com.elrodor.bolero.ui.screen.shared.biometrics

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.requests.normal.authorization.digipass.CompleteActivationRequest
import com.elrodor.bolero.data.model.requests.normal.authorization.digipass.DigipassActivationRequest
import com.elrodor.bolero.data.model.responses.authentication.digipass.CompleteActivationResponse
import com.elrodor.bolero.data.model.responses.authentication.digipass.DigipassActivationResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.ext.decodeBase64
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.BiometricsProvider
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

class BiometricsViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val userStorage: DeviceUserStorage,
    val biometricsProvider: BiometricsProvider,
    val digipassProvider: DigipassProvider,
    val fingerprintProvider: FingerprintProvider,
) : ViewModel() {
    /**
     * Set only by init; every method that touches controls or signNavigator throws if init has not
     * run yet.
     */
    lateinit var controls: ScreenControls
    private lateinit var signNavigator: SignNavigator

    /**
     * Starts as Loading and becomes Success in init; the Boolean tells whether registration is
     * allowed.
     */
    val loadState: MutableState<NetworkDataState<Boolean>> = mutableStateOf(NetworkDataState.Loading)
    /**
     * False while loading or on any non-success state, so the register option stays off until init
     * finishes.
     */
    val canRegister = derivedStateOf {
        loadState.value.asSuccess()?.data ?: false
    }
    /**
     * Stays null until init finds a current user, so null means unknown rather than off.
     */
    val biometricEnabled = mutableStateOf<Boolean?>(null)
    /**
     * Treats the unknown null state as false.
     */
    val canSign = derivedStateOf {
        biometricEnabled.value ?: false
    }
    val signingEnabled = mutableStateOf<Boolean?>(null)

    /**
     * Holds the latest activation run so that a second tap cancels the first before a new one
     * starts.
     */
    private var activationJob: Job? = null

    fun init(controls: ScreenControls) {
        this.controls = controls
        this.signNavigator = SignNavigator(controls)

        viewModelScope.launch(Dispatchers.IO) {
            val users = userStorage.getUsers()
            // At most one stored user allows registration: zero or one user gives true, and two
            // users give false.
            loadState.value = NetworkDataState.Success(users.size <= 1)
            val currentUser = accountProvider.getCurrentDeviceUser()
            // With no current user, both flags stay null.
            if (currentUser != null) {
                biometricEnabled.value = currentUser.useBiometricAuthorization
                signingEnabled.value = currentUser.useBiometricSigning
            }
        }
    }

    fun onBiometricActivationComplete() {
        // Runs on viewModelScope's main dispatcher.
        viewModelScope.launch {
            completeBiometricActivation()
        }
    }

    fun updateBiometricActivation(enabled: Boolean) {
        when (enabled) {
            true -> {
                controls
                    .loadingController
                    .showDialog()
                // The loader is shown before the job starts, so every early exit below must
                // dismiss it itself.
                activationJob?.cancel()
                activationJob = viewModelScope.launch(Dispatchers.IO) {
                    // With no current user there is nothing to activate; the loader is dismissed
                    // on Main and the job ends.
                    val currentUser = accountProvider.getCurrentDeviceUser() ?: run {
                        withContext(Dispatchers.Main) { controls.loadingController.dismissDialog() }
                        return@launch
                    }
                    // Seeds the biometrics configuration from the existing digipass configuration
                    // before the new vectors are made.
                    currentUser.biometrics = currentUser.digipass

                    val uuid = UUID.randomUUID().toString()
                    // The first group of a UUID string is eight hex digits, so the key is always
                    // five lowercase hex characters, e.g. "3f2a9c1e-..." gives "3f2a9".
                    val uniqueKey = uuid.take(5)

                    // The same key is later passed as activationCode in activateInstance, so it
                    // must be stored here before the request is made.
                    currentUser.biometricKey = uniqueKey

                    val response = digipassProvider.generateEnableBiometricResponse(
                        deviceUser = currentUser,
                        pinCode = uniqueKey
                    )

                    // Saves the dynamic vector returned with the OTP back onto the digipass
                    // configuration.
                    currentUser.digipass.dynamicVector = response.dynamicVector
                    val fingerprint =
                        fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
                    val request = DigipassActivationRequest(
                        loginName = currentUser.userId,
                        deviceFingerprint = fingerprint,
                        deviceName = currentUser.deviceName,
                        method = AuthorizationMethod.BIOMETRIC,
                        otp = response.otp,
                    )
                    // The fingerprint is passed along so that the success path can send it again
                    // as the device code in registerUser.
                    val handler = NetworkRequestExceptionHandler(CoroutineExceptionHandler.Key, viewModelScope, this@BiometricsViewModel, currentUser, fingerprint)
                    // Launched directly in viewModelScope, not as a child of activationJob, so
                    // cancelling activationJob does not cancel this request.
                    viewModelScope.launch(handler) {
                        requestDigipassActivation(serviceRequestHandler, request, handler, this, currentUser, fingerprint, AuthorizationMethod.BIOMETRIC)
                    }
                }
            }

            false -> {
                // Switching off does not change state here; it only opens a popup that receives
                // this view model.
                controls
                    .dialogController
                    .showDialog {
                        BiometricsPopupContent(
                            this@BiometricsViewModel
                        ).invoke(this, it, currentComposer, 0)
                    }
            }
        }
    }

    fun toggleSigning(signingEnabled: Boolean) {
        viewModelScope.launch {
            runToggleSigning(signingEnabled)
        }
    }

    /**
     * serialKey becomes the login name and deviceCode becomes the device fingerprint of the
     * completion request; the success callback passes the user id and the fingerprint.
     */
    suspend fun registerUser(
        deviceUser: DeviceUser,
        serialKey: String,
        deviceCode: String,
        type: AuthorizationMethod,
        response: DigipassActivationResponse,
    ) {
        // The first activation message from the activation response is used to activate the
        // license.
        val licenseActivationResponse =
            digipassProvider.activateLicense(response.messageActivation1)

        // Replaces the biometrics configuration seeded from digipass with the vectors and device
        // code from the license.
        deviceUser.biometrics = DeviceUser.Configuration(
            staticVector = licenseActivationResponse.staticVector,
            dynamicVector = licenseActivationResponse.dynamicVector,
            licensePrefix = response.licensePrefix,
            deviceCode = licenseActivationResponse.deviceCode,
        )

        val request = CompleteActivationRequest(
            method = type,
            loginName = serialKey,
            deviceFingerprint = deviceCode,
            deviceCode = deviceUser.biometrics.deviceCode!!,
        )
        val handler = RegisterUserExceptionHandler(viewModelScope, this, deviceUser)
        viewModelScope.launch(handler) {
            registerUserRequest(serviceRequestHandler, request, handler, this, this@BiometricsViewModel, deviceUser)
        }
    }

    suspend fun activateInstance(
        deviceUser: DeviceUser,
        response: CompleteActivationResponse,
    ) {
        coroutineScope {
            // Null vectors are turned into empty strings before base64 decoding, and a missing key
            // becomes an empty activation code.
            val signResponse = digipassProvider.activateInstance(
                deviceUser.biometrics.staticVector.orEmpty().decodeBase64(),
                deviceUser.biometrics.dynamicVector.orEmpty().decodeBase64(),
                secureChannel = response.messageActivation2,
                activationCode = deviceUser.biometricKey.orEmpty()
            )

            // The user is stored only after the instance activation succeeds, with its vectors
            // replaced by the ones just returned.
            userStorage.store(deviceUser.also {
                it.biometrics.staticVector = signResponse.staticVector
                it.biometrics.dynamicVector = signResponse.dynamicVector
            })

            // coroutineScope waits for this Main-thread block, so activateInstance returns only
            // after the navigation call.
            launch(Dispatchers.Main) {
                controls.loadingController.dismissDialog()
                signNavigator.navigateToSign(
                    requestCode = 101,
                    registrationId = response.registrationId?.normalize().orEmpty(),
                    authorizationType = AuthorizationType.PROFILE,
                )
            }
        }
    }

    /**
     * Returns the failure callback used by handleResult; it runs for every error state given to
     * processWithDefaults.
     */
    fun requestDigipassActivationError(): suspend (BoleroServiceError) -> Unit = { error ->
                    // Hide the loading state and show the error message
                    controls.loadingController.dismissDialog()
                    with(controls) {
                        messageController.show(error.toBoleroMessage(resources))
                    }
    }

    /**
     * The viewModel parameter, not this, is the one whose registerUser is called.
     */
    fun requestDigipassActivationSuccess(
        method: AuthorizationMethod,
        user: DeviceUser,
        viewModel: BiometricsViewModel,
        deviceFingerprint: String,
    ): suspend (DigipassActivationResponse) -> Unit = { response ->
                    viewModel.registerUser(user, user.userId, deviceFingerprint, method, response)
    }

    private suspend fun requestDigipassActivation(
        serviceRequestHandler: ServiceRequestHandler,
        request: NormalServiceRequest<*>,
        coroutineExceptionHandler: CoroutineExceptionHandler,
        coroutineScope: CoroutineScope,
        user: DeviceUser,
        deviceFingerprint: String,
        method: AuthorizationMethod,
    ) {
        // Turns each state into a call to processWithDefaults with the error and success callbacks
        // of this class.
        suspend fun handleResult(result: NetworkDataState<DigipassActivationResponse>) {
            result.processWithDefaults(
                requestDigipassActivationError(),
                requestDigipassActivationSuccess(method, user, this, deviceFingerprint),
            )
        }

        suspend fun handleParsingError(httpResponse: Response) {
            // The error is built from the HTTP status alone, because the body could not be
            // decoded.
            val error = BoleroServiceError(status = httpResponse.code)
            serviceRequestHandler.errorHandler?.let {
                // Session-expired or maintenance errors go to the shared handler when one is set;
                // all other errors, or any error when no handler is set, go to the error callback.
                if (error.isSessionExpiredOrMaintenance()) {
                    it.invoke(error)
                } else {
                    handleResult(NetworkDataState.Error(error))
                }
            } ?: handleResult(NetworkDataState.Error(error))
        }

        // The Loading state is sent before the network call.
        handleResult(NetworkDataState.Loading)
        try {
            val httpResponse = serviceRequestHandler.normalDispatcher.request(request = request)
            // A null body throws here and is caught by the last catch below.
            val rawResponse = httpResponse.body!!.string()
            if (httpResponse.isSuccessful) {
                if (rawResponse.isEmpty()) {
                    // An empty success body is decoded as "{}", so every field takes its default
                    // value; if a field is required, MissingFieldException is thrown and reaches
                    // the first outer catch.
                    handleResult(
                        NetworkDataState.Success(
                            data = serviceRequestHandler.json.decodeFromString(
                                deserializer = DigipassActivationResponse.serializer(),
                                string = "{}",
                            ),
                        ),
                    )
                } else {
                    // This try wraps only the decode; exceptions from handleResult reach the
                    // outer catch.
                    val data = try {
                        serviceRequestHandler.json.decodeFromString(
                            deserializer = DigipassActivationResponse.serializer(),
                            string = rawResponse,
                        )
                    } catch (e: CancellationException) {
                        // Cancelled: nothing to report
                        null
                    } catch (e: Exception) {
                        // Any decode failure other than cancellation is reported and logged, then
                        // sent down the parsing-error path; data is then null, so no success state
                        // follows.
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to DigipassActivationResponse")
                        handleParsingError(httpResponse)
                        null
                    }
                    if (data != null) {
                        handleResult(NetworkDataState.Success(data = data))
                    }
                }
            } else {
                try {
                    // Non-success responses are expected to carry a service error object in the
                    // body.
                    val error = serviceRequestHandler.json.decodeFromString(deserializer = BoleroServiceError.serializer(), string = rawResponse)
                    if (error.status == null) {
                        // Falls back to the HTTP status when the body has none, e.g. a 503 reply
                        // without a status field gives status 503.
                        error.status = httpResponse.code
                    }
                    serviceRequestHandler.errorHandler?.let {
                        if (error.isSessionExpiredOrMaintenance()) {
                            it.invoke(error)
                        } else {
                            handleResult(NetworkDataState.Error(error))
                        }
                    } ?: handleResult(NetworkDataState.Error(error))
                } catch (e: Exception) {
                    // This catch also covers exceptions thrown by the error callback inside the
                    // try, which are then sent through handleParsingError.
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
            // Reached from the empty-body decode or from exceptions thrown by the success
            // callback, since the other decodes catch their own exceptions.
            coroutineExceptionHandler.handleException(context = coroutineScope.coroutineContext, exception = e)
        } catch (e: CancellationException) {
            // Cancelled: nothing to report
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            // Covers network failures, a null body and any exception thrown by handleParsingError
            // inside the catches above.
            coroutineExceptionHandler.handleException(context = coroutineScope.coroutineContext, exception = e)
        }
    }

    companion object
}
