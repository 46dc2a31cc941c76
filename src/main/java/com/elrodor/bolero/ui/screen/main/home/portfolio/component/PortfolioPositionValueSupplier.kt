package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse

/**
 * Cases 0 and 1 both return the market value. Any index other than 0 to 3 returns quantity itself
 * rather than a .value field.
 */
class PortfolioPositionValueSupplier(
    private val position: PortfolioPositionsResponse.Row,
    private val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> position.marketValue.value
            1 -> position.marketValue.value
            2 -> position.value.value
            3 -> position.price.value
            else -> position.quantity
        }
    }
}
