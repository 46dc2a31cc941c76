package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.ui.component.Orientation

/** The portfolio balance with its two amounts side by side. */
@Composable
fun PortfolioBalanceComponent(summary: PortfolioSummaryResponse?) =
    PortfolioBalanceComponent(Modifier, summary, Orientation.VERTICAL)

/** The portfolio balance in little width: its two amounts stacked. */
@Composable
fun PortfolioBalanceCompactComponent(summary: PortfolioSummaryResponse?) =
    PortfolioBalanceComponent(Modifier, summary, Orientation.HORIZONTAL)
