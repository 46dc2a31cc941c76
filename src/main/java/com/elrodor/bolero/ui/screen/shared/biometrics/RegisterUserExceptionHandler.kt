/*
 * Turns an uncaught failure of the register-user request into the same error path that a failed
 * response takes. It logs the exception, then launches a coroutine in the given scope. That
 * coroutine passes an Error state with no service error through processWithDefaults, using the
 * view model's register-user handlers for the given device user.
 */
package com.elrodor.bolero.ui.screen.shared.biometrics

import com.elrodor.bolero.data.model.responses.authentication.digipass.CompleteActivationResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

public class RegisterUserExceptionHandler(
    private val coroutineScope: CoroutineScope,
    private val viewModel: BiometricsViewModel,
    private val deviceUser: DeviceUser
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException is not a suspend function, so the processing runs in a coroutine
        // launched in the scope it was given.
        coroutineScope.launch {
            NetworkDataState.Error<CompleteActivationResponse>(null).processWithDefaults(
                onSuccess = viewModel.registerUserOnSuccess(deviceUser),
                onError = viewModel.registerUserOnError()
            )
        }
    }
}
