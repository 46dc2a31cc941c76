package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Orders.History")
data object OrdersHistory : MainDestination() {
    override fun toString(): String = "History"

    /**
     * This prints Filter, like the other nested Filter objects, so the printed text does not
     * identify the destination.
     */
    @Serializable
    @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Orders.History.Filter")
    data object Filter : MainDestination()
}
