/*
 * Routes two kinds of sheet results for the account settings screen through one callback, and
 * branch picks the handler. Branch 0 takes a signing result. On success it restarts the view
 * model's data load and shows a success message. Any other branch takes a meeting choice, starts
 * saving it in the view model scope and closes the sheet.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.account.state.AccountUiState
import kotlinx.coroutines.launch

/**
 * payload and host are untyped and each branch casts them, so pairing them wrongly with branch
 * throws ClassCastException when invoked.
 */
class AccountActionCallback(
    val viewModel: AccountViewModel,
    val payload: Any?,
    val host: Any,
    val branch: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val result = value as SignResult
                val controls = payload as ScreenControls
                val context = host as Context
                if (result is SignResult.Ok) {
                    // Cancelling the previous job first keeps repeated Ok results from stacking
                    // refreshes; results other than Ok change nothing.
                    viewModel.requestDataJob?.cancel()
                    viewModel.requestDataJob = viewModel.viewModelScope.launch {
                        viewModel.requestData()
                    }
                    controls.messageController.show(
                        BoleroMessage.Success(
                            description = context.getString(2131822469)
                        )
                    )
                }
            }

            else -> {
                val choice = value as CorporateActionMeetingChoice
                val dialog = host as BoleroComposeSheet
                val oldState = payload as AccountUiState?
                viewModel.viewModelScope.launch {
                    SaveMeetingChoiceBlock(
                        viewModel = viewModel,
                        newChoice = choice,
                        oldChoice = oldState?.corporateMeetingChoice
                    ).invoke(this)
                }
                // launch returns at once, so the sheet closes before the save has run.
                dialog.dismiss()
            }
        }
    }
}
