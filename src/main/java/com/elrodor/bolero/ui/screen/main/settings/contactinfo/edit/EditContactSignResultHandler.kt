/*
 * Reacts to the outcome of a signing step on one of the contact edit screens, chosen by kind: 0
 * for address, 1 for email, and any other value for phone number. A result that is not Ok is
 * ignored. On Ok, it shows a success message, calls refresh(true) on the view model's
 * contactInfoProvider, then launches a reload in the view model's scope.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

class EditContactSignResultHandler(val controls: ScreenControls, val context: Context, val viewModel: ViewModel, val kind: Int): (SignResult) -> Unit {
    override fun invoke(result: SignResult) {
        when (kind) {
            0 -> {
                // The view model must be the type this kind expects. The cast runs before the
                // result check, so a mismatch throws even when the result is not Ok.
                val addressVM = viewModel as EditContactAddressViewModel
                if (result !is SignResult.Ok) return
                val successMessage = BoleroMessage.Success(context.getString(R.string.contact_information_edit_address_success))
                controls.messageController.show(successMessage)
                addressVM.contactInfoProvider.refresh(true)
                addressVM.viewModelScope.launch {
                    // The address screen reloads through observeContactInfo, while the email and
                    // phone branches call load.
                    addressVM.observeContactInfo()
                }
            }

            1 -> {
                val emailVM = viewModel as EditContactEmailViewModel
                if (result !is SignResult.Ok) return
                // Email and phone share the same success text; only the address branch uses its
                // own string.
                val successMessage = BoleroMessage.Success(context.getString(R.string.contact_information_edit_success))
                controls.messageController.show(successMessage)
                emailVM.contactInfoProvider.refresh(true)
                emailVM.viewModelScope.launch {
                    emailVM.load()
                }
            }

            else -> {
                val phoneNumberVM = viewModel as EditContactPhoneNumberViewModel
                if (result !is SignResult.Ok) return
                val successMessage = BoleroMessage.Success(context.getString(R.string.contact_information_edit_success))
                controls.messageController.show(successMessage)
                phoneNumberVM.contactInfoProvider.refresh(true)
                phoneNumberVM.viewModelScope.launch {
                    phoneNumberVM.load()
                }
            }
        }
    }
}
