/*
 * Wraps two cash-account screens as composable lambdas that capture a shared view model and screen
 * controls, so a caller can hold screen content as a value and compose it later.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.freebrokerage.CashAccountFreeBrokerageScreen

/**
 * Each composition reuses the same captured instances; the screen takes its arguments in the
 * reverse order.
 */
fun CashAccountFreeBrokerageScreenLambda(
    viewModel: CashAccountViewModel,
    screenControls: ScreenControls
): @Composable () -> Unit = {
    CashAccountFreeBrokerageScreen(screenControls, viewModel)
}

/**
 * Same capture as the lambda above, for the currencies screen.
 */
fun CashAccountCurrenciesScreenLambda(
    viewModel: CashAccountViewModel,
    screenControls: ScreenControls
): @Composable () -> Unit = {
    CashAccountCurrenciesScreen(screenControls, viewModel)
}
