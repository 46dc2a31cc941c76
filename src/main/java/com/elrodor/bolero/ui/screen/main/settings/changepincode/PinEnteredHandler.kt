/*
 * Takes each entered pincode and moves the change flow forward on an IO coroutine in the view
 * model's scope. The step is chosen by which of oldPincode and newPincode is still null. A first
 * entry is validated against the device user. A second entry must differ from the first and pass
 * the SDK weakness check. A third entry must match the second before updatePincode runs. Any
 * rejection calls showError, which clears both stored values and restarts at the first step.
 */
package com.elrodor.bolero.ui.screen.main.settings.changepincode

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.cyvevex.digipass.sdk.DigipassSDK
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PinEnteredHandler(
    private val viewModel: ChangePincodeViewModel
) : (String) -> Unit {

    // Steps: confirm the old pincode, enter a new one, confirm the new one.
    override fun invoke(pincode: String) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // With no current device user the entry is dropped and the state stays as it was.
            val user = viewModel.accountProvider.getCurrentDeviceUser() ?: return@launch

            if (viewModel.oldPincode.value == null) {
                val valid = viewModel.validatePin(user, pincode)
                if (valid) {
                    viewModel.oldPincode.value = pincode
                    viewModel.state.value = ChangePincodeViewModel.ChangePincodeState.EnterNewPincode
                } else {
                    viewModel.showError(viewModel.controls.resources.getString(R.string.change_pincode_old_invalid))
                }
            } else if (viewModel.newPincode.value == null) {
                // Example: entering 1234 as the old pin and then 1234 again is rejected here, and
                // the flow starts over.
                if (viewModel.oldPincode.value == pincode) {
                    viewModel.showError(viewModel.controls.resources.getString(R.string.change_pincode_old_new_same))
                    return@launch
                }

                val isPasswordWeak = DigipassSDK.isPasswordWeak(pincode)
                if (isPasswordWeak) {
                    viewModel.showError(viewModel.controls.resources.getString(R.string.change_pincode_weak))
                    return@launch
                }

                viewModel.newPincode.value = pincode
                viewModel.state.value = ChangePincodeViewModel.ChangePincodeState.ConfirmNewPincode
            } else if (viewModel.newPincode.value == pincode) {
                try {
                    viewModel.updatePincode(
                        user,
                        viewModel.oldPincode.value!!,
                        viewModel.newPincode.value!!
                    )
                } catch (e: Exception) {
                    // Cancellation is rethrown so the launched job still cancels instead of being
                    // shown as a pin error.
                    if (e is CancellationException) throw e
                    // An exception without a message produces an empty error text.
                    viewModel.showError(e.message.orEmpty())
                }
            } else {
                viewModel.showError(viewModel.controls.resources.getString(R.string.change_pincode_new_not_match))
            }
        }
    }
}
