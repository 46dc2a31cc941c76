package com.elrodor.bolero.data.model.local.portfolio

import com.elrodor.bolero.R

/**
 * The period the result of a position is shown over; value is its label.
 */
enum class PortfolioPositionPeriod(val value: Int) {
    TODAY(R.string.data_position_period_today),
    START(R.string.data_position_period_start),
}
