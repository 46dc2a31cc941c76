/*
 * Turns uncaught coroutine failures from biometric digipass activation and user unlinking into
 * error states, and supplies the unlink callbacks. Each handler logs the throwable at debug level.
 * It then launches a new coroutine on the scope it was given, builds an error state there and
 * passes the view model's callbacks to process or processWithDefaults. The unlink callbacks show
 * and dismiss the loading dialog through controls. The completion callback also clears the user's
 * biometric setup, stores the user and switches off the biometric and signing flags.
 */
package com.elrodor.bolero.ui.screen.shared.biometrics

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.R as localizedR
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.model.DeviceUser

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import timber.log.Timber

/**
 * Logs a failed network request and hands an error state to the
 * digipass activation's error and success handlers.
 */
class NetworkRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val coroutineScope: CoroutineScope,
    val viewModel: BiometricsViewModel,
    val deviceUser: DeviceUser,
    val deviceFingerprint: String
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Fixed to BIOMETRIC; only passed on to the activation success callback.
     */
    val method: AuthorizationMethod = AuthorizationMethod.BIOMETRIC

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException is not a suspend function, so the work moves into a new coroutine on
        // coroutineScope; if that scope is already cancelled, the block does not start.
        coroutineScope.launch {
            val errorState = SharedSteps.errorState(Unit, null)
            // Both callback factories are called here, before processWithDefaults runs, so both
            // lambdas are built every time; which one runs is decided inside processWithDefaults.
            errorState.processWithDefaults(
                onError = viewModel.requestDigipassActivationError(),
                onSuccess = viewModel.requestDigipassActivationSuccess(
                    method,
                    deviceUser,
                    viewModel,
                    deviceFingerprint
                )
            )
        }
    }
}

/**
 * Same flow as NetworkRequestExceptionHandler, but for unlinking: the error state goes to process
 * with loading, success and completion callbacks.
 */
class UnlinkUserExceptionHandler(key: CoroutineExceptionHandler.Key,
    val scope: CoroutineScope, val model: BiometricsViewModel, val user: DeviceUser) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        
        scope.launch { 
            // The failed request is handled as an error state
            val state: NetworkDataState.Error<Nothing> = SharedSteps.errorState(Unit, null)
            // The three factories are called in argument order, and only create the lambdas.
            state.process(model.unlinkLoadingCallback(), model.unlinkSuccessCallback(), model.unlinkCompletionCallback(user))
        }
    }
}

/**
 * Binds the receiver as the handler's model.
 */
fun BiometricsViewModel.unlinkUserExceptionHandler(key: CoroutineExceptionHandler.Key, scope: CoroutineScope, user: DeviceUser) =
    UnlinkUserExceptionHandler(key, scope, this, user)

/**
 * Paired with dismissDialog in the success and completion callbacks.
 */
fun BiometricsViewModel.unlinkLoadingCallback(): suspend () -> Unit = {
                controls.loadingController.showDialog()
}

/**
 * error may be null and is passed through as is; this compiles only because toBoleroMessage
 * accepts a nullable receiver.
 */
fun BiometricsViewModel.unlinkSuccessCallback(): suspend (BoleroServiceError?) -> Unit = { error ->
                controls.loadingController.dismissDialog()
                val message = error.toBoleroMessage(
                    controls.resources
                )

                controls.messageController.show(message)
}

/**
 * The argument is ignored. The user object is changed in place and then stored, so the caller's
 * reference also sees the cleared settings before the UI flags and the success message update.
 */
fun BiometricsViewModel.unlinkCompletionCallback(user: DeviceUser): suspend (Any?) -> Unit = {
                controls.loadingController.dismissDialog()
                // Reset the biometric configuration of the user
                user.biometrics = DeviceUser.Configuration(null, null, null, null)
                user.useBiometricAuthorization = false
                user.useBiometricSigning = false
                
                userStorage.store(user)
                
                biometricEnabled.value = false
                signingEnabled.value = false
                
                controls.messageController.show(BoleroMessage.Success(
                    description = controls.resources.getString(
                        localizedR.string.biometrics_remove_success
                    )
                ))
}
