/*
 * Provides one reusable click handler whose behaviour is fixed when it is built. Callers pass
 * ScreenControls and a MutableState, and the type that state must hold depends on the case: a
 * Boolean for the edit sheet, a CashAccountTransferTab for support, any writable value for
 * settings, or a nullable WebView for back handling.
 */
package com.elrodor.bolero.ui.screen.auth.users

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferTab

// Shared click action; caseId selects which screen behaviour runs.
class ScreenActionLambda(
    private val controls: ScreenControls,
    private val state: MutableState<*>,
    private val caseId: Int,
) : () -> Unit {
    /**
     * The state is cast only when the handler is invoked, so a state of the wrong type for the
     * chosen case fails with ClassCastException on click, not at construction.
     */
    override fun invoke() {
        when (caseId) {
            0 -> controls.run {
                // The sheet content calls EditModeDialogContent's invoke directly with the sheet
                // scope and the current composer, and hands the sheet on so the content can act on
                // it.
                return@run dialogController.showSheet(content = { sheet ->
                    @Suppress("UNCHECKED_CAST")
                    EditModeDialogContent(controls, state as MutableState<Boolean>).invoke(this, sheet, currentComposer, 0)
                })
            }

            1 -> controls.run {
                return@run inAppSupportNavigationController.navigateToSupport(
                    when (state.value as CashAccountTransferTab) {
                        CashAccountTransferTab.MoneyIn -> SupportTag.CASH_ACCOUNTS_TRANSFER_MONEY_IN
                        CashAccountTransferTab.MoneyOut -> SupportTag.CASH_ACCOUNTS_TRANSFER_MONEY_OUT
                    },
                )
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Any?>).value = true
                controls.navController.navigate(MainDestination.Settings.Account)
            }

            // Go back inside the web view when possible, otherwise leave the screen.
            else -> (state.value as WebView?).let {
                // A null state or a web view with no history pops the nav back stack instead.
                if (it != null && it.canGoBack()) {
                    it.goBack()
                } else controls.navController.popBackStack()
            }
        }
    }
}
