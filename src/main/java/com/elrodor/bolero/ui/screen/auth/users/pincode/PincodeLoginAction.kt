/*
 * Three click handlers for the pincode login screen, each a plain function object built around the
 * view model or the screen controls. Biometric starts an authentication coroutine on the view
 * model, Reset clears the shown error, and Forgot pops the navigation back stack.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.ui.screen.ScreenControls

sealed interface PincodeLoginAction {
    class Biometric(private val viewModel: PincodeLoginViewModel) : () -> Unit {
        override fun invoke() {
            val method = AuthorizationMethod.BIOMETRIC
            val user = viewModel.user
            val key = user.biometricKey ?: ""
            // Cancelling the stored job first means a repeated biometric trigger replaces the
            // earlier attempt instead of running alongside it.
            viewModel.authJob?.cancel()
            viewModel.authJob = viewModel.viewModelScope.launch {
                viewModel.authenticate(pin = key, method = method)
            }
        }
    }

    class Reset(private val viewModel: PincodeLoginViewModel) :
        () -> Unit {
        override fun invoke() {
            viewModel.errorMessage.value = null
        }
    }

    class Forgot(private val controls: ScreenControls) : () -> Unit {
        override fun invoke() {
            controls.navController.popBackStack()
        }
    }
}
