package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Home.CashAccounts.Convert")
object `MainDestination$Home$CashAccounts$Convert` : MainDestination() {
    /**
     * Matches any instance of this type, and the constant hash keeps equal values hashing alike.
     */
    override fun equals(other: Any?): Boolean = other is `MainDestination$Home$CashAccounts$Convert`

    override fun hashCode(): Int = -822638531

    override fun toString(): String = "Convert"
}
