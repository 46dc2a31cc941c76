package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.error.BoleroErrorCode
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.requests.normal.authorization.cardreader.CardReaderActivationRequest
import com.elrodor.bolero.data.model.requests.normal.authorization.cardreader.CardReaderChallengeRequest
import com.elrodor.bolero.data.model.responses.authentication.cardreader.CardReaderChallengeResponse
import com.elrodor.bolero.data.model.responses.authentication.digipass.DigipassActivationResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.authentication.AuthenticationProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.util.transformation.KbcCardMaskVisualTransformation
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.authentication.methods.BaseAuthenticationMethodViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import timber.log.Timber

/**
 * Registers the device with a card reader: the reader signs the server's challenge with the bank
 * card, the server answers with the digipass activation, which the chosen PIN then completes.
 */
class AuthenticationCardReaderViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val fingerprintProvider: FingerprintProvider,
    digipassProvider: DigipassProvider,
    userStorage: DeviceUserStorage,
    deviceUuid: String,
    authenticationProvider: AuthenticationProvider,
) : BaseAuthenticationMethodViewModel(
    serviceRequestHandler = serviceRequestHandler,
    authenticationProvider = authenticationProvider,
    digipassProvider = digipassProvider,
    userStorage = userStorage,
) {
    val userIdInput = mutableStateOf(TextFieldValue())
    val cardNumber = mutableStateOf(TextFieldValue())
    val readerCodeInput = mutableStateOf(TextFieldValue())
    val pinInput = mutableStateOf(TextFieldValue())

    /** The text of the captcha image, once the user has typed it in the captcha dialog. */
    var captchaInput: String? = null

    /** The challenge to enter in the card reader, once loaded. */
    val dataState = mutableStateOf<NetworkDataState<String>>(NetworkDataState.Loading)

    // Card numbers starting with 6 have one digit more.
    val cardMaskTransformation = derivedStateOf {
        if (cardNumber.value.text.startsWith("6")) {
            KbcCardMaskVisualTransformation("#### #### #### #### #")
        } else {
            KbcCardMaskVisualTransformation("#### #### #### ####")
        }
    }

    val buttonEnabled = derivedStateOf {
        userIdInput.value.text.isNotEmpty() && cardNumber.value.text.isNotEmpty() &&
            readerCodeInput.value.text.isNotEmpty() && dataState.value is NetworkDataState.Success
    }

    fun start() {
        viewModelScope.launch {
            dataState.value = NetworkDataState.Loading
            dataState.value = when (val state = send(CardReaderChallengeRequest(), CardReaderChallengeResponse.serializer())) {
                is NetworkDataState.Success -> NetworkDataState.Success(state.data.number)
                is NetworkDataState.Error -> NetworkDataState.Error(state.error)
                NetworkDataState.Loading -> NetworkDataState.Loading
            }
        }
    }

    fun canLogin(): Boolean = buttonEnabled.value && isPinStrong(pinInput.value.text)

    fun deferredUiAction(clearFocus: () -> Unit) {
        clearFocus()
        authenticate()
    }

    /**
     * Sends the reader's response for the challenge; the activation it returns registers the user,
     * and with a PIN already entered the instance is activated with it right away.
     */
    fun authenticate() {
        val challenge = (dataState.value as? NetworkDataState.Success)?.data ?: return
        val userId = userIdInput.value.text
        val deviceUser = DeviceUser(userId = userId)
        val fingerprint = fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
        val request = CardReaderActivationRequest(
            captcha = captchaInput,
            loginName = userId,
            response = readerCodeInput.value.text,
            cardnumber = cardNumber.value.text,
            challenge = challenge,
            deviceFingerprint = fingerprint,
            deviceName = deviceUser.deviceName,
        )
        controls.loadingController.showDialog()
        viewModelScope.launch {
            send(request, DigipassActivationResponse.serializer()).processWithDefaults(
                onError = { error ->
                    controls.loadingController.dismissDialog()
                    // The card is blocked after the last wrong reader response.
                    if (error.errorCode == BoleroErrorCode.LAST_ATTEMPT_INCORRECT_PIN.name) {
                        controls.navController.navigate(AuthDestination.CardReaderCardBlocked)
                    } else {
                        controls.messageController.show(error.toBoleroMessage(controls.resources))
                    }
                },
                onSuccess = { response ->
                    user = deviceUser
                    registerUser(userId, fingerprint, AuthorizationMethod.PIN, response)
                },
            )
        }
    }

    private suspend fun <T> send(request: NormalServiceRequest<T>, serializer: KSerializer<T>): NetworkDataState<T> {
        return try {
            val response = serviceRequestHandler.normalDispatcher.request(request)
            val body = response.body!!.string()
            val json = serviceRequestHandler.json
            if (response.isSuccessful) {
                NetworkDataState.Success(json.decodeFromString(serializer, body.ifEmpty { "{}" }))
            } else {
                val error = try {
                    json.decodeFromString(BoleroServiceError.serializer(), body)
                } catch (e: Exception) {
                    BoleroServiceError()
                }
                if (error.status == null) error.status = response.code
                NetworkDataState.Error(error)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.d(e, "NetworkRequest failed")
            NetworkDataState.Error(null)
        }
    }
}
