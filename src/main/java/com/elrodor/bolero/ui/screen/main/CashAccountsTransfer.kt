package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Transfer")
data object CashAccountsTransfer : MainDestination() {
    override fun toString(): String = "Transfer"

    /**
     * Pending has no toString override, so it prints its own default object name.
     */
    @Serializable
    @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Transfer.Pending")
    data object Pending : MainDestination()
}
