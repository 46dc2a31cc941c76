/*
 * Supplies one of two values through a no-argument function. For mode 0 it returns the localized
 * label of every PortfolioPositionPeriod entry, resolved through the view model's screen
 * resources; for any other mode it returns the current history state.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import com.elrodor.bolero.data.model.local.portfolio.PortfolioPositionPeriod

internal class PortfolioPeriodSource(
    private val viewModel: PortfolioViewModel,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Mode 0 yields the period labels, any other mode the history state
        return when (mode) {
            0 -> {
                PortfolioPositionPeriod.entries.map {
                    val controls = viewModel.screenControls

                    return@map controls.resources
                        .getString(it.value)
                }
            }
            else -> viewModel.historyState.value
        }
    }

}
