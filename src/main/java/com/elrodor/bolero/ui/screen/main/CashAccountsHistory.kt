package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.History")
data object CashAccountsHistory : MainDestination() {
    /**
     * This prints the same string as the other History destinations, so it cannot tell them apart.
     */
    override fun toString(): String = "History"

    @Serializable
    @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.History.Filter")
    data object Filter : MainDestination()
}
