/*
 * Reacts to a signing result. Only an Ok result whose request code matches the one
 * thirdStateHandler passes to navigateToSign leads to any work: an analytics event, a cash-out
 * reload and a success message. Every other result is ignored. TabSelectionCallback maps a tab
 * index to the matching CashAccountTransferTab.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.state.BoleroMessage
import kotlinx.coroutines.launch

internal fun ViewModelCallback(cashAccountTransferViewModel: CashAccountTransferViewModel) = object : Function1<SignResult, Unit> {
    override fun invoke(result: SignResult) {
        when (result) {
            is SignResult.Ok -> {
                // Only the cash-out signing request code is handled here.
                if (result.requestCode != 1486489) return
                cashAccountTransferViewModel.screenControls.analyticsProvider.trackEvent(AnalyticsEvent.CashoutConfirmationEvent())
                // initCashOut suspends, so it is launched in viewModelScope. The success message
                // below is shown without waiting for it to finish.
                cashAccountTransferViewModel.viewModelScope.launch {
                    cashAccountTransferViewModel.initCashOut(true)
                }
                cashAccountTransferViewModel.screenControls.messageController.show(
                    BoleroMessage.Success(
                        cashAccountTransferViewModel.screenControls.resources.getString(
                            R.string.CashOut_Confirmed
                        ),
                    )
                )
            }

            else -> Unit
        }
    }
}

private fun TabSelectionCallback(currentTab: MutableState<CashAccountTransferTab>) = object : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // The index follows the declaration order of entries, so 0 is the first declared tab. An
        // index outside entries throws IndexOutOfBoundsException.
        currentTab.value = CashAccountTransferTab.entries[index]
    }
}
