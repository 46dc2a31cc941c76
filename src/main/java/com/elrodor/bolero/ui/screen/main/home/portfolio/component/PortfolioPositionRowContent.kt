/*
 * Renders one portfolio position row in one of three layouts chosen by caseIndex: 0 gives
 * adaptive, 1 gives vertical, and any other value gives horizontal. Each layout receives the same
 * five captured values in the same order: default currency, position, period, personalisation and
 * click action. Changing the index therefore only changes which composable draws the row.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import androidx.compose.runtime.Composable

import com.elrodor.bolero.data.model.local.personalization.PositionPersonalisation
import com.elrodor.bolero.data.model.local.portfolio.PortfolioPositionPeriod
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.ui.screen.main.home.portfolio.PositionClickAction

class PortfolioPositionRowContent(
    private val defaultCurrency: String,
    private val position: PortfolioPositionsResponse.Row,
    private val type: PortfolioPositionPeriod,
    private val personalisation: PositionPersonalisation?,
    private val onClick: PositionClickAction,
    private val caseIndex: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (caseIndex) {
            0 -> PortfolioPositionRowAdaptive(
                defaultCurrency,
                position,
                type,
                personalisation,
                onClick
            )
            1 -> PortfolioPositionRowVertical(
                defaultCurrency,
                position,
                type,
                personalisation,
                onClick,
            )
            else -> PortfolioPositionRowHorizontal(
                defaultCurrency,
                position,
                type,
                personalisation,
                onClick
            )
        }
    }
}
