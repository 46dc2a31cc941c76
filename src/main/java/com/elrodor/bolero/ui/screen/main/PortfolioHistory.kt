package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Portfolio History serial path keeps the encoded form distinct from the other History
 * objects.
 */
@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.History")
data object PortfolioHistory : MainDestination() {
    override fun toString(): String = "History"

    @Serializable
    @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Portfolio.History.Filter")
    data object Filter : MainDestination()
}
