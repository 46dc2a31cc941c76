package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.Orders.Detail")
data class OrdersDetail(
    val id: String,
    val iwNotation: String,
) : MainDestination() {
    /**
     * This drops the class name, and an id containing commas makes the output ambiguous.
     */
    override fun toString(): String = "Detail(id=$id, iwNotation=$iwNotation)"
}
