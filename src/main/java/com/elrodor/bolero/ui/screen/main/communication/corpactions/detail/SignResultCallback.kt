/*
 * Handles the outcome of the sign flow. Any result other than SignResult.Ok is ignored. On Ok, the
 * callback tracks a sign analytics event and reloads the corporate action if its details were
 * already loaded. It then shows a success message.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

class SignResultCallback(
    private val controls: ScreenControls,
    private val viewModel: CorporateActionDetailViewModel,
    private val itemId: String
) : (SignResult) -> Unit {

    override fun invoke(result: SignResult) {
        // Failed or cancelled signings leave no analytics event, reload or message.
        if (result !is SignResult.Ok) {
            return
        }
        val event = AnalyticsEvent.CorporateEventSignEvent()
        controls.analyticsProvider.trackEvent(event)

        // The reload runs only when details are already loaded, and it is launched in
        // viewModelScope because invoke is not suspending. The success message below is shown at
        // once, without waiting for the reload.
        if (viewModel.detailState is NetworkDataState.Success) {
            viewModel.viewModelScope.launch { viewModel.requestEvent(itemId) }
        }
        viewModel.controls.messageController.show(
            BoleroMessage.Success(
                viewModel.controls.resources.getString(R.string.corpaction_sign_success)
            )
        )
    }
}
