package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Collateral")
object `MainDestination$Home$CashAccounts$Collateral` : MainDestination() {
    /**
     * Equal to any instance of its type, with a fixed hash to match.
     */
    override fun equals(other: Any?): Boolean = other is `MainDestination$Home$CashAccounts$Collateral`

    override fun hashCode(): Int = 270154605

    override fun toString(): String = "Collateral"
}
