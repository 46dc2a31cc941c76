/*
 * Finishes biometric registration by activating the instance on the IO dispatcher.
 */
package com.elrodor.bolero.ui.screen.shared.biometrics

import androidx.lifecycle.viewModelScope

import com.elrodor.bolero.data.model.responses.authentication.digipass.CompleteActivationResponse
import com.elrodor.bolero.onespan.model.DeviceUser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun BiometricsViewModel.handleRegisterUserSuccess(
    user: DeviceUser,
    response: CompleteActivationResponse
) {
    // launch returns at once, so this function ends before activateInstance runs; the work belongs
    // to viewModelScope and is cancelled when the view model is cleared.
    viewModelScope.launch(Dispatchers.IO) {
        activateInstance(user, response)
    }
}

fun BiometricsViewModel.registerUserOnSuccess(user: DeviceUser): suspend (CompleteActivationResponse) -> Unit = { response ->
    handleRegisterUserSuccess(user, response)
}
