package com.elrodor.bolero.ui.screen.shared.biometrics

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.requests.normal.authorization.digipass.CompleteActivationRequest
import com.elrodor.bolero.data.model.requests.normal.authorization.digipass.DigipassActivationRequest
import com.elrodor.bolero.data.model.responses.authentication.digipass.CompleteActivationResponse
import com.elrodor.bolero.data.model.responses.authentication.digipass.DigipassActivationResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.ext.decodeBase64
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.BiometricsProvider
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

class BiometricsViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
    private val userStorage: DeviceUserStorage,
    private val biometrics: BiometricsProvider,
    private val digipassProvider: DigipassProvider,
    private val fingerprintProvider: FingerprintProvider,
) : ViewModel() {
    private lateinit var controls: ScreenControls
    private lateinit var signNavigator: SignNavigator

    var loadState by mutableStateOf<NetworkDataState<Boolean>>(NetworkDataState.Loading)
        private set
    /**
     * False while loading or after a failure, because success is null in those states.
     */
    val canRegister by derivedStateOf {
        loadState.success ?: false
    }
    var biometricEnabled by mutableStateOf<Boolean?>(null)
        private set
    /**
     * False until init has read the current user's setting.
     */
    val canSign by derivedStateOf {
        biometricEnabled ?: false
    }
    var signingEnabled by mutableStateOf<Boolean?>(null)
        private set

    private var activationJob: Job? = null

    /**
     * Must be called before any other method, because controls and signNavigator are lateinit.
     */
    fun init(controls: ScreenControls) {
        this.controls = controls
        this.signNavigator = SignNavigator(controls)

        viewModelScope.launch(Dispatchers.IO) {
            val users = userStorage.getUsers()
            // Registration is allowed only when zero or one user is stored on the device.
            loadState = NetworkDataState.Success(users.size <= 1)
            val currentUser = accountProvider.getCurrentDeviceUser()
            if (currentUser != null) {
                biometricEnabled = currentUser.useBiometricAuthorization
                signingEnabled = currentUser.useBiometricSigning
            }
        }
    }

    fun onBiometricActivationComplete() {
        viewModelScope.launch {
            completeBiometricActivation()
        }
    }

    private suspend fun completeBiometricActivation() {

    }

    fun updateBiometricActivation(value: Boolean) {
        when (value) {
            true -> {
                controls
                    .loadingController
                    .showDialog()
                // Cancel any earlier activation so repeated taps never run two activations against
                // the same user at once.
                activationJob?.cancel()
                activationJob = viewModelScope.launch(Dispatchers.IO) {
                    // Without a current user the coroutine ends here and no request is sent.
                    val currentUser = accountProvider.getCurrentDeviceUser() ?: return@launch
                    currentUser.biometrics = currentUser.digipass

                    val uuid = UUID.randomUUID().toString()
                    // The key is the first five characters of a random UUID, which are always hex
                    // digits: "3f2a9c1e-…" gives "3f2a9", one of 16^5 = 1,048,576 values.
                    val uniqueKey = uuid.take(5)

                    // The key is set on the user before the response is generated so both use it,
                    // and activateInstance reads the same key back later.
                    currentUser.biometricKey = uniqueKey

                    val response = digipassProvider.generateEnableBiometricResponse(
                        user = currentUser,
                        key = uniqueKey
                    )

                    // The returned dynamic vector replaces the stored one, so the next generation
                    // starts from the updated state.
                    currentUser.digipass.dynamicVector = response.dynamicVector
                    val fingerprint =
                        fingerprintProvider.fingerprint("FINGERPRINT_SALT_PLACEHOLDER")
                    val request = DigipassActivationRequest(
                        digipassId = currentUser.userId,
                        fingerprint = fingerprint,
                        deviceName = currentUser.deviceName,
                        authorizationMethod = AuthorizationMethod.BIOMETRIC,
                        otp = response.otp,
                    )
                    // This launches in viewModelScope, not as a child of activationJob, so
                    // cancelling activationJob does not cancel a send that has already started.
                    viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
                        throw throwable
                    }) {
                        serviceRequestHandler.send(request)
                    }
                }
            }

            false -> {
                // Turning biometrics off does not act directly; it opens a popup that gets this
                // view model.
                controls
                    .dialogController
                    .showDialog {
                        BiometricsPopupContent(
                            viewModel = this@BiometricsViewModel
                        )
                    }
            }
        }
    }

    fun toggleSigning(signingEnabled: Boolean) {
        viewModelScope.launch {
            toggleSigningAction(signingEnabled)
        }
    }

    private suspend fun toggleSigningAction(signingEnabled: Boolean) {

    }

    private suspend fun registerUser(
        deviceUser: DeviceUser,
        serialKey: String,
        deviceCode: String,
        type: AuthorizationMethod,
        response: DigipassActivationResponse,
    ) {
        val licenseActivationResponse =
            digipassProvider.activateLicense(response.messageActivation1)

        deviceUser.biometrics = DeviceUser.Configuration(
            staticVector = licenseActivationResponse.staticVector,
            dynamicVector = licenseActivationResponse.dynamicVector,
            licensePrefix = response.licensePrefix,
            deviceCode = licenseActivationResponse.deviceCode,
        )

        val request = CompleteActivationRequest(
            type = type,
            serialKey = serialKey,
            payload = deviceCode,
            deviceCode = deviceUser.biometrics.deviceCode!!,
        )
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throw throwable
        }) {
            serviceRequestHandler.send(request)
        }
    }

    private suspend fun activateInstance(
        deviceUser: DeviceUser,
        response: CompleteActivationResponse,
    ) {
        // coroutineScope returns only after the Main-thread launch below has finished.
        coroutineScope {
            val signResponse = digipassProvider.activateInstance(
                deviceUser.biometrics.staticVector.orEmpty().decodeBase64(),
                deviceUser.biometrics.dynamicVector.orEmpty().decodeBase64(),
                payload = response.messageActivation2,
                key = deviceUser.biometricKey.orEmpty()
            )

            // The vectors from the sign response replace the earlier ones before the user is
            // stored.
            userStorage.store(deviceUser.also {
                it.biometrics.staticVector = signResponse.staticVector
                it.biometrics.dynamicVector = signResponse.dynamicVector
            })

            // Dialog and navigation calls run on Main because callers may be on an IO thread.
            launch(Dispatchers.Main) {
                controls.loadingController.dismissDialog()
                signNavigator.navigateToSign(
                    request = 101,
                    transactionId = response.registrationId?.normalize().orEmpty(),
                    authorizationType = AuthorizationType.PROFILE,
                )
            }
        }
    }

    companion object
}
