package com.elrodor.bolero.ui.screen.shared.biometrics

import com.esotericsoftware.kryo.serializers.a_2
import com.elrodor.bolero.R as localizedR
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Coroutines look up exception handlers by this key, so only CoroutineExceptionHandler.Key makes
 * this element act as the handler.
 */
class NetworkRequestExceptionHandler(key: CoroutineExceptionHandler.Key,
    val scope: CoroutineScope, val model: BiometricsViewModel, val user: DeviceUser) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        
        // handleException cannot suspend, so the handling runs as a new coroutine on scope; if
        // scope is cancelled, no dialog or message appears.
        scope.launch { 
            // The failed request is handled as an error state
            val state: NetworkDataState.Error<Nothing> = a_2.j(Unit, null)
            // The loading dialog opened in pre-processing is dismissed on both error and success.
            state.process(onPreProcessing = {
                model.controls.loadingController.showDialog()
            }, onError = { error ->
                model.controls.loadingController.dismissDialog()
                val message = error.toBoleroMessage(
                    model.controls.resources
                )

                model.controls.messageController.show(message)
            }, onSuccess = {
                model.controls.loadingController.dismissDialog()
                // Reset the biometric configuration of the user
                user.biometrics = DeviceUser.Configuration(null, null, null, null)
                user.useBiometricAuthorization = false
                user.useBiometricSigning = false
                
                model.userStorage.store(user)
                
                model.biometricEnabled.value = false
                model.signingEnabled.value = false
                
                model.controls.messageController.show(BoleroMessage.Success(
                    message = model.controls.resources.getString(
                        localizedR.string.biometrics_remove_success
                    )
                ))
            })
        }
    }
}
