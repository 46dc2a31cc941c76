package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Captures fixed arguments so PortfolioBalanceItem can be passed as a composable lambda.
 * Every invocation forwards the same values.
 */
class PortfolioBalanceComponentContent(
    private val modifier: Modifier,
    private val type: Int,
    private val label: String,
    private val amount: Double,
    private val currency: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PortfolioBalanceItem(
            modifier = modifier,
            iconRes = type,
            label = label,
            value = amount,
            description = currency
        )
    }
}
