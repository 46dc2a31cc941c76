package com.elrodor.bolero.ui.screen.main

import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * PortfolioInsight needs its own serializer for this destination to be encodable.
 */
@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.Insights")
data class PortfolioInsights(
    val type: PortfolioInsight
) : MainDestination() {
    override fun toString(): String = "Insights(type=$type)"
}
