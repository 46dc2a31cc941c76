package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Add")
object `MainDestination$Home$CashAccounts$Add` : MainDestination() {
    /**
     * Any instance of this type is equal, and the constant hash below agrees with that.
     */
    override fun equals(other: Any?): Boolean = other is `MainDestination$Home$CashAccounts$Add`

    override fun hashCode(): Int = 903854123

    override fun toString(): String = "Add"
}
