package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.elrodor.bolero.ui.screen.ScreenControls

private fun TabStateInitializer(tab: CashAccountTransferTab?) = object : Function0<MutableState<CashAccountTransferTab>> {
    // With no tab given, the screen opens on MoneyIn. Assigning an equal tab does not count as a
    // state change.
    override fun invoke(): MutableState<CashAccountTransferTab> = mutableStateOf(tab ?: CashAccountTransferTab.MoneyIn, structuralEqualityPolicy())
}

private fun BackNavigationCallback(controls: ScreenControls) = object : Function0<Unit> {
    override fun invoke() {
        controls.navController.popBackStack()
    }
}
