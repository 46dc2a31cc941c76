package com.elrodor.bolero.ui.screen.shared.biometrics

import com.esotericsoftware.kryo.serializers.a_2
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

    val method: AuthorizationMethod = AuthorizationMethod.BIOMETRIC

    /**
     * Receives exceptions left uncaught by coroutines with this element in their context; the
     * exception is logged, not rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException cannot suspend, so reporting runs in a new coroutine on coroutineScope.
        coroutineScope.launch {
            val errorState = a_2.j(Unit, null)
            // Both handler arguments are evaluated before processWithDefaults runs, whichever one
            // it uses.
            errorState.processWithDefaults(
                error = viewModel.requestDigipassActivationError(),
                success = viewModel.requestDigipassActivationSuccess(
                    method,
                    deviceUser,
                    viewModel,
                    deviceFingerprint
                )
            )
        }
    }
}
