/*
 * Reads one field of a position when called: cases 0, 1 and 2 all give the value amount, 3 gives
 * the actual unit price, and any other index gives quantity itself, not a wrapped value.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse

class PortfolioPositionValueSupplier(
    private val position: PortfolioPositionsResponse.Row,
    private val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> position.value.value
            1 -> position.value.value
            2 -> position.value.value
            3 -> position.actualUnitPrice.value
            else -> position.quantity
        }
    }
}
