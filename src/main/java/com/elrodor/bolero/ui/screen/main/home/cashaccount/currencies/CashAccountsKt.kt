package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * Header action of the cash accounts screen; the header (LanguageScreenContent, variant 11) passes
 * index 2, its back action, which leaves the screen.
 */
class CashAccountsKt(private val index: Int, private val controls: ScreenControls) : () -> Unit {
    override fun invoke() {
        controls.navController.popBackStack()
    }
}
