/*
 * Handles the outcome of signing an account change. On an Ok result it shows a success message,
 * asks the provider for fresh settings and restarts the view model's loading. Any other result is
 * ignored.
 */
package com.elrodor.bolero.ui.screen.main.settings.account.edit

import android.content.Context
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.screen.ScreenControls

class SignResultHandler(
    private val controls: ScreenControls,
    private val context: Context,
    private val viewModel: EditCashAccountViewModel
) : (SignResult) -> Unit {


    override fun invoke(it: SignResult) {
        when (it) {
            is SignResult.Ok -> {
                val toast = BoleroMessage.Success(
                    context.getString(R.string.account_settings_update_success_request)
                )
                controls.messageController.show(toast)
                // Loading restarts after the refresh request so the fields pick up the stored
                // accounts.
                viewModel.settingsProvider.requestSettings(true)
                viewModel.load()
            }

            else -> {}
        }
    }

}
