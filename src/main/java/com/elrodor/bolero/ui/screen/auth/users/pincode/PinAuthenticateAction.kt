/*
 * Runs PIN sign-in as a callable that takes the entered pin. It cancels any earlier authentication
 * job held on the view model, then launches a new one in the view model's scope.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import kotlinx.coroutines.launch

class PinAuthenticateAction(
    private val viewModel: PincodeLoginViewModel
) : (String) -> Unit {

    override fun invoke(pin: String) {
        val method = AuthorizationMethod.PIN
        // Cancelling first means at most one authentication job stays active when several pins are
        // submitted quickly.
        viewModel.authenticateJob?.cancel()
        viewModel.authenticateJob = viewModel.viewModelScope.launch {
            viewModel.authenticate(pin, method)
        }
    }
}
