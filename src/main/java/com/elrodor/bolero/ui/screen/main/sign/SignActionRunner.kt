/*
 * Runs one of three actions, chosen by actionIndex, casting target to the type that action needs.
 * Index 0 starts biometric authorization on the IO dispatcher, index 1 opens the sign dialog, and
 * any other index dismisses a dialog. A target of the wrong type throws ClassCastException.
 */
package com.elrodor.bolero.ui.screen.main.sign

import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignActionRunner(private val actionIndex: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (this.actionIndex) {
            0 -> {
                val viewModel = this.target as SignViewModel
                // first throws NoSuchElementException when no method row maps to BIOMETRIC.
                val row = viewModel.methods.first { it.toAuthorizationMethod() == AuthorizationMethod.BIOMETRIC }
                val biometricKey = viewModel.user.biometricKey ?: ""
                // Runs in viewModelScope, so the authorization is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    authorize(viewModel, row, biometricKey)
                }
            }

            1 -> {
                val viewModel = this.target as SignViewModel
                viewModel.controls.dialogController.showDialog {
                    // Passes the dialog block's receiver and argument to SignDialogContent,
                    // together with the current composer.
                    SignDialogContent(viewModel).invoke(this, it, currentComposer, 0)
                }
            }

            else -> {
                val dialog = this.target as BoleroComposeDialog
                dialog.dismiss()
            }
        }
    }
}
