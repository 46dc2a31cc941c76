/*
 * A view model for the PIN login screen. init loads the chosen device user from storage and, if
 * that user has biometrics enabled, either shows the biometric option (when they are the only
 * stored user) or unlinks the biometric method on the server and clears the user's stored
 * biometric settings. authenticate starts a challenge request with the entered PIN, and any
 * failure goes to handleAuthError, which navigates, shows an inline message or shows a general
 * message. controls and authViewModel must be assigned, and init must have set user, before
 * authenticate or the biometric prompt run.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroErrorCode
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.findByName
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.requests.normal.authorization.user.UnlinkAuthorizationMethodRequest
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.authentication.AuthenticationProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.BiometricsProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.ui.navigation.navigator.AuthenticationNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import java.util.concurrent.CancellationException
import timber.log.Timber

class PincodeLoginViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val userStorage: DeviceUserStorage,
    private val authenticationProvider: AuthenticationProvider,
    private val biometrics: BiometricsProvider,
    private val fingerprintProvider: FingerprintProvider,
) : ViewModel() {

    /**
     * Must be assigned before any method reads resources, the loader, the navController or the
     * message controller; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls
    lateinit var authViewModel: AuthViewModel
    /**
     * Set only inside init's coroutine from storage; authenticate, handleAuthError and
     * clearBiometrics all read this same object.
     */
    lateinit var user: DeviceUser

    /**
     * Holds the running PIN attempt; a new authenticate call and handleAuthError both cancel it.
     */
    var authJob: Job? = null
    var authenticateJob: Job? = null
    /**
     * Kept so init launches its work once; later init calls reuse this job.
     */
    var initJob: Job? = null

    /**
     * Becomes true only when the selected user is the only stored user and has biometric
     * authorization on.
     */
    val biometricsVisible = mutableStateOf(false)
    val pinError = mutableStateOf<NetworkDataState<Unit>?>(null)
    /**
     * Filled only for the missing-user-details error, with the server's message.
     */
    val errorMessage = mutableStateOf<String?>(null)

    fun authenticateWithBiometrics(activity: FragmentActivity) {
        // On a successful prompt, PincodeLoginAction.Biometric runs with this view model; the
        // title and cancel text come from string resources.
        BiometricsProvider.showPrompt(
            biometrics,
            activity,
            BiometricsProvider.PromptMetaData(
                title = controls.resources.getString(R.string.biometrics_login_title),
                negativeButton = controls.resources.getString(R.string.common_cancel)
            ),
            onSucceeded = PincodeLoginAction.Biometric(this)
        )
    }

    fun authenticate(pin: String, method: AuthorizationMethod) {
        // Both error states are cleared first so a previous failure is not shown during the new
        // attempt.
        pinError.value = null
        errorMessage.value = null

        authJob?.cancel()
        authJob = viewModelScope.launch {
            // The loader shown here is dismissed by handleAuthError; the success path selects the
            // user without dismissing it here.
            controls.loadingController.showDialog(showProgressIndicator = true)
            authenticationProvider.requestChallenge(
                scope = this,
                resources = controls.resources,
                user = user,
                pin = pin,
                method = method,
                onSuccess = {
                    authViewModel.selectDeviceUser(it ?: user, null)
                },
                onError = ::handleAuthError
            )
        }
    }

    private fun handleAuthError(error: BoleroServiceError?) {
        controls.loadingController.dismissDialog()
        // The failed attempt's account observers end with it, so a later login (a PIN reset's) can't store their user.
        authJob?.cancel()

        // A null error gives a null code, which matches neither branch and ends in the general
        // message.
        val errorCode = error?.errorCode?.findByName()
        // Both wrong-PIN codes lead to the blocked screen for this user id rather than a message.
        if (errorCode == BoleroErrorCode.INCORRECT_PIN || errorCode == BoleroErrorCode.LAST_ATTEMPT_INCORRECT_PIN) {
            controls.navController.navigate(AuthDestination.Pincode.Blocked(userId = user.userId))
        } else if (errorCode == BoleroErrorCode.ACCESS_DENIED_MISSING_USER_DETAILS) {
            errorMessage.value = error?.message
        } else {
            // toBoleroMessage is called on the possibly null error.
            controls.messageController.show(
                message = error.toBoleroMessage(
                    resources = controls.resources
                )
            )
        }
    }

    fun init(navigator: AuthenticationNavigator, userId: String) {
        // With the elvis, a later call with a different userId does not reload the user.
        initJob = initJob ?: viewModelScope.launch {
            val users = userStorage.getUsers()
            // first throws NoSuchElementException when no stored user has this id.
            this@PincodeLoginViewModel.user = users.first { it.userId == userId }

            // Example: one stored user with biometrics goes back and shows biometrics; two users,
            // this one with biometrics, unlinks the biometric method; a user without biometrics
            // gets neither.
            if (users.size == 1 && user.useBiometricAuthorization) {
                navigator.navigateBack()
                biometricsVisible.value = true
            } else if (user.useBiometricAuthorization) {
                val fingerprint = fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
                // The unlink request needs the user's stored biometric device code; the
                // double-bang throws if the configuration holds none.
                unregisterBiometrics(
                    serviceRequestHandler,
                    UnlinkAuthorizationMethodRequest(
                        AuthorizationMethod.BIOMETRIC,
                        loginName = user.userId,
                        deviceFingerprint = fingerprint,
                        deviceCode = user.biometrics.deviceCode!!,
                    ),
                    unregisterExceptionHandler(this)
                )
            }
        }
    }

    /**
     * Logs the failure and launches a new coroutine on the given scope that processes an Error
     * state without error details, with clearBiometrics as the block.
     */
    private fun unregisterExceptionHandler(scope: CoroutineScope) = CoroutineExceptionHandler { _, t ->
        Timber.d(t, "NetworkRequest failed")
        scope.launch {
            NetworkDataState.Error<Unit>(null).processWithDefaults { clearBiometrics() }
        }
    }

    /**
     * Launched on the init coroutine's scope; every outcome, loading included, is passed to
     * processWithDefaults with clearBiometrics as its block.
     */
    private fun CoroutineScope.unregisterBiometrics(
        serviceRequestHandler: ServiceRequestHandler,
        request: NormalServiceRequest<*>,
        exceptionHandler: CoroutineExceptionHandler
    ) = launch(exceptionHandler) {
        NetworkDataState.Loading.processWithDefaults { clearBiometrics() }
        try {
            val response = serviceRequestHandler.normalDispatcher.request(request)
            // The body is read once as a string, because both the success and error branches
            // decode from it.
            val body = response.body!!.string()
            if (response.isSuccessful) {
                // An empty success body is decoded as "{}" so it still yields a Unit success.
                if (body.isEmpty()) {
                    NetworkDataState.Success(
                        serviceRequestHandler.json.decodeFromString(Unit.serializer(), "{}")
                    ).processWithDefaults { clearBiometrics() }
                    return@launch
                }
                try {
                    NetworkDataState.Success(
                        serviceRequestHandler.json.decodeFromString(Unit.serializer(), body)
                    ).processWithDefaults { clearBiometrics() }
                } catch (cancellationEx: CancellationException) {
                    throw cancellationEx
                } catch (ex: Exception) {
                    Dynatrace.reportError("Deserialization failure success", ex)
                    Timber.d(ex, "💣 Failed to deserialize success to Unit")
                    // The fallback error carries only the HTTP status code.
                    val error = BoleroServiceError(status = response.code)
                    // Session-expired or maintenance errors go to the shared error handler when
                    // one is set; otherwise they become a local Error state.
                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        NetworkDataState.Error<Unit>(error).processWithDefaults { clearBiometrics() }
                    }
                }
            } else {
                try {
                    val error = serviceRequestHandler.json.decodeFromString(
                        BoleroServiceError.serializer(), body
                    )
                    // An error body without a status takes the HTTP code, e.g. a 403 response
                    // whose body lacks status ends with status 403.
                    if (error.status == null) {
                        error.status = response.code
                    }
                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        NetworkDataState.Error<Unit>(error).processWithDefaults { clearBiometrics() }
                    }
                } catch (ex: Exception) {
                    Dynatrace.reportError("Deserialization failure error", ex)
                    Timber.d(ex, "💣 Failed to deserialize error to BoleroServiceError")
                    val error = BoleroServiceError(status = response.code)
                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        NetworkDataState.Error<Unit>(error).processWithDefaults { clearBiometrics() }
                    }
                }
            }
        } catch (missingParamEx: MissingFieldException) {
            Timber.d(
                missingParamEx,
                "💣 A required parameter is null. Please double check the parameters."
            )
            exceptionHandler.handleException(this@unregisterBiometrics.coroutineContext, missingParamEx)
        } catch (cancellationEx: CancellationException) {
            // A cancelled request ends without reporting.
        } catch (ex: Exception) {
            Timber.d(
                ex,
                "💣 This endpoint is most likely non-existent. Please double check the endpoint."
            )
            exceptionHandler.handleException(this@unregisterBiometrics.coroutineContext, ex)
        }
    }

    /**
     * Mutates the shared user object, so later reads in this view model see the cleared flags,
     * then persists it.
     */
    private suspend fun clearBiometrics() {
        user.useBiometricAuthorization = false
        user.useBiometricSigning = false
        user.isBiometricProposalShown = false
        // All four configuration values are reset to null, the device code included.
        user.biometrics = DeviceUser.Configuration(null, null, null, null)
        userStorage.store(user)
    }
}
