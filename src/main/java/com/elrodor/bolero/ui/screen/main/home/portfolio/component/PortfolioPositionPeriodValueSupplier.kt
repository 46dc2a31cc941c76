/*
 * Returns one change figure for a position each time it is called, so the value is read at call
 * time rather than stored. caseIndex 0 picks the absolute amount and any other value picks the
 * percentage. The period's ordinal then chooses daily change or return.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import com.elrodor.bolero.data.model.local.portfolio.PortfolioPositionPeriod
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse

import kotlin.NoWhenBranchMatchedException

class PortfolioPositionPeriodValueSupplier(
    private val period: PortfolioPositionPeriod,
    private val position: PortfolioPositionsResponse.Row,
    private val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            // Only ordinals 0 and 1 are handled; any other period constant throws
            // NoWhenBranchMatchedException. Example: caseIndex 1 with ordinal 1 returns
            // returnPct.value.
            0 -> when (period.ordinal) {
                0 -> position.dailyChangeValue.value
                1 -> position.returnValue.value
                else -> throw NoWhenBranchMatchedException()
            }
            else -> when (period.ordinal) {
                0 -> position.dailyChangePct.value
                1 -> position.returnPct.value
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
