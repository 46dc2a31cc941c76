package com.elrodor.bolero.ui.screen.main.sign

import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.model.requests.normal.sign.AuthorizationMethodsRequest
import com.elrodor.bolero.data.model.requests.normal.sign.AuthorizationRequest
import com.elrodor.bolero.data.model.responses.sign.AuthorizationMethodsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.BiometricsProvider
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.serializer

/**
 * Signs a pending operation (registrationId of an AuthorizationType): loads the authorization
 * methods the backend offers, answers the chosen method's challenge with the Digipass response
 * (PIN, or the biometric key after a biometric prompt) and posts it; on success the sign result
 * is handed back to the previous screen under "sign_result".
 */
class SignViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
    private val deviceUserStorage: DeviceUserStorage,
    private val biometricsProvider: BiometricsProvider,
    private val digipassProvider: DigipassProvider,
    private val fingerprintProvider: FingerprintProvider,
) : ViewModel() {

    /** Navigation the sign screen hands in; by default it leads nowhere. */
    interface Navigator {
        fun navigate(destination: Any) {}
    }

    lateinit var controls: ScreenControls
    lateinit var navigator: Navigator
    lateinit var user: DeviceUser
    lateinit var registrationId: String
    lateinit var authorizationType: AuthorizationType
    var requestCode: Int = 0

    var methods: List<AuthorizationMethodsResponse.Row> = emptyList()
    val networkState = mutableStateOf<NetworkDataState<AuthorizationMethodsResponse>>(NetworkDataState.Loading)
    val signState = mutableStateOf<NetworkDataState<Unit>?>(null)
    val biometricsEnabled = mutableStateOf<Boolean?>(null)

    /** Errors of the methods request end as an error state. */
    val methodsExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        networkState.value = NetworkDataState.Error(throwable as? BoleroServiceError)
    }

    suspend fun getAvailableAuthorizationMethods(authorizationType: AuthorizationType) {
        networkState.value = NetworkDataState.Loading
        val deviceUser = accountProvider.getCurrentDeviceUser()
        if (deviceUser == null) {
            networkState.value = NetworkDataState.Error(null)
            return
        }
        user = deviceUser
        accountProvider.currentAccount.filterNotNull().take(1)
            .collect(AuthorizationMethodsCollector(this, authorizationType, registrationId, deviceUser))
    }

    suspend fun requestAuthorizationMethods(request: AuthorizationMethodsRequest, deviceUser: DeviceUser) {
        val response = serviceRequestHandler.query(request, { networkState.value = NetworkDataState.Error(it) }, viewModelScope)
            ?: return
        methods = response.rows
        // The biometric button shows only when the user signs with biometrics, the device can,
        // and the backend offers the method.
        biometricsEnabled.value = deviceUser.useBiometricSigning && biometricsProvider.isBiometricAvailable() &&
                response.rows.any { it.toAuthorizationMethod() == AuthorizationMethod.BIOMETRIC }
        networkState.value = NetworkDataState.Success(response)
    }

    fun biometricsSign(activity: FragmentActivity) {
        BiometricsProvider.showPrompt(
            biometricsProvider,
            activity,
            BiometricsProvider.PromptMetaData(
                title = controls.resources.getString(R.string.authorize_accept_signing_title),
                negativeButton = controls.resources.getString(R.string.common_cancel)
            ),
            onSucceeded = SignActionRunner(0, this)
        )
    }

    fun authenticateWithBiometrics(activity: FragmentActivity) = biometricsSign(activity)

    /**
     * Answers the row's challenge with the Digipass of the method (biometric or PIN instance),
     * keeps the new dynamic vector and posts the answer for the current account.
     */
    suspend fun sign(row: AuthorizationMethodsResponse.Row, pin: String) {
        signState.value = NetworkDataState.Loading
        try {
            val method = row.toAuthorizationMethod()!!
            val configuration = if (method == AuthorizationMethod.BIOMETRIC) user.biometrics else user.digipass
            val signResponse = digipassProvider.generateSignResponse(configuration, pin, row.challenge ?: "")
            configuration.dynamicVector = signResponse.dynamicVector
            deviceUserStorage.store(user)
            val account = accountProvider.currentAccount.filterNotNull().first()
            val request = AuthorizationRequest(authorizationType, account.rowId, registrationId, method, signResponse.challenge)
            var failed = false
            serviceRequestHandler.query(request, { error ->
                failed = true
                signState.value = NetworkDataState.Error(error)
                controls.messageController.show(message = error.toBoleroMessage(resources = controls.resources))
            }, viewModelScope)
            if (failed) return
            signState.value = NetworkDataState.Success(Unit)
            withContext(Dispatchers.Main) {
                controls.navController.previousBackStackEntry?.savedStateHandle?.set("sign_result", SignResult.Ok(requestCode))
                controls.navController.popBackStack()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            signState.value = NetworkDataState.Error(e as? BoleroServiceError)
            withContext(Dispatchers.Main) {
                controls.messageController.show(message = (e as? BoleroServiceError).toBoleroMessage(resources = controls.resources))
            }
        }
    }
}

/** Signs with the biometric instance, the user's biometric key standing in for the PIN. */
internal suspend fun authorize(viewModel: SignViewModel, row: AuthorizationMethodsResponse.Row, biometricKey: String) =
    viewModel.sign(row, biometricKey)

/**
 * Sends the request and returns its decoded answer; an error answer (or a failure) goes to
 * onFailCallback and gives null. An empty success body decodes as "{}".
 */
internal suspend inline fun <reified T> ServiceRequestHandler.query(
    request: NormalServiceRequest<T>,
    onFailCallback: (BoleroServiceError?) -> Unit,
    scope: CoroutineScope,
): T? {
    try {
        val response = normalDispatcher.request(request)
        val body = response.body?.string().orEmpty()
        if (!response.isSuccessful) {
            val error = runCatching { json.decodeFromString(BoleroServiceError.serializer(), body) }
                .getOrElse { BoleroServiceError(status = response.code) }
            if (error.status == null) error.status = response.code
            if (scope.isActive) onFailCallback(error)
            return null
        }
        return json.decodeFromString(serializer<T>(), body.ifEmpty { "{}" })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (scope.isActive) onFailCallback(e as? BoleroServiceError)
        return null
    }
}
